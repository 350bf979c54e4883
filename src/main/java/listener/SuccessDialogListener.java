package listener;

import android.content.DialogInterface;

import com.cymelia.epc.way2go.activity.profile.ContactPrefActivity;

/**
 * OK of the contact preferences' success dialog: leaves the screen the way back does.
 */
public final class SuccessDialogListener implements DialogInterface.OnClickListener {
    public final ContactPrefActivity activity;

    public SuccessDialogListener(ContactPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
