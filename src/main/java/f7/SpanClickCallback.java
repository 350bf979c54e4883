package f7;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cymelia.epc.way2go.activity.cancel_and_replace_card.CancelAndReplaceCardDetailActivity;
import com.google.android.gms.internal.measurement.n3_2;

/**
 * Text links of the cancel-and-replace details, by kind: 0 the terms site opens in the browser,
 * 1 "update address" loads the person's details and then opens the address form.
 */
public final class SpanClickCallback implements View.OnClickListener {
    public final CancelAndReplaceCardDetailActivity activity;
    public final int kind;

    public SpanClickCallback(CancelAndReplaceCardDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.CardSite.example")));
        } else {
            activity.setValidatingCard(false);
            activity.setFetchingAccount(true);
            activity.setSubmittingRequest(false);
            n3_2.k(activity);
        }
    }
}
