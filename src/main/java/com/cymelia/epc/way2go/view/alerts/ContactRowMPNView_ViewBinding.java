/*
 * Binding helper that ButterKnife.bind looks up for ContactRowMPNView; its constructor assigns
 * each annotated view field from the given root view.
 */
package com.cymelia.epc.way2go.view.alerts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

public class ContactRowMPNView_ViewBinding implements Unbinder {
  /**
   * Every field uses the same lookup. findRequiredView throws, naming the field, when the id is
   * absent, and castView throws when the view is not of the requested class, so a layout mismatch
   * surfaces at bind time.
   */
  public ContactRowMPNView_ViewBinding(ContactRowMPNView target, View view) {
    target.typeTextView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.alerts_contact_type, "field 'typeTextView'"), R.id.alerts_contact_type, "field 'typeTextView'", TextView.class);
    target.hintTextView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.alerts_contact_hint, "field 'hintTextView'"), R.id.alerts_contact_hint, "field 'hintTextView'", TextView.class);
    target.errorTextView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.alerts_contact_validation, "field 'errorTextView'"), R.id.alerts_contact_validation, "field 'errorTextView'", TextView.class);
    target.extraErrorTextView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.alerts_contact_extra_message, "field 'extraErrorTextView'"), R.id.alerts_contact_extra_message, "field 'extraErrorTextView'", TextView.class);
    target.valueEditText = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.alerts_contact_editText, "field 'valueEditText'"), R.id.alerts_contact_editText, "field 'valueEditText'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
