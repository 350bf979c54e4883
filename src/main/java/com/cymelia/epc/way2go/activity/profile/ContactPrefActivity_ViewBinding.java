/*
 * ButterKnife-style binder for ContactPrefActivity. For each field it looks up a required view by
 * id, casts it to the field's type and assigns it on the target. Utils.findRequiredView fails with
 * the given description when the layout lacks the id. The provider spinner also gets an
 * ItemSelectedAdapter. The cancel and done views get ContactPrefViewClickListener actions 0 and 1,
 * which their descriptions tie to onBackPressed and doneTapped. The base constructor runs first,
 * so views bound by BaseActivity_ViewBinding are set before these.
 */
package com.cymelia.epc.way2go.activity.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;
import com.cymelia.epc.way2go.view.alerts.ContactRowMPNView;
import com.cymelia.epc.way2go.view.alerts.ContactRowView;

import butterknife.internal.Utils;

import listener.ContactPrefViewClickListener;

import app.form.ItemSelectedAdapter;

public class ContactPrefActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ContactPrefActivity_ViewBinding(ContactPrefActivity target, View source) {
    super(target, source);

    View view;
    target.emailContactRow = (ContactRowView) Utils.castView(Utils.findRequiredView(source, R.id.contactEmail, "field 'emailContactRow'"), R.id.contactEmail, "field 'emailContactRow'", ContactRowView.class);
    target.contactPhoneRow = (ContactRowMPNView) Utils.castView(Utils.findRequiredView(source, R.id.contactPhone, "field 'contactPhoneRow'"), R.id.contactPhone, "field 'contactPhoneRow'", ContactRowMPNView.class);
    target.smsContactRow = (ContactRowMPNView) Utils.castView(Utils.findRequiredView(source, R.id.contactSms, "field 'smsContactRow'"), R.id.contactSms, "field 'smsContactRow'", ContactRowMPNView.class);
    target.voiceContactRow = (ContactRowMPNView) Utils.castView(Utils.findRequiredView(source, R.id.contactVoice, "field 'voiceContactRow'"), R.id.contactVoice, "field 'voiceContactRow'", ContactRowMPNView.class);
    target.alertProvidersLayout = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.alert_providers_layout, "field 'alertProvidersLayout'"), R.id.alert_providers_layout, "field 'alertProvidersLayout'", RelativeLayout.class);
    // The spinner view is kept in the local variable because it is both cast into the field and
    // given the item-selected listener.
    view = Utils.findRequiredView(source, R.id.alerts_providers_dropdown, "field 'alertProvidersSpinner' and method 'onProviderItemSelected'");
    target.alertProvidersSpinner = (Spinner) Utils.castView(view, R.id.alerts_providers_dropdown, "field 'alertProvidersSpinner'", Spinner.class);
    ((AdapterView<?>) view).setOnItemSelectedListener(new ItemSelectedAdapter(this, target, 1));
    target.radioBtnVoice = (RadioButton) Utils.castView(Utils.findRequiredView(source, R.id.radioBtn, "field 'radioBtnVoice'"), R.id.radioBtn, "field 'radioBtnVoice'", RadioButton.class);
    target.saveButton = (Button) Utils.castView(Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton'"), R.id.saveButton, "field 'saveButton'", Button.class);
    target.savebtnLinearLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.savebtnLinearLayout, "field 'savebtnLinearLayout'"), R.id.savebtnLinearLayout, "field 'savebtnLinearLayout'", LinearLayout.class);
    // The same local variable is reused for the two click targets, which are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'");
    view.setOnClickListener(new ContactPrefViewClickListener(target,0));
    view = Utils.findRequiredView(source, R.id.done, "method 'doneTapped'");
    view.setOnClickListener(new ContactPrefViewClickListener(target,1));
  }
}
