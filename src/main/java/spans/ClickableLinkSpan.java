package spans;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A phone number inside a text: tapping it opens the dialer with the number filled in. The kind
 * tells the screens apart (0 contact us, 1 multi-factor note).
 */
public final class ClickableLinkSpan extends ClickableSpan {
    public final Context context;
    public final String phoneNumber;
    public final int kind;

    public ClickableLinkSpan(Context context, String phoneNumber, int kind) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        this.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phoneNumber)));
    }
}
