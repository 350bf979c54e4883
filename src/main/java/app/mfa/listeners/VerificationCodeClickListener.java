/*
 * Routes debounced clicks on the verification-code entry screen back to that activity. An action
 * code fixed at construction selects submit, resend or back, and nothing else in the click affects
 * the choice.
 */
package app.mfa.listeners;

import android.view.View;

import com.cymelia.epc.way2go.activity.multi_factor_authentication.EnterVerificationCodeActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class VerificationCodeClickListener extends DebouncingOnClickListener
{
    public final int actionType;
    public final EnterVerificationCodeActivity activity;

    public VerificationCodeClickListener(EnterVerificationCodeActivity activity, int actionType)
    {
        super();
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void doClick(final View view)
    {
        // Codes 0 and 2 both submit, and 1 requests a new code. Any other value, negative ones
        // included, acts as a back press.
        switch(actionType)
        {
            case 0:
                activity.doneTapped();
                break;
            case 1:
                activity.reSendTapped();
                break;
            case 2:
                activity.doneTapped();
                break;
            default:
                activity.onBackPressed();

        }
    }
}
