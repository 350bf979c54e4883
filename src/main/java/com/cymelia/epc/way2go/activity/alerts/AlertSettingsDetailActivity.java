/*
 * Edits one alert setting: a spinner of channel labels and, for some settings, an amount field.
 * The setting and the full notification info arrive as intent extras and return together with
 * RESULT_OK when the screen is left through back or cancel. If the chosen channel lacks matching
 * contact data, the user is asked to add it, and a result with code 1005 brings back updated info
 * and resets the spinner. AmountTextWatcher keeps amountText as the last valid amount formatted to
 * two decimals, and onBackPressed decides from it and the field text whether the screen may close.
 */
package com.cymelia.epc.way2go.activity.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AlertNotificationInfo;
import com.cymelia.epc.way2go.model.AlertSettingField;

import app.api.AltAuthCheckService;
import app.api.SessionService;

import dropdown.AlertTypeAdapter;

import listeners.DialogClickListener;

import di.AppComponent;

import validation.RegexValidator;

import java.util.Locale;

import analytics.Analytics;

import types.AlertType;

import javax.inject.Provider;

public class AlertSettingsDetailActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

   @BindView(R.id.alert_detail_infoLabel)
   TextView   infoLabel;
   @BindView(R.id.alert_detail_spinner_info)
   TextView   spinnerInfoTextView;
   @BindView(R.id.alert_detail_spinner)
   Spinner    spinner;
   @BindView(R.id.alert_detail_amount_layout)
   RelativeLayout amountLayout;
   @BindView(R.id.alert_detail_amount_info)
   TextView       amountInfoTextView;
   @BindView(R.id.alert_detail_amount_editText)
   EditText       amountEditText;
   @BindView(R.id.alert_detail_amount_valid)
   TextView       amountInvalidTextView;

   /**
    * selectedType holds the spinner label picked last; originalType holds the label that was last
    * accepted, which starts as the incoming type.
    */
   public String           selectedType = "";
   public AlertSettingField alertSetting;
   public AlertNotificationInfo notificationInfo;

   public AlertTypeAdapter typeAdapter;
   public RegexValidator amountValidator;
   /**
    * A two-decimal amount string, set in onCreate and by AmountTextWatcher, and copied into the
    * setting in onBackPressed.
    */
   public String           amountText;
   public String           originalType = "";

   /**
    * @see BaseActivity#onCreate(Bundle)
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addLayout(R.layout.activity_alert_settings_detail);
      ButterKnife.bind(this);
      AppComponent registry = ((EpcContainer) this.getApplication()).appComponent;
      SessionService sessionService = (SessionService) ((Provider) registry.sessionServiceProvider).get();
      altAuthCheckService = (AltAuthCheckService) ((Provider) registry.altAuthCheckServiceProvider).get();
      setCancelButtonBack();
      hideDoneButton();
      // The pattern allows up to four whole digits and an optional fraction of one or two digits,
      // e.g. "1234.5" or ".99". Empty text does not match (the None channel empties the field).
      amountValidator = new RegexValidator("(?=.)[0-9]{0,4}(\\.[0-9][0-9]?)?",
            getString(R.string.alerts_amount_invalid));
      // Without extras only an error dialog is shown, and alertSetting stays null.
      if (getIntent().getExtras() != null) {
         alertSetting = (AlertSettingField)
               getIntent().getExtras().getSerializable("ALERT_SETTING_TYPE_BUNDLE_KEY");
         notificationInfo = (AlertNotificationInfo)
               getIntent().getExtras().getSerializable("ALERT_NOTIFICATION_INFO_BUNDLE_KEY");
         showTitle(getString(alertSetting.getAlertLabel()));
         infoLabel.setText(alertSetting.getAlertDescription());
         // E.g. an amount of "50" becomes "50.00"; a null or non-numeric amount makes parseFloat
         // throw.
         amountText = String.format(Locale.US, "%.2f", Float.parseFloat(alertSetting.getAmount()));
         AlertType convertedAlertType = AlertType.fromDisplayString(this, alertSetting.getAlertType());
         // This runs before the watcher is attached, so clearing the field for None does not
         // trigger AmountTextWatcher.
         updateAmountState(convertedAlertType);
         String[] availableTypes = alertSetting.getAvailableTypes();
         originalType = alertSetting.getAlertType();
         // The setting arrives with the channel's label: the result must carry its code.
         alertSetting.setAlertType(convertedAlertType);
         typeAdapter = new AlertTypeAdapter(this, availableTypes);
         spinner.setAdapter(typeAdapter);
         // Selects the entry that equals the incoming label; if none matches, the spinner keeps
         // its default selection.
         for (int i = 0; i < availableTypes.length; i++) {
            if (availableTypes[i].equals(originalType)) {
               spinner.setSelection(i);
               break;
            }
         }
         spinner.setOnItemSelectedListener(this);
         // The watcher is attached only when the amount is enabled; otherwise the whole amount
         // area is hidden.
         if (alertSetting.getAmountEnabled()) {
            amountLayout.setVisibility(View.VISIBLE);
            amountEditText.addTextChangedListener(new AmountTextWatcher(this));
         } else {
            amountLayout.setVisibility(View.GONE);
         }
      } else {
         messageHelper.showErrorWithAction(getString(R.string.api_error_message), new DialogClickListener(this, 0));
      }
      Analytics.logScreen(this, R.string.screen_alert_settings_detail);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Updated info replaces the current info only when the result carries some; the spinner is
      // then rebuilt and set back to the last picked label.
      if (requestCode == 1005) {
         if (resultCode == RESULT_OK) {
            AlertNotificationInfo notificationInfoFromResult = (AlertNotificationInfo)
                  data.getSerializableExtra("ALERT_NOTIFICATION_INFO_FROM_BUNDLE_KEY");
            if (notificationInfoFromResult != null) {
               notificationInfo = notificationInfoFromResult;
            }
            selectSpinnerType(selectedType);
         }
      }
   }

   public final void selectSpinnerType(String selectedType) {
      String[] availableTypes = alertSetting.getAvailableTypes();
      // A new adapter is built from the same available types each time, and the listener is
      // attached again afterwards.
      typeAdapter = new AlertTypeAdapter(this, availableTypes);
      spinner.setAdapter(typeAdapter);
      for (int i = 0; i < availableTypes.length; i++) {
         if (availableTypes[i].equals(selectedType)) {
            spinner.setSelection(i);
            break;
         }
      }
      spinner.setOnItemSelectedListener(this);
   }

   /**
    * Done activity and send back the updated alert setting item.
    */
   @Override
   @OnClick
   public void onBackPressed() {
      // amountText is applied first, so any exit returns the last valid formatted amount and not
      // the raw field text.
      alertSetting.setAmount(amountText);
      boolean isAmountValid = amountValidator.isValid(amountEditText.getText().toString());
      // If the text is invalid and the amount is enabled, the screen closes only for type "X",
      // with the amount forced to "0.01"; for any other type it stays open.
      if (!isAmountValid && alertSetting.getAmountEnabled()) {
         if (alertSetting.getAlertType().equals("X")) {
            alertSetting.setAmount("0.01");
            Intent intent = new Intent();
            intent.putExtra("ALERT_SETTING_TYPE_BUNDLE_KEY", alertSetting);
            intent.putExtra("ALERT_NOTIFICATION_INFO_FROM_BUNDLE_KEY", notificationInfo);
            setResult(RESULT_OK, intent);
            finish();
         }
         return;
      }
      // Text that is valid but below 0.009, e.g. "0" or "0.00", keeps the screen open; the watcher
      // has already shown the invalid label.
      if (isAmountValid && alertSetting.getAmountEnabled()
            && Float.parseFloat(amountEditText.getText().toString()) < 0.009) {
         return;
      }
      // Every other case returns the setting and info, including every setting whose amount is
      // disabled.
      Intent intent = new Intent();
      intent.putExtra("ALERT_SETTING_TYPE_BUNDLE_KEY", alertSetting);
      intent.putExtra("ALERT_NOTIFICATION_INFO_FROM_BUNDLE_KEY", notificationInfo);
      setResult(RESULT_OK, intent);
      finish();
   }

   public final void updateAmountState(AlertType alertType) {
      // None clears, greys out and disables the amount field and hides the invalid label; any
      // other type restores the last valid amountText and enables the field.
      if (alertType == AlertType.None) {
         amountEditText.setText("");
         int lightGrayColor = getColor(R.color.lightGrayColor);
         amountLayout.setBackgroundColor(lightGrayColor);
         amountEditText.setEnabled(false);
         amountInvalidTextView.setVisibility(View.GONE);
      } else {
         amountEditText.setText(amountText);
         int whiteColor = getColor(R.color.whiteColor);
         amountLayout.setBackgroundColor(whiteColor);
         amountEditText.setEnabled(true);
      }
   }

   /**
    * @see AdapterView.OnItemSelectedListener#onItemSelected(AdapterView, View, int, long)
    */
   @Override
   public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
      // The adapter's items are taken as the same String[] of labels it was built from.
      selectedType = ((String[]) typeAdapter.items)[position];
      boolean isMissingContactInfo = false;
      int messageText = 0;
      // Channel labels appear in three languages; each one is checked against its contact field,
      // where null or empty counts as missing.
      switch (selectedType) {
         case "Voz":
         case "V\u00f2ys":
         case "Voice":
            isMissingContactInfo =
                  notificationInfo.getPhone() == null || notificationInfo.getPhone().length() <= 0;
            messageText = R.string.alert_add_phonenumber;
            break;
         case "Im\u00e8l":
         case "Email":
            isMissingContactInfo =
                  notificationInfo.getEmail() == null || notificationInfo.getEmail().length() <= 0;
            messageText = R.string.alert_add_email;
            break;
         case "Text":
         case "T\u00e8ks":
         case "Texto":
            isMissingContactInfo =
                  notificationInfo.getSms() == null || notificationInfo.getSms().length() <= 0;
            messageText = R.string.alert_add_text_number;
            break;
         default:
            break;
      }
      if (isMissingContactInfo) {
         // When contact data is missing the setting is left unchanged: alertSetting and
         // originalType keep their earlier values until a later selection passes.
         messageHelper.showConfirmation(messageText, R.string.userProfile_add,
               new DialogClickListener(this, 1),
               new DialogClickListener(this, 2));
      } else {
         // The label is converted to its AlertType before it is stored, so the result carries the
         // type and not the display text.
         AlertType alertType = AlertType.fromDisplayString(this, selectedType);
         alertSetting.setAlertType(alertType);
         originalType = selectedType;
         updateAmountState(alertType);
      }
   }

   /**
    * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(AdapterView)
    */
   @Override
   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
