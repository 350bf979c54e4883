/*
 * Handles dialog button presses for the verification-code screen. It mirrors the multi-factor
 * dialog listener, but takes the customer service number from AppConstants rather than from the
 * activity. Code 0 queues login beneath a dialer intent, and every other code opens login through
 * the activity's navigator.
 */
package app.mfa.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ui2.AppConstants;

import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.multi_factor_authentication.EnterVerificationCodeActivity;

public final class VerificationDialogListener implements DialogInterface.OnClickListener
{
    public final int actionType;
    public final EnterVerificationCodeActivity activity;

    public VerificationDialogListener(EnterVerificationCodeActivity activity, int actionType)
    {
        super();
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        final int actionType = this.actionType;
        final EnterVerificationCodeActivity activity = this.activity;
        switch(actionType)
        {
            case 0:
            {
                // Opens the dialer on top of a fresh login screen
                final Intent callIntent = new Intent("android.intent.action.DIAL", Uri.parse(new StringBuilder("tel:").append(AppConstants.customerServiceNumber).toString()));
                final Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.setFlags(67108864);

                // The login intent is placed first so it sits beneath the dialer. Returning from
                // the dial screen therefore shows login, not the verification screen.
                activity.startActivities(new Intent[] {loginIntent, callIntent});
                break;
            }
            // This is the last branch, so no break is needed; it is reached for every code except
            // 0.
            default:
                final int requestCode = EnterVerificationCodeActivity.DEFAULT_REQUEST_CODE;
                activity.navigator.startActivityWithFlags(67108864, LoginActivity.class);
        }

    }

}
