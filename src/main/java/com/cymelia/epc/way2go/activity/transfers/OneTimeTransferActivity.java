/*
 * Collects and submits a one-time transfer of funds to a bank account, starting from a
 * OneTimeTransferInfo in the intent extras. onCreate shows the available balance, prefills both
 * account fields with a masked form of the decrypted account number and both routing fields with
 * the stored routing number, and gives each field its own watcher object. The watchers and dialog
 * listeners call back into this activity. They share state held in transferInfo,
 * previousRoutingNumber, pendingRoutingNumber and validatingRoutingNumber. proceed() sends either
 * a routing-number validation or the transfer request depending on that flag, and showError and
 * showFieldError handle failed responses.
 */
package com.cymelia.epc.way2go.activity.transfers;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.OneTimeTransferInfo;
import com.cymelia.epc.way2go.model.TransferFormInput;
import com.cymelia.epc.way2go.model.TransferFundsOneTimeForm;
import com.cymelia.epc.way2go.model.ValidateRoutingNumberForm;

import analytics.Analytics;

import app.api.AltAuthCheckService;
import app.api.ApiResponseCallback;
import app.api.SecurityService;
import app.api.SessionService;

import callbacks.ActivityResultCallbacks;

import bindings.ActivityOneTimeTransferBinding;

import di.AppComponent;

import app.apierror.ApiErrorCode;

import host.OneTimeTransferHost;
import host.RoutingNumberHost;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Provider;

import app.alerts.AppUtils;
import app.alerts.OneTimeAccountConfirmValidator;
import app.alerts.OneTimeAccountValidator;
import app.alerts.OneTimeAmountValidator;
import app.alerts.OneTimeDialogClickListener;
import app.alerts.OneTimeNameChangeListener;
import app.alerts.OneTimeRoutingConfirmValidator;
import app.alerts.OneTimeRoutingValidator;

import transfervalidation.TransferValidator;

import validation.RegexValidator;

public class OneTimeTransferActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, OneTimeTransferHost, RoutingNumberHost, ActivityResultCallbacks {
	public static final int NO_FLAGS = 0;
	public ActivityOneTimeTransferBinding binding;
	@BindView(R.id.one_time_transfer_balance_textView)
	TextView balanceTextView;
	public TransferFormInput accountNumberInput;
	public TransferFormInput amountInput;
	public TransferFormInput confirmAccountNumberInput;
	public TransferFormInput confirmRoutingNumberInput;
	/**
	 * Routing number recorded by saveRoutingNumber; it starts as an empty string rather than null,
	 * so string comparisons on it do not throw.
	 */
	public String previousRoutingNumber = "";
	public TransferFormInput routingNumberInput;
	@BindView(R.id.account_spinner_type_dropdown)
	Spinner spinner;
	/**
	 * After onCreate decrypts the account, this holds the whole masked account number (bullets
	 * plus the last four digits), which is the value resetMaskedInput compares against.
	 */
	public String accountLast4;
	/**
	 * Routing number waiting for server validation; validatingRoutingNumber chooses which request
	 * proceed() sends, and proceed() clears it before sending.
	 */
	public String pendingRoutingNumber;
	public boolean validatingRoutingNumber = false;
	public OneTimeTransferInfo transferInfo;
	public TransferValidator validator;
	/**
	 * Each field gets its own watcher built with this activity, and onCreate passes it into that
	 * field's TransferFormInput.
	 */
	public final OneTimeRoutingValidator routingNumberWatcher = new OneTimeRoutingValidator(this);
	public final OneTimeRoutingConfirmValidator confirmRoutingNumberWatcher = new OneTimeRoutingConfirmValidator(this);
	public final OneTimeAccountValidator accountNumberWatcher = new OneTimeAccountValidator(this);
	public final OneTimeAccountConfirmValidator confirmAccountNumberWatcher = new OneTimeAccountConfirmValidator(this);
	public final OneTimeAmountValidator amountWatcher = new OneTimeAmountValidator(this);
	public SecurityService presenter;

	// Clears a prefilled masked account field once its text no longer matches the masked value.
	public static void resetMaskedInput(OneTimeTransferActivity activity, TransferFormInput input) {
		// Calling getClass() on the parameter makes a null activity fail at once with a
		// NullPointerException.
		activity.getClass();
		// A field counts as untouched only while it is not yet secure and still shows the masked
		// value. Any edit away from that value switches the field to secure entry and wipes it, so
		// the user retypes the whole number instead of editing around the bullets.
		if (!input.isSecureInputType() && !input.getText().equals(activity.accountLast4)) {
			input.setSecureInputType();
			input.setText("");
		}
	}

	@Override
	@OnClick
	public void onBackPressed() {
		// 131072 = FLAG_ACTIVITY_REORDER_TO_FRONT
		navigator.startActivityWithFlags(131072, TransfersActivity.class);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The binding is inflated and then added to the base layout's content container.
		// ButterKnife.bind has to come after addViewToContainer, or it cannot find the balance
		// text and spinner inside that layout.
		this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_one_time_transfer, null, false);
		addViewToContainer(this.binding.getRoot(), R.id.content_layout);
		ButterKnife.bind(this);
		// Precondition: the extras must be present and must hold the transfer info under this key.
		this.transferInfo = (OneTimeTransferInfo) getIntent().getExtras().getSerializable("TRANSFER_INFO_KEY");
		// Locale.ENGLISH fixes comma grouping and a dot decimal whatever the device locale. With
		// at least two fraction digits, 1234.5 prints as "$1,234.50".
		DecimalFormat decimalFormat = new DecimalFormat("$###,###,###.##", new DecimalFormatSymbols(Locale.ENGLISH));
		decimalFormat.setMinimumFractionDigits(2);
		String format = decimalFormat.format(this.transferInfo.getAvailableBalance());
		this.balanceTextView.setText(format);
		AppComponent componentHolder = ((EpcContainer) getApplication()).appComponent;
		AltAuthCheckService component = (AltAuthCheckService) ((Provider) componentHolder.altAuthCheckServiceProvider).get();
		this.sessionApi = (SessionService) ((Provider) componentHolder.sessionServiceProvider).get();
		this.presenter = (SecurityService) ((Provider) componentHolder.securityServiceProvider).get();
		// Done starts disabled until the form is judged valid.
		updateDoneButton(false);
		this.validator = new TransferValidator(0);
		OneTimeAccountConfirmValidator confirmAccountWatcher = this.confirmAccountNumberWatcher;
		OneTimeAccountValidator accountWatcher = this.accountNumberWatcher;
		Spinner findViewById = this.spinner;
		String[] accountTypes = {getString(R.string.transfers_accountTypeChecking),
			getString(R.string.transfers_accountTypeSavings)};
		findViewById.setAdapter(new dropdown.AlertTypeAdapter(this, accountTypes));
		// Spinner positions are 0 for checking and 1 for savings. Any account type other than "S"
		// (ignoring case) selects checking.
		this.spinner.setSelection(this.transferInfo.getAccountType().equalsIgnoreCase("S") ? 1 : 0);
		this.spinner.setOnItemSelectedListener(this);
		try {
			// The stored account number arrives encrypted. It is written back into transferInfo in
			// plain form, which is why proceed() encrypts it again before sending.
			String replaceAll = AppUtils.decryptAes(this.transferInfo.getBankAccountNbr());
			this.transferInfo.setBankAccountNbr(replaceAll);
			this.accountLast4 = replaceAll.substring(replaceAll.length() - 4);
			// Every digit becomes a bullet, then the last four are restored: "123456789" gives
			// "•••••6789". The masked string replaces accountLast4 and prefills both account
			// fields, so they start out equal.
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
		// Only the routing field gets a name-change listener. Both routing fields start with the
		// stored number, so they match at first.
		this.routingNumberInput = new TransferFormInput(bankRoutingNbr, this.routingNumberWatcher, new OneTimeNameChangeListener(this));
		this.binding.setRoutingNumberInput(this.routingNumberInput);
		this.confirmRoutingNumberInput = new TransferFormInput(bankRoutingNbr, this.confirmRoutingNumberWatcher, null);
		this.binding.setConfirmRoutingNumberInput(this.confirmRoutingNumberInput);
		// The amount starts empty, so isFormValid fails until an amount is entered.
		this.amountInput = new TransferFormInput("", this.amountWatcher, null);
		this.binding.setAmountInput(this.amountInput);
		showTitle(getString(R.string.transfers_oneTime));
		Analytics.logScreen(this, R.string.screen_one_time_transfer);
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long n2) {
		// Maps the spinner position back to the code sent with the transfer: 0 gives "C", and any
		// other position gives "S".
		this.transferInfo.setAccountType((n == 0) ? "C" : "S");
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}

	@OnClick
	public void doneTapped() {
		// Nothing is sent here; the Yes button of the confirmation goes to a
		// OneTimeDialogClickListener with tag 0.
		this.messageHelper.showConfirmation(R.string.transfers_oneTime_alert_confirmation_title, R.string.yes, new OneTimeDialogClickListener(this, 0), null);
	}

	@Override
	public final void saveRoutingNumber() {
		this.previousRoutingNumber = this.routingNumberInput.getText();
	}

	@Override
	public final void proceed() {
		if (this.validatingRoutingNumber) {
			// The flag is cleared before the request, so the next proceed() sends the transfer
			// instead of repeating the validation.
			this.validatingRoutingNumber = false;
			ValidateRoutingNumberForm formItem = new ValidateRoutingNumberForm();
			formItem.setRoutingNumber(this.pendingRoutingNumber);
			SecurityService presenter = this.presenter;
			// The trailing integer given to ApiResponseCallback differs per request: 12 for
			// routing validation and 10 for the one-time transfer.
			presenter.api.validateRoutingNumber(formItem).enqueue(new ApiResponseCallback(presenter, this, 12));
		} else {
			TransferFundsOneTimeForm formItem = new TransferFundsOneTimeForm();
			formItem.setAccountType(this.transferInfo.getAccountType());
			// The plain account number kept in transferInfo since onCreate is encrypted again for
			// the request.
			formItem.setBankAccountNbr(AppUtils.encryptAes(this.transferInfo.getBankAccountNbr()));
			formItem.setBankRoutingNbr(this.transferInfo.getBankRoutingNbr());
			// The amount is read from transferInfo, not from the text in amountInput.
			formItem.setAmount(this.transferInfo.getAmountRaw());
			SecurityService presenter = this.presenter;
			presenter.api.transferFundsOneTime(formItem).enqueue(new ApiResponseCallback(presenter, this, 10));
		}
	}

	public final boolean isFormValid() {
		// Uses non-short-circuit &, so every check runs even after one fails. Requires a valid
		// transferInfo, a non-empty amount that the validator accepts, a routing field marked
		// valid, an account number matching the validator's regex, and each confirm field equal to
		// its original. An untouched account pair passes the equality check because both fields
		// start with the same masked string, but it must still satisfy the regex.
		return this.validator.isTransferInfoValid(this.transferInfo) & (this.validator.isValidAmount(this.amountInput.getText()) && !this.amountInput.getText().isEmpty())
			 & this.routingNumberInput.getIsValid() & ((RegexValidator) this.validator.accountNumberValidator).isValid(this.accountNumberInput.getText()) & this.routingNumberInput.getText().equals(this.confirmRoutingNumberInput.getText()) & this.accountNumberInput.getText().equals(this.confirmAccountNumberInput.getText());
	}

	@Override
	public final void showError(ApiErrorCode apiErrorCode) {
		SimpleDateFormat dateFormat = Analytics.DATE_FORMAT;
		// Each failure logs the one-time transfer flow event and hides the progress indicator
		// before showing anything.
		FirebaseAnalytics.getInstance(this).logEvent("flow_one_time_transfer", Analytics.createEventBundle(false));
		lifecycleHelper.hideProgress();
		// A blacklisted destination gets its own error with an action (listener tag 3). Other
		// errors show their message and re-enable Done only if the form still validates, so the
		// user can retry.
		if (apiErrorCode == ApiErrorCode.ApiError_2138_One_Time_Transfer_BlackListed) {
			this.messageHelper.showErrorWithAction(this.getString(R.string.transfers_error_M2138), new OneTimeDialogClickListener(this, 3));
		} else {
			this.messageHelper.showMessage(this.getString(apiErrorCode.messageId));
			updateDoneButton(isFormValid());
		}
	}

	@Override
	public final void showFieldError(ApiErrorCode apiErrorCode) {
		// A server rejection of the routing number is shown on that field, and Done is disabled.
		this.routingNumberInput.setTemporaryError(this.getString(apiErrorCode.messageId));
		this.updateDoneButton(false);
	}
}
