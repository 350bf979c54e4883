/*
 * Tapping the span reads a string resource from the bound activity and hands it to that activity's
 * message helper to show.
 */
package g7;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;

/**
 * The statements screen's "read more" link: shows the longer explanation of online statements.
 */
public final class ClickableLinkSpan extends ClickableSpan {
    public final TextView view;
    public final BaseActivity activity;

    public ClickableLinkSpan(TextView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The text is read from the activity's resources on each tap, so it follows the current
        // locale.
        activity.messageHelper.showMessage(activity.getString(R.string.onlineStatement_readMore_text));
    }
}
