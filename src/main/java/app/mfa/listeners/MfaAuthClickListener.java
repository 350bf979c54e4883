/*
 * Routes debounced clicks on the multi-factor authentication screen back to that activity. Each
 * instance holds the activity and an action code fixed at construction, and doClick picks the
 * activity method from that code alone.
 */
package app.mfa.listeners;

import android.view.View;

import com.cymelia.epc.way2go.activity.multi_factor_authentication.MultiFactorAuthActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class MfaAuthClickListener extends DebouncingOnClickListener
{

    public final int actionType;
    public final MultiFactorAuthActivity activity;

    public MfaAuthClickListener(MultiFactorAuthActivity activity, int actionType)
    {
        super();
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view)
    {
        int actionType = this.actionType;
        MultiFactorAuthActivity activity = this.activity;

        // Codes 0 and 1 both submit through doneTapped. Every other int, negative ones included,
        // falls to default and behaves as a back press.
        switch(actionType)
        {
            case 0:
                activity.doneTapped();
                break;
            case 1:
                activity.doneTapped();
                break;
            default:
                activity.onBackPressed();

        }
    }
}
