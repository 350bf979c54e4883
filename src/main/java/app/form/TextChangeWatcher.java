/*
 * Routes text edits by kind: kinds 0 to 2 and 4 call a text-changed hook on a form field or the
 * login password screen, kind 5 validates an address form, and other kinds forward the finished
 * text to a PinView. Kind 5 instances come from the second constructor, which stores the
 * EditAddressActivity as owner. Validity flags are written on the activity in onTextChanged and
 * read back in afterTextChanged to refresh the submit state.
 */
package app.form;

import app.ui2.CommonHelpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelia.epc.way2go.activity.form.field.FormEditTextCarrierMNPField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextField;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextFieldIcon;
import com.cymelia.epc.way2go.activity.login.LoginPasswordActivity;
import com.cymelia.epc.way2go.activity.profile.EditAddressActivity;
import com.cymelia.epc.way2go.view.pinView.PinView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextChangeWatcher implements TextWatcher {
  public final int kind;
  /**
   * Either the Unbinder or, for kind 5, the EditAddressActivity whose fields the watcher reads and
   * writes.
   */
  public final Object owner;
  public final KeyEvent.Callback target;

  public TextChangeWatcher(Unbinder unbinder, KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.owner = unbinder;
    this.target = target;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Kinds 0 to 4 do all their work in onTextChanged; kind 5 re-runs updateSubmitState with the
    // flags as they stand after the edit.
    switch (this.kind) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
        break;
      case 5: {
        final EditAddressActivity activity = ((EditAddressActivity)owner);
        activity.updateSubmitState(activity.addressOneValid, activity.cityValid, activity.zipCodeValid);
        break;
      }
      // Any kind outside 0 to 5 reaches this branch and needs a PinView target.
      default: {
        ((PinView)target).firstNumberChanged(Utils.castParam(s, "afterTextChanged", 0, "firstNumberChanged", 0, CharSequence.class));
        return;
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    switch (this.kind) {
      case 0: {
        ((FormEditTextCarrierMNPField)target).textChanged();
        return;
      }
      case 1: {
        ((FormEditTextFieldIcon)target).textChanged();
        return;
      }
      case 2: {
        ((FormEditTextField)target).textChanged();
        return;
      }
      case 3: {
        CommonHelpers.checkNotNull(target);
        throw new NullPointerException();
      }
      case 4: {
        ((LoginPasswordActivity)target).passTextChanged();
        return;
      }
      case 5: {
        // validates the edited address field and shows or hides its error text
        final String newText = String.valueOf(s);
        final View view = (View)target;
        final EditAddressActivity activity = ((EditAddressActivity)owner);
        boolean isValid;
        // The target is matched against the three address inputs; an edit in any other view
        // changes no flag but still refreshes the submit state.
        if (kotlin.jvm.internal.Intrinsics.areEqual(view, activity.addressOneEditText)) {
          final View textView = activity.addressOneErrorText;

          // After trimming whitespace, the whole text must be 1 to 30 characters, and DOTALL lets
          // line breaks count: "  Main St " trims to "Main St" and passes, while an empty or
          // all-space text fails.
          final Matcher matcher = Pattern.compile(".{1,30}$", Pattern.DOTALL).matcher(kotlin.text.StringsKt.trim((CharSequence) newText).toString());
          isValid = matcher.matches();

          if (isValid) {
            textView.setVisibility(View.GONE);
          } else {
            textView.setVisibility(View.VISIBLE);
          }

          activity.addressOneValid = isValid;

        } else if (kotlin.jvm.internal.Intrinsics.areEqual(view, activity.cityEditText)) {
          final View textView = activity.cityErrorText;

          // City uses the same 1-to-30 rule as the first address line.
          final Matcher matcher = Pattern.compile(".{1,30}$", Pattern.DOTALL).matcher(kotlin.text.StringsKt.trim((CharSequence) newText).toString());
          isValid = matcher.matches();

          if (isValid) {
            textView.setVisibility(View.GONE);
          } else {
            textView.setVisibility(View.VISIBLE);
          }

          activity.cityValid = isValid;

        } else if (kotlin.jvm.internal.Intrinsics.areEqual(view, activity.zipCodeEditText)) {
          final View textView = activity.zipErrorText;

          // The zip must be exactly 5 digits or 9 digits with nothing between them: "12345" and
          // "123456789" pass, while "12345-6789" and "1234" fail.
          final Matcher matcher = Pattern.compile("^[0-9]{5}([0-9]{4})?$", Pattern.DOTALL).matcher(kotlin.text.StringsKt.trim((CharSequence) newText).toString());
          isValid = matcher.matches();

          if (isValid) {
            textView.setVisibility(View.GONE);
          } else {
            textView.setVisibility(View.VISIBLE);
          }

          activity.zipCodeValid = isValid;
        }

        activity.updateSubmitState(activity.addressOneValid, activity.cityValid, activity.zipCodeValid);
        return;
      }
      default:
        return;
    }
  }

  /**
   * Builds the kind 5 watcher for one address input of the given activity.
   */
  public TextChangeWatcher(EditAddressActivity owner, EditText target) {
    this.kind = 5;
    this.owner = owner;
    this.target = target;
  }
}
