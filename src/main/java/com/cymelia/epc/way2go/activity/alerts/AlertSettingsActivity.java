/*
 * Shows seven alert rows built from one AlertNotificationInfo and lets the user edit them one at a
 * time. Tapping a row opens AlertSettingsDetailActivity for a result, and the setting it returns
 * is merged into the info before every row is redrawn. The info survives activity recreation
 * through the saved-state bundle, so a restored screen skips reloading. isDepositUpdatePending
 * decides whether proceed fetches the deposit notification info or sends it back as an update.
 * isLaunchingDetail stops a second detail screen from opening before the first one returns.
 */
package com.cymelia.epc.way2go.activity.alerts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AlertNotificationInfo;
import com.cymelia.epc.way2go.model.AlertSettingField;
import com.cymelia.epc.way2go.model.UpdateDepositNotifInfoForm;
import com.cymelia.epc.way2go.view.alerts.ButtonRowView;

import app.alerts.AppUtils;
import app.api.AltAuthCheckService;
import app.api.ApiResponseCallback;
import app.api.DeviceService;
import app.api.SessionService;
import app.apierror.ApiErrorCode;
import app.ui2.AppConstants;

import di.AppComponent;

import java.util.Locale;

import host.AlertsView;
import host.ApiResultListener;

import mapping.SettingTypeMapper;

import analytics.Analytics;

import callbacks.ActivityResultCallbacks;

import types.AlertType;

import javax.inject.Provider;

/**
 * @see ActivityResultCallbacks
 * @see AlertsView
 * @see ApiResultListener
 */
public class AlertSettingsActivity extends BaseActivity implements AlertsView, ApiResultListener, ActivityResultCallbacks {

   /**
    * onActivityResult ignores any result whose request code differs from the one openAlertDetail
    * uses to start the detail screen.
    */
   public static final int REQUEST_CODE = 2015;

   /**
    * Obtained from the app component in onCreate; proceed sends both the load and the update
    * request through its api field.
    */
   public DeviceService presenter;

   /**
    * Each of the seven rows is filled by bindAlertRow in refreshAlertRows, and each opens the
    * detail screen through its own click handler.
    */
   @BindView(R.id.depositAlert)
   ButtonRowView             depositAlertRowView;
   @BindView(R.id.lowBalance)
   ButtonRowView             lowBalanceRowView;
   @BindView(R.id.highDollar)
   ButtonRowView             highDollarRowView;
   @BindView(R.id.overTheLimit)
   ButtonRowView             overTheLimitRowView;
   @BindView(R.id.cardNotPresent)
   ButtonRowView             cardNotPresentRowView;
   @BindView(R.id.foreignTransaction)
   ButtonRowView             foreignTransactionRowView;
   @BindView(R.id.fundsTransfer)
   ButtonRowView             fundsTransferRowView;

   /**
    * Set by openAlertDetail and cleared when any REQUEST_CODE result arrives, canceled or not, so
    * a quick double tap opens only one detail screen.
    */
   public boolean isLaunchingDetail = false;

   /**
    * Null until the settings load or are restored; while it is null the rows stay hidden and
    * doneTapped does nothing.
    */
   public AlertNotificationInfo notificationInfo;

   /**
    * proceed reads this flag and clears it.
    */
   public boolean isDepositUpdatePending = false;

   /**
    * Restores notification info from instance state.
    * Loads alerts unless there are saved settings.
    *
    * @param savedInstanceState saved state (or null)
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setupDrawerLayout(R.layout.activity_alert_settings);
      ButterKnife.bind(this);
      setupDrawerToggle();
      showTitle(getString(R.string.alerts_title));
      // The cast requires the application object to be an EpcContainer; each service is taken from
      // its Provider in the app component.
      AppComponent registry = ((EpcContainer) this.getApplication()).appComponent;
      SessionService sessionService = (SessionService) ((Provider) registry.sessionServiceProvider).get();
      altAuthCheckService = (AltAuthCheckService) ((Provider) registry.altAuthCheckServiceProvider).get();
      presenter = (DeviceService) ((Provider) registry.deviceServiceProvider).get();
      // The done button is shown enabled at once; doneTapped itself ignores taps until settings
      // exist.
      showDoneButton();
      updateDoneButton(true);
      checkMenuItem(R.id.alerts_menu_item);
      registerEventBus();
      // When saved settings exist they are shown directly and no load is started.
      if (savedInstanceState != null && savedInstanceState.containsKey("ALERT_NOTIFICATION_INFO_BUNDLE_KEY")) {
         notificationInfo = (AlertNotificationInfo) savedInstanceState.getSerializable("ALERT_NOTIFICATION_INFO_BUNDLE_KEY");
         refreshAlertRows(notificationInfo);
      } else {
         // Without saved settings the loading indicator stays up until onAlertsLoaded or showLoadError hides
         // it. The flag is cleared so the next saveSettings call loads rather than updates.
         lifecycleHelper.showProgress();
         AppConstants.screenName = this.getString(R.string.screen_alert_settings);
         this.isDepositUpdatePending = false;
         n3_2.k(this);
      }
      Analytics.logScreen(this, R.string.screen_alert_settings);
   }

   /**
    * @see BaseActivity#onSaveInstanceState(android.os.Bundle)
    */
   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Only non-null info is saved, so a restored activity with nothing saved loads the
      // settings again.
      if (notificationInfo != null) {
         // The key matches the one onCreate checks, so a recreated activity redraws from this copy
         // instead of loading again.
         outState.putSerializable("ALERT_NOTIFICATION_INFO_BUNDLE_KEY", notificationInfo);
      }
      super.onSaveInstanceState(outState);
   }

   @OnClick
   public void onDepositAlertClick() {
      // Each row handler builds its field from the current info at tap time, so the detail screen
      // starts from the latest merged values.
      openAlertDetail(AppUtils.createDepositAlertField(this, this.notificationInfo));
   }

   @OnClick
   public void onLowBalanceClick() {
      openAlertDetail(AppUtils.createLowBalanceAlertField(this, this.notificationInfo));
   }

   @OnClick
   public void onHighDollarClick() {
      openAlertDetail(AppUtils.createHighDollarAlertField(this, this.notificationInfo));
   }

   @OnClick
   public void onOverTheLimitClick() {
      openAlertDetail(AppUtils.createOverLimitAlertField(this, this.notificationInfo));
   }

   @OnClick
   public void onCardNotPresentClick() {
      openAlertDetail(AppUtils.createCardNotPresentAlertField(this, this.notificationInfo));
   }

   @OnClick
   public void onForeignTransactionClick() {
      openAlertDetail(AppUtils.createForeignTransactionAlertField(this, this.notificationInfo));
   }

   @OnClick
   public void onFundsTransferClick() {
      openAlertDetail(AppUtils.createFundsTransferReturnAlertField(this, this.notificationInfo));
   }

   /**
    * Handles result from an Intent that is passed out to another activity.
    *
    * @param requestCode request code
    * @param resultCode  result code
    * @param data        data in the Intent result
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // isLaunchingDetail is cleared before the result code is checked, so a canceled detail
      // screen still lets another row open.
      if (requestCode == REQUEST_CODE) {
         int settingType = 0;
         isLaunchingDetail = false;
         if (resultCode == RESULT_OK) {
            // With RESULT_OK both extras are expected; onBackPressed in the detail activity puts
            // both before it finishes.
            AlertSettingField alertSetting = (AlertSettingField) data.getSerializableExtra("ALERT_SETTING_TYPE_BUNDLE_KEY");
            AlertNotificationInfo notificationInfoFromResult = (AlertNotificationInfo) data.getSerializableExtra("ALERT_NOTIFICATION_INFO_FROM_BUNDLE_KEY");
            notificationInfo = notificationInfoFromResult;
            int alertSettingType = alertSetting.getAlertSettingType();
            // Find the setting type whose ordinal matches the returned value
            for (int value : SettingTypeMapper.values(8)) {
               if (SettingTypeMapper.ordinal(value) == alertSettingType) {
                  settingType = value;
                  break;
               }
            }
            // Cases 0 to 6 follow the row order: deposit, low balance, high dollar, over the
            // limit, card not present, foreign transaction, funds transfer. Only low balance and
            // high dollar also copy the amount.
            switch (SettingTypeMapper.ordinal(settingType)) {
               case 0:
                  notificationInfoFromResult.setDepositAlert(alertSetting.getAlertType());
                  break;
               case 1:
                  notificationInfoFromResult.setLowBalanceAmount(alertSetting.getAmount());
                  notificationInfoFromResult.setLowBalanceAlert(alertSetting.getAlertType());
                  break;
               case 2:
                  notificationInfoFromResult.setHighDollarAmount(alertSetting.getAmount());
                  notificationInfoFromResult.setHighDollarAlert(alertSetting.getAlertType());
                  break;
               case 3:
                  // An over-limit type of "X" is stored as "N"; any other type is stored
                  // unchanged.
                  if (alertSetting.getAlertType().equals("X")) {
                     notificationInfoFromResult.setOverLimitAlert("N");
                  }else{
                     notificationInfoFromResult.setOverLimitAlert(alertSetting.getAlertType());
                  }
                  break;
               case 4:
                  notificationInfoFromResult.setCardNotPresentAlert(alertSetting.getAlertType());
                  break;
               case 5:
                  notificationInfoFromResult.setForeignTransactionAlert(alertSetting.getAlertType());
                  break;
               case 6:
                  notificationInfoFromResult.setFundsTransferReturn(alertSetting.getAlertType());
                  break;
               default:
                  break;
            }
            notificationInfo = notificationInfoFromResult;
            refreshAlertRows(notificationInfoFromResult);
         }
      }
   }

   /**
    * Refresh the alert rows on the activity, showing or hiding them
    * based on whether notification info is available.
    *
    * @param notificationInfoFromResult notification info to display
    */
   public final void refreshAlertRows(AlertNotificationInfo notificationInfoFromResult) {
      // A null info hides all seven rows and returns before any binding, so bindAlertRow never
      // sees a field built from null.
      int visibility =
            notificationInfoFromResult == null
                  ? View.GONE
                  : View.VISIBLE;
      depositAlertRowView.setVisibility(visibility);
      lowBalanceRowView.setVisibility(visibility);
      highDollarRowView.setVisibility(visibility);
      overTheLimitRowView.setVisibility(visibility);
      cardNotPresentRowView.setVisibility(visibility);
      foreignTransactionRowView.setVisibility(visibility);
      fundsTransferRowView.setVisibility(visibility);
      if (notificationInfoFromResult == null) {
         return;
      }

      // Each row gets a fresh field from AppUtils, so the label, type and amount shown come from
      // this info alone.
      AlertSettingField depositAlert = AppUtils.createDepositAlertField(this, notificationInfoFromResult);
      bindAlertRow(depositAlert, depositAlertRowView);

      AlertSettingField lowBalanceAlert = AppUtils.createLowBalanceAlertField(this, notificationInfoFromResult);
      bindAlertRow(lowBalanceAlert, lowBalanceRowView);

      AlertSettingField highDollarAlert = AppUtils.createHighDollarAlertField(this, notificationInfoFromResult);
      bindAlertRow(highDollarAlert, highDollarRowView);

      AlertSettingField overLimitAlert = AppUtils.createOverLimitAlertField(this, notificationInfoFromResult);
      bindAlertRow(overLimitAlert, overTheLimitRowView);

      AlertSettingField cardNotPresentAlert = AppUtils.createCardNotPresentAlertField(this, notificationInfoFromResult);
      bindAlertRow(cardNotPresentAlert, cardNotPresentRowView);

      AlertSettingField foreignTransactionAlert = AppUtils.createForeignTransactionAlertField(this, notificationInfoFromResult);
      bindAlertRow(foreignTransactionAlert, foreignTransactionRowView);

      AlertSettingField fundsTransferAlert = AppUtils.createFundsTransferReturnAlertField(this, notificationInfoFromResult);
      bindAlertRow(fundsTransferAlert, fundsTransferRowView);
   }

   public final void openAlertDetail(AlertSettingField setting) {
      // Repeated taps are dropped until onActivityResult clears the flag.
      if (isLaunchingDetail) {
         return;
      }
      isLaunchingDetail = true;
      Bundle bundle = new Bundle();
      // These keys are the ones the detail activity reads in onCreate; the full info travels with
      // it so the detail screen can check the stored phone, email and SMS values.
      bundle.putSerializable("ALERT_SETTING_TYPE_BUNDLE_KEY", setting);
      bundle.putSerializable("ALERT_NOTIFICATION_INFO_BUNDLE_KEY", notificationInfo);
      Intent intent = new Intent(this, AlertSettingsDetailActivity.class);
      intent.putExtras(bundle);
      startActivityForResult(intent, REQUEST_CODE);
   }

   /**
    * Notify the user that the alerts have loaded.
    *
    * @param alertNotificationInfo notification info to display
    */
   @Override
   public final void showDepositAlert(AlertNotificationInfo alertNotificationInfo) {
      // A load response replaces the stored info and redraws the rows, which also makes them
      // visible.
      lifecycleHelper.hideProgress();
      notificationInfo = alertNotificationInfo;
      refreshAlertRows(notificationInfo);
   }

   /**
    * Notify the user of alert save success.
    */
   @Override
   public final void onSuccess() {
      lifecycleHelper.hideProgress();
      // The success message is shown through the error-dialog helper, with the success string as
      // its text.
      messageHelper.showErrorDialog(R.string.alerts_success, null);
   }

   /**
    * Notify the user that the alert settings failed to load with appropriate error code.
    *
    * @param errorCode error to report to the user
    */
   @Override
   public final void showError(ApiErrorCode errorCode) {
      lifecycleHelper.hideProgress();
      // Both failure paths hide the loading indicator and show the message resource carried by the
      // error code.
      messageHelper.showMessage(getString(errorCode.messageId));
   }

   /**
    * Notify the user that the alert settings failed to save with appropriate error code.
    *
    * @param errorCode error to report to the user
    */
   @Override
   public final void onError(ApiErrorCode errorCode) {
      lifecycleHelper.hideProgress();
      messageHelper.showMessage(getString(errorCode.messageId));
   }

   /**
    * Handle the done tap.
    */
   @OnClick
   public void doneTapped() {
      // Does nothing until settings exist. When AppUtils.hasValidContact is true, it sets the
      // pending flag so the following saveSettings call sends the deposit notification update
      // instead of reloading.
      if (this.notificationInfo != null) {
         // Without a valid contact the tap gives no feedback and sends no request.
         if (AppUtils.hasValidContact(this.notificationInfo)) {
            lifecycleHelper.showProgress();
            AppConstants.screenName = this.getString(R.string.screen_alert_settings);
            this.isDepositUpdatePending = true;
            n3_2.k(this);
         }
      }
   }

   /**
    * Sends the pending deposit notification update, or otherwise loads the current alert settings.
    */
   @Override
   public final void proceed() {
      // The flag is cleared before sending, so a later proceed call loads instead of sending the
      // update again. The form is built from the info as it stands now, including every merged
      // detail result. The two requests give ApiResponseCallback different codes: 6 for the update
      // and 5 for the load.
      if (this.isDepositUpdatePending) {
         this.isDepositUpdatePending = false;
         UpdateDepositNotifInfoForm updateDepositNotifInfo = new UpdateDepositNotifInfoForm(this.notificationInfo);
         DeviceService deviceService = this.presenter;
         deviceService.api.updateDepositNotifInfo(updateDepositNotifInfo).enqueue(new ApiResponseCallback(deviceService, this, 6));
      } else {
         DeviceService deviceService = this.presenter;
         deviceService.api.getDepositNotifInfo().enqueue(new ApiResponseCallback(deviceService, this, 5));
      }
   }

   public final void bindAlertRow(AlertSettingField alertSetting, ButtonRowView preferenceView) {
      int alertLabel = alertSetting.getAlertLabel();
      String alertType = alertSetting.getAlertType();
      // The row text is the label in black followed by a space and the channel type in the field
      // label color, e.g. "Low Balance" then " Email".
      SpannableString label = new SpannableString(preferenceView.getContext().getString(alertLabel));
      label.setSpan(new ForegroundColorSpan(Color.BLACK), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      preferenceView.typeTextView.setText(label);
      SpannableString type = new SpannableString(app.ui2.CommonHelpers.concat(" ", alertType));
      int labelColor = preferenceView.getContext().getColor(R.color.fieldLabelColor);
      type.setSpan(new ForegroundColorSpan(labelColor), 0, type.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      preferenceView.typeTextView.append(type);
      // The type is compared with the None label, so a row switched off shows no amount even if
      // its field has one.
      boolean none
            = alertSetting.getAlertType().equals(AlertType.None.getLabel(this));
      if (!alertSetting.getAmountEnabled() || none) {
         preferenceView.setAmount("");
         return;
      }
      // The amount is parsed as a float and printed with two decimals in US format, e.g. "5.5"
      // becomes "$ 5.50"; text that is not a number makes parseFloat throw.
      String amount = "$ " + String.format(Locale.US, "%.2f", Float.parseFloat(alertSetting.getAmount()));
      preferenceView.setAmount(amount);
   }
}
