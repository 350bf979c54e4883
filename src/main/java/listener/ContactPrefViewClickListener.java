package listener;

import android.view.View;

import com.cymelia.epc.way2go.activity.profile.ContactPrefActivity;

/**
 * Toolbar buttons of the contact preferences screen, by kind: 0 cancel (back), 1 done (save).
 */
public final class ContactPrefViewClickListener implements View.OnClickListener {
    public final ContactPrefActivity activity;
    public final int kind;

    public ContactPrefViewClickListener(ContactPrefActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            activity.doneTapped();
        }
    }
}
