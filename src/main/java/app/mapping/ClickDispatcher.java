/*
 * Routes a click on a bound view to one of nine handler methods on a stored target object. Which
 * handler runs is chosen by the integer index given at construction. doClick casts the target to
 * the class that case expects and calls that class's handler. The clicked view is passed along
 * only for indexes 2, 6 and 7.
 */
package app.mapping;

import android.view.KeyEvent;
import android.view.View;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.activity.WebViewActivity;
import com.cymelia.epc.way2go.activity.alerts.AlertSettingsDetailActivity;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.language.LanguageActivity;
import com.cymelia.epc.way2go.activity.notice.ChangeNoticeSettingsActivity;
import com.cymelia.epc.way2go.activity.recover.ResetPasswordCvvActivity;
import com.cymelia.epc.way2go.activity.security.ChangeSecurityImageActivity;
import com.cymelia.epc.way2go.activity.security.ChangeSecurityQuestionActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionDetailActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickDispatcher extends DebouncingOnClickListener {
    /**
     * Fixed when the listener is built and read by doClick to pick a case; values 0 to 7 each have
     * their own case.
     */
    public final int index;
    public final Unbinder binder;
    /**
     * Declared as KeyEvent.Callback, a type that Android activities and views both implement, so
     * one field can hold any of the targets; doClick casts it, so the index and the target's class
     * must agree or the cast throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public ClickDispatcher(Unbinder binder, KeyEvent.Callback target, int i) {
        index = i;
        this.binder = binder;
        this.target = target;
    }

    // index selects which bound view's click handler is invoked on the target
    @Override
    public final void doClick(View v) {
        // For example, index 2 casts the target to FormEditTextFieldIcon and passes the clicked
        // view to ShowHidePass, while index 4 calls doneTapped with no view.
        switch (index) {
            case 0:
                ((WebViewActivity) target).onBackPressed();
                return;
            case 1:
                ((AlertSettingsDetailActivity) target).onBackPressed();
                return;
            case 2:
                ((FormEditTextFieldIcon) target).ShowHidePass(v);
                return;
            case 3:
                ((LanguageActivity) target).onBottomTextViewClick();
                return;
            case 4:
                ((ChangeNoticeSettingsActivity) target).doneTapped();
                return;
            case 5:
                ((ResetPasswordCvvActivity) target).onBackPressed();
                return;
            case 6:
                ((ChangeSecurityImageActivity) target).onClick(v);
                return;
            case 7:
                ((ChangeSecurityQuestionActivity) target).onClick(v);
                return;
            // Every index other than 0 to 7, negative values included, lands here.
            default:
                ((TransactionDetailActivity) target).onBackPressed();
        }
    }
}
