/*
 * Binds the seven views of AlertSettingsDetailActivity by id, each as a required view cast to its
 * widget type, and wires the cancel button. A missing id or a view of the wrong type makes
 * ButterKnife throw when it binds.
 */
package com.cymelia.epc.way2go.activity.alerts;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class AlertSettingsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
   public AlertSettingsDetailActivity_ViewBinding(AlertSettingsDetailActivity alertSettingsDetailActivity, View view) {
      super(alertSettingsDetailActivity, view);
      alertSettingsDetailActivity.infoLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.alert_detail_infoLabel, "field 'infoLabel'"), R.id.alert_detail_infoLabel, "field 'infoLabel'", TextView.class);
      alertSettingsDetailActivity.spinnerInfoTextView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.alert_detail_spinner_info, "field 'spinnerInfoTextView'"), R.id.alert_detail_spinner_info, "field 'spinnerInfoTextView'", TextView.class);
      alertSettingsDetailActivity.spinner = (Spinner) Utils.castView(Utils.findRequiredView(view, R.id.alert_detail_spinner, "field 'spinner'"), R.id.alert_detail_spinner, "field 'spinner'", Spinner.class);
      alertSettingsDetailActivity.amountLayout = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.alert_detail_amount_layout, "field 'amountLayout'"), R.id.alert_detail_amount_layout, "field 'amountLayout'", RelativeLayout.class);
      alertSettingsDetailActivity.amountInfoTextView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.alert_detail_amount_info, "field 'amountInfoTextView'"), R.id.alert_detail_amount_info, "field 'amountInfoTextView'", TextView.class);
      alertSettingsDetailActivity.amountEditText = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.alert_detail_amount_editText, "field 'amountEditText'"), R.id.alert_detail_amount_editText, "field 'amountEditText'", EditText.class);
      alertSettingsDetailActivity.amountInvalidTextView = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.alert_detail_amount_valid, "field 'amountInvalidTextView'"), R.id.alert_detail_amount_valid, "field 'amountInvalidTextView'", TextView.class);
      // The cancel button has no field; its ClickDispatcher gets this binding, the activity and
      // index 1, and the binding string names onBackPressed as the target.
      Utils.findRequiredView(view, R.id.cancel, "method 'onBackPressed'").setOnClickListener(new ClickDispatcher(this, alertSettingsDetailActivity, 1));
   }
}
