/*
 * Routes a debounced tap to the screen or adapter held in target; the kind fixed at construction
 * decides both how target is cast and which action runs. butterknife's DebouncingOnClickListener
 * calls doClick from its onClick and drops taps that arrive too soon after one, so a double tap
 * starts a step only once.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.transactions.TransactionHistoryAdapter;
import butterknife.internal.DebouncingOnClickListener;

import com.cymelia.epc.way2go.activity.recover.ResetPasswordPersonalInfoActivity;
import com.cymelia.epc.way2go.activity.security.BaseSecurityImageActivity;
import com.cymelia.epc.way2go.activity.security.BaseSecurityQuestionActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCredentialsActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpEmailActivity;

/**
 * The continue buttons of the form screens, by kind: 5 reset personal info, 9 sign-up personal
 * details, 10 sign-up credentials and 11 sign-up email tap done; 6 the security image and 7 the
 * security question go on with onFormBuilt; 12 the home screen's banner opens its target page.
 */
public final class FieldClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final Object target;

    public FieldClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Kinds without a case, such as 0 to 4 or 8, do nothing, and a target of the wrong class
        // for its kind fails with ClassCastException.
        switch (this.kind) {
            case 5:
                ((ResetPasswordPersonalInfoActivity) this.target).doneTapped();
                return;
            case 6:
                ((BaseSecurityImageActivity) this.target).onFormBuilt();
                return;
            case 7:
                ((BaseSecurityQuestionActivity) this.target).onFormBuilt();
                return;
            case 9:
                ((SignUpAuthActivity) this.target).doneTapped();
                return;
            case 10:
                ((SignUpCredentialsActivity) this.target).doneTapped();
                return;
            case 11:
                ((SignUpEmailActivity) this.target).doneTapped();
                return;
            case 12: {
                TransactionHistoryAdapter adapter = (TransactionHistoryAdapter) this.target;
                // The banner URL is parsed as given and opened by whatever app handles
                // ACTION_VIEW; if none does, startActivity throws ActivityNotFoundException.
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.banner.getImageTargetURL())));
                return;
            }
            default:
        }
    }
}
