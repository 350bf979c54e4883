/*
 * Dialog button handler whose kind selects a navigation step and the concrete activity type the
 * stored BaseActivity is cast to. Kinds 0 and 4 open the system biometric or security enrollment
 * screen. Kinds 1 to 3 start the class held in extra and pass along the activity's AltAuthInfo.
 * Any other kind opens PIN management with the AltAuthInfo held in extra. The activity must be the
 * subtype that matches kind, or the cast throws ClassCastException.
 */
package app.login;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.security.ChangeSecurityImageActivity;
import com.cymelia.epc.way2go.activity.security.ChangeSecurityPasswordActivity;
import com.cymelia.epc.way2go.activity.security.ChangeSecurityQuestionActivity;
import com.cymelia.epc.way2go.activity.security.SecurityMenuActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpNoticeSettingsActivity;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.pin_management.ManagePinActivity;

import pin.PinScreenType;

import java.io.Serializable;

public final class SecurityNavClickListener implements DialogInterface.OnClickListener {

    /**
     * Holds a target Class for kinds 1 to 3 or an AltAuthInfo for the default branch; kinds 0 and
     * 4 overwrite it with the Intent they launch. The two-argument constructor leaves it null.
     */
    public Object extra;
    public final int kind;
    public final BaseActivity activity;

    public SecurityNavClickListener(BaseActivity activity, Serializable extra, int i) {
        this.kind = i;
        this.activity = activity;
        this.extra = extra;
    }

    public SecurityNavClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        switch (this.kind) {
            case 0: {

                // API 30 and up use the biometric enroll action with an allowed-authenticators
                // extra, API 28 and 29 use the fingerprint enroll action, and older releases use
                // the security settings page.
                if (Build.VERSION.SDK_INT >= 30) {
                    Intent intent = new Intent("android.settings.BIOMETRIC_ENROLL");
                    // Calling putExtra after storing still changes the stored Intent, because both
                    // names refer to one object.
                    this.extra = intent;
                    ((Intent) intent).putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 15);
                } else if (Build.VERSION.SDK_INT >= 28) {
                    this.extra = new Intent("android.settings.FINGERPRINT_ENROLL");
                } else {
                    this.extra = new Intent("android.settings.SECURITY_SETTINGS");
                }
                try {
                    ((LoginActivity) this.activity).startActivity((Intent) this.extra);
                    return;
                } catch (ActivityNotFoundException e) {
                    ((LoginActivity) this.activity).startActivity(new Intent("android.settings.SETTINGS"));
                    return;
                }
            }
            case 1: {

                Bundle bundle = new Bundle();
                ChangeSecurityImageActivity securityImageActivity = (ChangeSecurityImageActivity) this.activity;
                // Passes the current screen's altAuthInfo under the key altAuthInfo to the class
                // held in extra, which must be a Class for this cast to succeed.
                bundle.putSerializable("altAuthInfo", securityImageActivity.altAuthInfo);
                securityImageActivity.navigator.startActivityWithExtras(bundle, (Class) this.extra);
                return;
            }
            case 2: {

                Bundle bundle2 = new Bundle();
                ChangeSecurityPasswordActivity securityPasswordActivity = (ChangeSecurityPasswordActivity) this.activity;
                bundle2.putSerializable("altAuthInfo", securityPasswordActivity.altAuthInfo);
                securityPasswordActivity.navigator.startActivityWithExtras(bundle2, (Class) this.extra);
                return;
            }
            // Same steps as kinds 1 and 2, but cast to the security question screen.
            case 3: {

                Bundle bundle3 = new Bundle();
                ChangeSecurityQuestionActivity securityQuestionActivity = (ChangeSecurityQuestionActivity) this.activity;
                bundle3.putSerializable("altAuthInfo", securityQuestionActivity.altAuthInfo);
                securityQuestionActivity.navigator.startActivityWithExtras(bundle3, (Class) this.extra);
                return;
            }
            // Repeats kind 0's enrollment choice and settings fallback, but launches from
            // SecurityMenuActivity.
            case 4: {

                if (Build.VERSION.SDK_INT >= 30) {
                    Intent intent2 = new Intent("android.settings.BIOMETRIC_ENROLL");
                    this.extra = intent2;
                    ((Intent) intent2).putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 15);
                } else if (Build.VERSION.SDK_INT >= 28) {
                    this.extra = new Intent("android.settings.FINGERPRINT_ENROLL");
                } else {
                    this.extra = new Intent("android.settings.SECURITY_SETTINGS");
                }
                try {
                    ((SecurityMenuActivity) this.activity).startActivity((Intent) this.extra);
                    return;
                } catch (ActivityNotFoundException e) {
                    ((SecurityMenuActivity) this.activity).startActivity(new Intent("android.settings.SETTINGS"));
                    return;
                }
            }
            default: {

                Bundle bundle4 = new Bundle();
                Serializable serializableExtra = PinScreenType.CARD_ACTIVATION;
                bundle4.putSerializable("pinScreenType", serializableExtra);
                bundle4.putSerializable("altAuthInfo", (AltAuthInfo) this.extra);
                // Packs the card activation screen type, the AltAuthInfo from extra and
                // registrationFlow set to true for ManagePinActivity.
                bundle4.putBoolean("registrationFlow", true);
                // The cast to SignUpNoticeSettingsActivity throws for any other activity, even
                // though only the inherited navigator is used.
                BaseActivity baseActivity = (SignUpNoticeSettingsActivity) this.activity;
                int summaryMode = SignUpNoticeSettingsActivity.defaultMode;
                baseActivity.navigator.startActivityWithExtras(bundle4, ManagePinActivity.class);
                // Only this branch cancels the dialog explicitly after navigating.
                dialogInterface.cancel();
                return;
            }
        }
    }
}
