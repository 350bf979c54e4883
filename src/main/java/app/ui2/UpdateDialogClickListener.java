/*
 * Handles both buttons of an update dialog, choosing by the which value given at construction
 * rather than the clicked button index. Both branches save versionState.downloadUrl under
 * optionalUpdateVersion in the EPC preferences; which 0 first opens the app's store page, and
 * every other value afterwards calls checkBiometricOnResume on the host's loginActivity, which
 * must be a LoginActivity.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.cymelia.epc.way2go.activity.login.LoginActivity;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final VersionChecker dialogHost;
    public final int which;

    public UpdateDialogClickListener(VersionChecker dialogHost, int which) {
        this.which = which;
        this.dialogHost = dialogHost;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VersionChecker versionChecker;

        switch (this.which) {
            case 0:
                versionChecker = this.dialogHost;

                // Open Play Store
                try {
                    // Any failure to start the market intent, such as no app handling the market
                    // scheme, falls back to openPlayStore.
                    versionChecker.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + versionChecker.getPackageName())));
                } catch (Exception e) {
                    versionChecker.openPlayStore();
                }

                // Store the offered update version
                String updateVersion = versionChecker.versionState.downloadUrl;
                SharedPreferences.Editor editor = versionChecker.getSharedPreferences("EPC", 0).edit();
                String optionalUpdateVersionKey = AppConstants.PREFERENCES_KEY;
                editor.putString("optionalUpdateVersion", updateVersion);
                editor.apply();

                break;

            default:
                versionChecker = this.dialogHost;

                String updateVersion2 = versionChecker.versionState.downloadUrl;
                SharedPreferences.Editor editor2 = versionChecker.getSharedPreferences("EPC", 0).edit();
                String optionalUpdateVersionKey2 = AppConstants.PREFERENCES_KEY;
                editor2.putString("optionalUpdateVersion", updateVersion2);
                editor2.apply();
                ((LoginActivity) versionChecker.loginActivity).checkBiometricOnResume();
                break;
        }
    }
}
