/*
 * Relays focus changes to the onFocusChanged method of one of three EditFormField subclasses,
 * picked by kind at construction. The view passes through butterknife's Utils.castParam as an
 * EditText, which throws if the focused view is not one.
 */
package app.form;

import app.ui2.CommonHelpers;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelia.epc.way2go.activity.form.field.FormEditTextCarrierMNPField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;

public final class FocusChangeAdapter implements View.OnFocusChangeListener {
  public final int kind;
  public final Unbinder unbinder;
  public final EditFormField target;

  public FocusChangeAdapter(Unbinder unbinder, EditFormField target, int kind) {
    this.kind = kind;
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Kind 0 is FormEditTextCarrierMNPField, 1 FormEditTextFieldIcon and 2 FormEditTextField;
    // target has to be of that class.
    switch (this.kind) {
      case 0: {
        ((FormEditTextCarrierMNPField)target).onFocusChanged(Utils.castParam(view, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
        return;
      }
      case 1: {
        ((FormEditTextFieldIcon)target).onFocusChanged(Utils.castParam(view, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
        return;
      }
      case 2: {
        ((FormEditTextField)target).onFocusChanged(Utils.castParam(view, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
        return;
      }
      // Any other kind still runs the null check and the cast before throwing
      // NullPointerException.
      default: {
        CommonHelpers.checkNotNull(target);
        Utils.castParam(view, "onFocusChange", 0, "onFocusChanged", 0, EditText.class);
        throw new NullPointerException();
      }
    }
  }
}
