/*
 * Collects and submits a recurring transfer setting: destination account, routing number, account
 * type, a percentage, an enabled flag and a consent checkbox. onCreate needs intent extras holding
 * a RecurringTransferInfo; it masks the decrypted account number into both account fields and
 * prefills the routing and percentage fields. Field watchers, dialog listeners and the consent
 * checkbox share state in transferInfo, previousRoutingNumber, pendingRoutingNumber and
 * validatingRoutingNumber. proceed() sends either a routing-number validation or the recurring
 * transfer request. onTransferResult, showError and showFieldError turn the responses into dialogs
 * or field errors.
 */
package com.cymelia.epc.way2go.activity.transfers;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.RecurringTransferInfo;
import com.cymelia.epc.way2go.model.TransferFormInput;
import com.cymelia.epc.way2go.model.TransferFundsRecurringForm;
import com.cymelia.epc.way2go.model.TransferFundsRecurringReturnInfo;
import com.cymelia.epc.way2go.model.ValidateRoutingNumberForm;

import analytics.Analytics;

import app.api.AltAuthCheckService;
import app.api.ApiResponseCallback;
import app.api.SecurityService;
import app.api.SessionService;

import callbacks.ActivityResultCallbacks;

import bindings.ActivityRecurringTransferBinding;

import app.ui2.AppConstants;

import di.AppComponent;

import app.apierror.ApiErrorCode;

import host.RecurringTransferHost;
import host.RoutingNumberHost;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

import app.alerts.AppUtils;
import app.alerts.RecurringAccountConfirmValidator;
import app.alerts.RecurringAccountValidator;
import app.alerts.RecurringDialogClickListener;
import app.alerts.RecurringNameChangeListener;
import app.alerts.RecurringPercentageValidator;
import app.alerts.RecurringRoutingConfirmValidator;
import app.alerts.RecurringRoutingValidator;

import transfervalidation.TransferValidator;

import validation.RegexValidator;

public class RecurringTransferActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, RecurringTransferHost, RoutingNumberHost, ActivityResultCallbacks {
	public static final int NO_FLAGS = 0;
	public ActivityRecurringTransferBinding binding;
	@BindView(R.id.transfer_consent_checkBox)
	CheckBox consentCheckbox;
	@BindView(R.id.transfer_enabled_checkBox)
	CheckBox enabledCheckbox;
	@BindView(R.id.account_spinner_type_dropdown)
	Spinner spinner;
	public TransferFormInput accountNumberInput;
	public TransferFormInput confirmAccountNumberInput;
	public TransferFormInput confirmRoutingNumberInput;
	/**
	 * Routing number last accepted by saveRoutingNumber, which consentCheckBoxChanged compares
	 * against to decide whether a server validation is needed. It starts empty, so a non-empty
	 * prefilled routing number counts as changed on the first consent toggle.
	 */
	public String previousRoutingNumber = "";
	public TransferFormInput routingNumberInput;
	public TransferFormInput percentageInput;
	/**
	 * After onCreate succeeds, this holds the whole masked account number rather than just four
	 * digits, and resetMaskedInput compares field text against it.
	 */
	public String accountLast4;
	/**
	 * Number to send for validation; validatingRoutingNumber tells proceed() to validate it
	 * instead of submitting the transfer.
	 */
	public String pendingRoutingNumber;
	public boolean validatingRoutingNumber = false;
	public RecurringTransferInfo transferInfo;
	public TransferValidator validator;
	/**
	 * Each field gets its own watcher built with this activity, and onCreate passes it into that
	 * field's TransferFormInput.
	 */
	public final RecurringRoutingValidator routingNumberWatcher = new RecurringRoutingValidator(this);
	public final RecurringRoutingConfirmValidator confirmRoutingNumberWatcher = new RecurringRoutingConfirmValidator(this);
	public final RecurringAccountValidator accountNumberWatcher = new RecurringAccountValidator(this);
	public final RecurringAccountConfirmValidator confirmAccountNumberWatcher = new RecurringAccountConfirmValidator(this);
	public final RecurringPercentageValidator percentageWatcher = new RecurringPercentageValidator(this);
	public SecurityService presenter;

	// Clears a prefilled masked account field once its text no longer matches the masked value.
	public static void resetMaskedInput(RecurringTransferActivity activity, TransferFormInput input) {
		// Calling getClass() on the parameter makes a null activity fail at once with a
		// NullPointerException.
		activity.getClass();
		// Any edit away from the prefilled masked value switches the field to secure entry and
		// clears it, so the account number is retyped in full.
		if (!input.isSecureInputType() && !input.getText().equals(activity.accountLast4)) {
			input.setSecureInputType();
			input.setText("");
		}
	}

	@OnCheckedChanged
	public void consentCheckBoxChanged() {
		// If the routing number is unchanged since the last accepted one (ignoring case), only
		// Done is re-evaluated, and that includes the consent box state.
		if (this.previousRoutingNumber.equalsIgnoreCase(this.routingNumberInput.getText())) {
			this.updateDoneButton(this.isFormValid());
		} else {
			String text = this.routingNumberInput.getText();
			if (!text.equalsIgnoreCase(this.previousRoutingNumber)) {
				// When the number has changed, the screen name is recorded in AppConstants, the
				// number is kept as pending and the flag is set, so the next proceed() sends
				// validateRoutingNumber. n3_2.k is then called with this activity.
				AppConstants.screenName = this.getString(R.string.screen_recurring_transfer);
				this.validatingRoutingNumber = true;
				this.pendingRoutingNumber = text;
				n3_2.k(this);
			}
		}
	}

	@Override
	@OnClick
	public void onBackPressed() {
		this.openTransfers();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// ButterKnife.bind must follow addViewToContainer so the checkboxes and spinner in the
		// inflated layout can be found.
		this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_recurring_transfer, null, false);
		addViewToContainer(this.binding.getRoot(), R.id.content_layout);
		ButterKnife.bind(this);
		AppComponent componentHolder = ((EpcContainer) getApplication()).appComponent;
		AltAuthCheckService component = (AltAuthCheckService) ((Provider) componentHolder.altAuthCheckServiceProvider).get();
		this.sessionApi = (SessionService) ((Provider) componentHolder.sessionServiceProvider).get();
		this.presenter = (SecurityService) ((Provider) componentHolder.securityServiceProvider).get();
		updateDoneButton(false);
		this.validator = new TransferValidator(1);
		// Without extras, an error with an action (listener tag 1) is shown and onCreate returns,
		// leaving transferInfo and every form input unset.
		if (this.getIntent().getExtras() == null) {
			this.messageHelper.showErrorWithAction(this.getString(R.string.api_error_message), new RecurringDialogClickListener(this, 1));
			return;
		} else {
			this.transferInfo = (RecurringTransferInfo) this.getIntent().getExtras().getSerializable("TRANSFER_INFO_KEY");
		}
		RecurringAccountConfirmValidator confirmAccountWatcher = this.confirmAccountNumberWatcher;
		RecurringAccountValidator accountWatcher = this.accountNumberWatcher;
		Spinner findViewById = this.spinner;
		String[] accountTypes = {getString(R.string.transfers_accountTypeChecking),
			getString(R.string.transfers_accountTypeSavings)};
		// A null status leaves the enabled checkbox as laid out; otherwise only an exact "Y"
		// checks it.
		if (this.transferInfo.getFundTransferStatus() != null) {
			enabledCheckbox.setChecked(this.transferInfo.getFundTransferStatus().equals("Y"));
		}
		findViewById.setAdapter(new dropdown.AlertTypeAdapter(this, accountTypes));
		// Spinner positions are 0 for checking and 1 for savings, and any type other than "S"
		// (ignoring case) selects checking.
		this.spinner.setSelection(this.transferInfo.getAccountType().equalsIgnoreCase("S") ? 1 : 0);
		this.spinner.setOnItemSelectedListener(this);
		try {
			// The decrypted number replaces the encrypted one in transferInfo, which is why
			// proceed() encrypts it again.
			String replaceAll = AppUtils.decryptAes(this.transferInfo.getBankAccountNbr());
			this.transferInfo.setBankAccountNbr(replaceAll);
			this.accountLast4 = replaceAll.substring(replaceAll.length() - 4);
			// Digits become bullets and the last four are restored, so "123456789" gives
			// "•••••6789". That string replaces accountLast4 and prefills both account fields.
			String next = this.accountLast4 = replaceAll.replaceAll("[0-9]", "\u2022").substring(0, replaceAll.length() - 4) + this.accountLast4;
			this.accountNumberInput = new TransferFormInput(next, accountWatcher, null);
			this.accountNumberInput.setMaxLengthEnable(true);
			this.accountNumberInput.setMaxLength(17);
			this.confirmAccountNumberInput = new TransferFormInput(this.accountLast4, confirmAccountWatcher, null);
			this.confirmAccountNumberInput.setMaxLengthEnable(true);
			this.confirmAccountNumberInput.setMaxLength(17);
		} catch (Exception exception) {
			exception.printStackTrace();
			this.accountNumberInput = new TransferFormInput("", accountWatcher, null);
			this.accountNumberInput.setMaxLengthEnable(true);
			this.accountNumberInput.setMaxLength(17);
			this.confirmAccountNumberInput = new TransferFormInput("", confirmAccountWatcher, null);
			this.confirmAccountNumberInput.setMaxLengthEnable(true);
			this.confirmAccountNumberInput.setMaxLength(17);
		}
		this.binding.setAccountNumberInput(this.accountNumberInput);
		this.binding.setConfirmAccountNumberInput(this.confirmAccountNumberInput);
		String bankRoutingNbr = this.transferInfo.getBankRoutingNbr();
		// Both routing fields start with the stored number so they match, and only the first one
		// gets a name-change listener.
		this.routingNumberInput = new TransferFormInput(bankRoutingNbr, this.routingNumberWatcher, new RecurringNameChangeListener(this));
		this.binding.setRoutingNumberInput(this.routingNumberInput);
		this.confirmRoutingNumberInput = new TransferFormInput(bankRoutingNbr, this.confirmRoutingNumberWatcher, null);
		this.binding.setConfirmRoutingNumberInput(this.confirmRoutingNumberInput);
		String empty = "";
		// A stored percentage of 0 shows an empty field instead of "0"; 25 shows as "25".
		String second = this.transferInfo.getPercentage() != 0 ? String.valueOf(this.transferInfo.getPercentage()) : empty;
		this.percentageInput = new TransferFormInput(second, this.percentageWatcher, null);
		this.percentageInput.setMaxLengthEnable(true);
		// The percentage length limit comes from AppConstants.percentageMaxLength.
		this.percentageInput.setMaxLength(AppConstants.percentageMaxLength);
		this.binding.setPercentageInput(this.percentageInput);
		this.showTitle(getString(R.string.transfers_recurring));
		Analytics.logScreen(this, R.string.screen_recurring_transfer);
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long n2) {
		// Maps position 0 to "C" and any other position to "S", which proceed() sends as the
		// account type.
		this.transferInfo.setAccountType((n == 0) ? "C" : "S");
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}

	public final void openTransfers() {
		// 131072 = FLAG_ACTIVITY_REORDER_TO_FRONT
		this.navigator.startActivityWithFlags(131072, TransfersActivity.class);
	}

	@OnClick
	public void doneTapped() {
		// The confirmation title uses the enabling or disabling wording depending on the enabled
		// box, and Yes goes to a RecurringDialogClickListener with tag 0.
		this.messageHelper.showConfirmation(this.enabledCheckbox.isChecked() ? R.string.transfers_recurring_alert_confirmation_title : R.string.transfers_recurring_alert_confirmation_disable_title,
			R.string.yes, new RecurringDialogClickListener(this, 0), null);
	}

	@Override
	public final void saveRoutingNumber() {
		// Accepting the current number means a later consent toggle with the same number skips
		// validation, and Done is then re-evaluated at once.
		this.previousRoutingNumber = this.routingNumberInput.getText();
		this.updateDoneButton(this.isFormValid());
	}

	@Override
	public final void proceed() {
		if (this.validatingRoutingNumber) {
			// Cleared before sending, so the following proceed() submits the recurring transfer.
			this.validatingRoutingNumber = false;
			ValidateRoutingNumberForm formItem = new ValidateRoutingNumberForm();
			formItem.setRoutingNumber(this.pendingRoutingNumber);
			SecurityService presenter = this.presenter;
			// The trailing integer differs per request: 12 for routing validation and 11 for the
			// recurring transfer.
			presenter.api.validateRoutingNumber(formItem).enqueue(new ApiResponseCallback(presenter, this, 12));
		} else {
			TransferFundsRecurringForm formItem = new TransferFundsRecurringForm();
			formItem.setAccountType(this.transferInfo.getAccountType());
			formItem.setBankAccountNbr(AppUtils.encryptAes(this.transferInfo.getBankAccountNbr()));
			formItem.setBankRoutingNbr(this.transferInfo.getBankRoutingNbr());
			// The enabled box is sent as "Y" or "N"; it is not stored in transferInfo.
			formItem.setFundsTransferStatus((this.enabledCheckbox.isChecked()) ? "Y" : "N");
			// The percentage is read from transferInfo, not from the text in percentageInput.
			formItem.setPercentage(this.transferInfo.getPercentage());
			SecurityService presenter = this.presenter;
			presenter.api.transferFundsRecurring(formItem).enqueue(new ApiResponseCallback(presenter, this, 11));
		}
	}

	public final boolean isFormValid() {
		// Every clause runs because of the non-short-circuit &. The percentage text must be
		// non-empty and must not start with "0", so "0" and "05" fail while "5" passes. Consent
		// must be checked, so unchecking it disables Done whenever consentCheckBoxChanged
		// re-evaluates.
		return this.validator.isTransferInfoValid(this.transferInfo) & ((RegexValidator) this.validator.accountNumberValidator).isValid(this.accountNumberInput.getText()) & this.routingNumberInput.getIsValid() & (!this.percentageInput.getText().isEmpty() && !this.percentageInput.getText().startsWith("0"))
			 & this.routingNumberInput.getText().equals(this.confirmRoutingNumberInput.getText()) & this.accountNumberInput.getText().equals(this.confirmAccountNumberInput.getText()) & this.consentCheckbox.isChecked();
	}

	@Override
	public final void showError(ApiErrorCode apiErrorCode) {
		SimpleDateFormat dateFormat = Analytics.DATE_FORMAT;
		// Each failure logs the recurring transfer flow event and hides progress before any dialog
		// appears.
		FirebaseAnalytics.getInstance(this).logEvent("flow_automatic_deposits_transfer", Analytics.createEventBundle(true));
		lifecycleHelper.hideProgress();
		// A blacklisted destination gets its own error with an action (listener tag 6). Any other
		// error shows its message and re-enables Done only if the form still validates.
		if (apiErrorCode == ApiErrorCode.ApiError_2138_One_Time_Transfer_BlackListed) {
			this.messageHelper.showErrorWithAction(this.getString(R.string.transfers_error_M2138), new RecurringDialogClickListener(this, 6));
		} else {
			this.messageHelper.showMessage(this.getString(apiErrorCode.messageId));
			updateDoneButton(isFormValid());
		}
	}

	/**
	 * Handles the recurring transfer response after logging the flow event and hiding progress.
	 */
	public final void onTransferResult(TransferFundsRecurringReturnInfo transferFundsRecurringReturnInfo) {
		SimpleDateFormat dateFormat = Analytics.DATE_FORMAT;
		FirebaseAnalytics.getInstance(this).logEvent("flow_automatic_deposits_transfer", Analytics.createEventBundle(true));
		lifecycleHelper.hideProgress();
		if (transferFundsRecurringReturnInfo != null) {
			// NOC code "D00" or "D01" (ignoring case) leads to the grey-message error with
			// listener tag 2. Any other code, including null, leads to the success dialog.
			if (!"D00".equalsIgnoreCase(transferFundsRecurringReturnInfo.getAccountNocCode()) && !"D01".equalsIgnoreCase(transferFundsRecurringReturnInfo.getAccountNocCode())) {
				String s;
				// The bank name is put into the message only when it is non-null and non-empty.
				if (transferFundsRecurringReturnInfo.getBankName() != null && !transferFundsRecurringReturnInfo.getBankName().isEmpty()) {
					s = this.getString(R.string.transfers_recurring_alert_success_messageWithBankName, transferFundsRecurringReturnInfo.getBankName());
				} else {
					s = this.getString(R.string.transfers_recurring_alert_success_message);
				}
				String title = this.getString(R.string.transfers_recurring_alert_success_title);
				RecurringDialogClickListener dialogOnClickListener = new RecurringDialogClickListener(this, 3);
				// The two buttons of the success dialog get listeners with tags 3 and 4.
				this.messageHelper.showConfirmDialog(title, s, R.string.transfers_goToAlerts, R.string.ok, dialogOnClickListener, new RecurringDialogClickListener(this, 4));
			} else {
				this.messageHelper.showErrorWithAction(getString(R.string.transfers_greyMessage), new RecurringDialogClickListener(this, 2));
			}
		} else if (!this.enabledCheckbox.isChecked()) {
			String title = this.getString(R.string.transfers_recurring_alert_disable_success_message);
			this.messageHelper.showErrorWithAction(title, new RecurringDialogClickListener(this, 5));
		}
	}

	@Override
	public final void showFieldError(ApiErrorCode apiErrorCode) {
		// A server rejection of the routing number is shown on that field, and Done is disabled.
		this.routingNumberInput.setTemporaryError(this.getString(apiErrorCode.messageId));
		this.updateDoneButton(false);
	}
}
