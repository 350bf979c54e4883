package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.cymelia.epc.way2go.activity.alerts.AlertSettingsDetailActivity;
import com.cymelia.epc.way2go.activity.profile.ContactPrefActivity;

/**
 * Dialog buttons of the alert detail screen, by kind: 0 closes the screen (it was opened without
 * its setting), 1 "Add" opens contact preferences for result 1005 to add the missing contact,
 * 2 keeps the channel that was selected before.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final AlertSettingsDetailActivity activity;
    public final int kind;

    public DialogClickListener(AlertSettingsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                Intent intent = new Intent(activity, ContactPrefActivity.class);
                intent.putExtra("CONTACT_PREFERENCE_FROM_BUNDLE_KEY", "AlertDetailActivity");
                activity.startActivityForResult(intent, 1005);
                break;
            }
            case 2:
                activity.selectSpinnerType(activity.originalType);
                break;
            default:
                activity.finish();
        }
    }
}
