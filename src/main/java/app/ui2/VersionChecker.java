/*
 * Decides from a fetched configuration whether the app is blocked, must update, may update, or can
 * go on to the login screen's biometric check. applyConfiguration copies the configuration into
 * the shared versionState and then shows at most one dialog. handleErrors shows the first API
 * error and then reads that same state to block or continue. onClick and openPlayStore open the
 * store listing for a forced update. The dialogs, loginActivity and versionState fields are
 * assigned from outside and must be set before any of these methods runs.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.model.v2.Configuration;
import com.cymelia.epc.way2go.model.v2.Versions;

import java.util.Iterator;

import app.api.AltAuthService;
import app.apierror.ApiErrorCode;
import app.biometric.LoginScreen;
import config.ConfigListener;
import androidx.appcompat.app.AlertDialog;
import tracking.Tracker;
import version.VersionInfo;

public final class VersionChecker extends ContextWrapper implements DialogInterface.OnClickListener, ConfigListener {

    public DialogHost dialogs;
    public AltAuthService userSession;
    public LoginScreen loginActivity;
    public VersionInfo versionState;

    /**
     * Opens the web store page for this package. If no app can handle the link, the
     * browser-not-found message is shown; any other failure is swallowed.
     */
    public final void openPlayStore() {
        try {
            String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            String message = this.getString(R.string.error_browser_not_found);
            this.dialogs.showMessage(message);
        } catch (Exception ignored) {
        }
    }

    public final void handleErrors(Configuration result) {
        DialogHost d = this.dialogs;
        // Only the first error is reported. A code missing from errorLookup falls back to
        // ApiError_NotHandledError, so an unknown code still shows a generic message.
        if (result != null && result.getErrors().length > 0) {
            String code = result.getErrors()[0].getCode();
            ApiErrorCode error = ApiErrorCode.errorLookup.containsKey(code) ? (ApiErrorCode)ApiErrorCode.errorLookup.get(code) : ApiErrorCode.ApiError_NotHandledError;
            String message = this.getString(error.messageId);
            this.dialogs.showMessage(message);
        }

        // Reads the versionState left by an earlier applyConfiguration, not the result passed in
        // here.
        if (!this.versionState.checkEnabled) {
            d.dismissDialogs();
            AlertDialog.Builder b = d.createAlert(R.string.versionManagement_blockedApplication_message);
            b.setTitle(R.string.versionManagement_blockedApplication_title);
            d.showDialog(b);
        } else {
            ((LoginActivity) this.loginActivity).checkBiometricOnResume();
        }

    }

    public final void applyConfiguration(Configuration result) {
        VersionInfo v = this.versionState;
        String osType;
        if (result != null) {
            // Every field is reset or overwritten, so nothing from an earlier configuration
            // survives. checkEnabled ends up as the access flag, and both version fields stay null
            // unless a valid ANDROID entry fills them. A null result skips all of this, and the
            // dialog choice below then uses the old state.
            v.checkEnabled = true;
            v.latestVersion = null;
            v.downloadUrl = null;
            v.forced = result.isShowCancelCard();
            v.dismissed = result.isShowCancelReplaceCard();
            v.checkEnabled = result.isAccessFlag();
            v.showBanner = result.isEnableWAF();
            v.items = result.getStates();
            if (result.getVersions().size() > 0) {
                Versions androidVersion = null;
                Iterator iterator = result.getVersions().iterator();

                // There is no break, so when several entries are ANDROID the last one wins; the
                // match is case-sensitive.
                while(iterator.hasNext()) {
                    Versions version = (Versions)iterator.next();
                    osType = version.getOsType();
                    String TYPE_ANDROID = "ANDROID";
                    if (osType.equals(TYPE_ANDROID)) {
                        androidVersion = version;
                    }
                }

                if (androidVersion != null) {
                    String v1 = androidVersion.getForceVersion();
                    // Keeps only versions of three dot-separated parts with one or two digits
                    // each: "3.2.0" passes, while "3.2" or "3.100.0" becomes null. latestVersion
                    // holds the forced version and downloadUrl the optional one.
                    v.latestVersion = v1 != null && !v1.trim().isEmpty() && v1.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}") ? androidVersion.getForceVersion() : null;
                    String v2 = androidVersion.getOptionalVersion();
                    v.downloadUrl = v2 != null && !v2.trim().isEmpty() && v2.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}") ? androidVersion.getOptionalVersion() : null;
                }
            }
        }

        // Priority is blocked, then forced, then optional. Each branch first dismisses open
        // dialogs so that only one dialog shows.
        if (!this.versionState.checkEnabled) {
            this.dialogs.dismissDialogs();
            AlertDialog.Builder b = this.dialogs.createAlert(R.string.versionManagement_blockedApplication_message);
            b.setTitle(R.string.versionManagement_blockedApplication_title);
            this.dialogs.showDialog(b);
        } else if (VersionInfo.isNewerVersion(this.versionState.latestVersion)) {
            this.dialogs.dismissDialogs();
            AlertDialog.Builder b = this.dialogs.createAlert(R.string.versionManagement_forceUpdate_message);
            b.setTitle(R.string.versionManagement_forceUpdate_title);
            // Passing this object as the listener routes the button press to onClick below.
            b.setPositiveButton(R.string.versionManagement_forceUpdate_update, this);
            this.dialogs.showDialog(b);
        } else if (VersionInfo.isNewerVersion(this.versionState.downloadUrl)) {
            this.dialogs.dismissDialogs();
            SharedPreferences prefs = this.getSharedPreferences("EPC", 0);
            // The optional prompt is skipped when the stored optionalUpdateVersion equals the
            // current optional version.
            if (!prefs.getString("optionalUpdateVersion", "").equals(this.versionState.downloadUrl)) {
                // The listeners carry action 0 for the update button and 1 for the decline button.
                this.dialogs.showConfirmDialog(
                        this.getString(R.string.versionManagement_optionalUpdate_title),
                        this.getString(R.string.versionManagement_optionalUpdate_androidMessage),
                        R.string.versionManagement_forceUpdate_update,
                        R.string.versionManagement_optionalUpdate_declineBtnTitle,
                        new UpdateDialogClickListener(this, 0),
                        new UpdateDialogClickListener(this, 1));
            } else {
                ((LoginActivity) this.loginActivity).checkBiometricOnResume();
            }
        } else {
            ((LoginActivity) this.loginActivity).checkBiometricOnResume();
        }

        // Reached on every path, including a null result.
        Tracker.onConfigurationApplied();
    }

    /**
     * Acts only while a newer forced version is set and the positive button was pressed. It tries
     * the market: scheme first and falls back to the web page through openPlayStore.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive button of the forced update dialog
        if (VersionInfo.isNewerVersion(this.versionState.latestVersion) && which == -1) {
            try {
                String url = "market://details?id=" + this.getPackageName();
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                this.openPlayStore();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * getString, startActivity and getSharedPreferences all act on the wrapped context.
     */
    public VersionChecker(Context context) {
        super(context);
    }
}
