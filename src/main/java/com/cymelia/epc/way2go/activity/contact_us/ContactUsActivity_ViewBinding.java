/*
 * Fills each @BindView field of ContactUsActivity by finding its view in the inflated layout by id
 * and casting it to the field's declared type.
 */
package com.cymelia.epc.way2go.activity.contact_us;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class ContactUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
    super(target, source);

    target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", EditText.class);
    target.etSubject = Utils.castView(Utils.findRequiredView(source, R.id.et_subject, "field 'etSubject'"), R.id.et_subject, "field 'etSubject'", EditText.class);
    target.etMessage = Utils.castView(Utils.findRequiredView(source, R.id.et_message, "field 'etMessage'"), R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvEmailError = Utils.castView(Utils.findRequiredView(source, R.id.tv_email_error, "field 'tvEmailError'"), R.id.tv_email_error, "field 'tvEmailError'", TextView.class);
    target.btnSubmit = Utils.castView(Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.tvDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCharCounter = Utils.castView(Utils.findRequiredView(source, R.id.tv_counter, "field 'tvCharCounter'"), R.id.tv_counter, "field 'tvCharCounter'", TextView.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rlCounter = Utils.castView(Utils.findRequiredView(source, R.id.rl_counter, "field 'rlCounter'"), R.id.rl_counter, "field 'rlCounter'", RelativeLayout.class);
  }
}
