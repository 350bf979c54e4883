/*
 * Forwards editor actions from a TextView to one of three EditFormField subclasses, chosen by kind
 * at construction; target must be the class its kind names, or the cast throws ClassCastException.
 */
package app.form;

import app.ui2.CommonHelpers;

import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.activity.form.field.FormEditTextCarrierMNPField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;

public final class EditorActionAdapter implements TextView.OnEditorActionListener {
  public final int kind;
  public final Unbinder unbinder;
  public final EditFormField target;

  public EditorActionAdapter(Unbinder unbinder, EditFormField target, int kind) {
    this.kind = kind;
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Kind 0 goes to FormEditTextCarrierMNPField, 1 to FormEditTextFieldIcon and 2 to
    // FormEditTextField; any other kind throws NullPointerException after checkNotNull on target.
    switch (this.kind) {
      case 0: return ((FormEditTextCarrierMNPField)target).onEditorAction(view, actionId);
      case 1: return ((FormEditTextFieldIcon)target).onEditorAction(view, actionId);
      case 2: return ((FormEditTextField)target).onEditorAction(view, actionId);
      default: {
        CommonHelpers.checkNotNull(target);
        throw new NullPointerException();
      }
    }
  }
}
