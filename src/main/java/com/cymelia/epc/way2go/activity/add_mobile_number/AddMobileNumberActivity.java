/*
 * Lets the user enter a mobile number and pick a carrier on a one-field form, then saves them as
 * notice preferences through the profile service. The form's validation listener turns the done
 * and save buttons on and off as the input changes. Both buttons are bound under the name
 * doneTapped, which needs a network connection and a presenter. A success ends the screen with
 * RESULT_OK, while a failure either flags the number field or shows a message.
 */
package com.cymelia.epc.way2go.activity.add_mobile_number;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.form.Form;
import com.cymelia.epc.way2go.activity.form.FormSection;
import com.cymelia.epc.way2go.activity.form.field.FormEditTextCarrierMNPField;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.SetNoticePreferenceForm;

import app.network.ResponseCallback;

import di.AppComponent;

import listener.ToggleCallback;

import validation.RegexValidator;

import kotlinx.coroutines.internal.k_2;

import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.SessionService;

import ui.NoticePreferenceView;

import app.alerts.AppUtils;

import app.apierror.ApiErrorCode;

import callbacks.ActivityResultCallbacks;

import app.ui2.AppConstants;

import dropdown.AlertTypeAdapter;

import analytics.Analytics;

import javax.inject.Provider;

public class AddMobileNumberActivity extends BaseActivity implements ToggleCallback, NoticePreferenceView, ActivityResultCallbacks {

	@BindView(R.id.save_btn)
	Button saveButton;

	/**
	 * Built in onCreate and read again in proceed and onRequestFailed; its spinner holds the
	 * carrier list.
	 */
	public FormEditTextCarrierMNPField mobileNumberField;
	public ProfileService presenter;
	/**
	 * Kind 0 sends validation changes back to this activity's done and save buttons.
	 */
	public final ConfigurableProvider validationListener = new ConfigurableProvider(0, this);

	public static final int MODE_ADD_MOBILE = 0;

	@OnClick
	public void doneTapped() {
		// Without a connection or a presenter the tap does nothing and no progress is shown.
		if (checkNetworkConnection() && presenter != null) {
			AppConstants.screenName = getString(R.string.screen_add_mobile_number);
			lifecycleHelper.showProgress();
			n3_2.k(this);
		}
	}

	@Override
	public final void proceed() {
		// The masked text (212) 555-1234 is sent as 2125551234.
		final String phoneNumber = AppUtils.stripNonNumeric(mobileNumberField.getValue());
		// The carrier is sent as its 1-based spinner position, so the first entry goes as 1.
		final String serviceProviderIndex = String.valueOf(mobileNumberField.getSpinner().getSelectedItemPosition() + 1);
		final SetNoticePreferenceForm form = new SetNoticePreferenceForm();
		form.setNotifMobileNumber(phoneNumber);
		form.setMobileServiceProvider(serviceProviderIndex);

		final ProfileService presenter = this.presenter;
		presenter.api.setNoticePreference(form).enqueue(new ResponseCallback(presenter, this, 14));
	}

	@Override
	@OnClick
	public void onBackPressed() {
		finish();
	}

	@Override
	public final void onRequestFailed(final ApiErrorCode error) {
		lifecycleHelper.hideProgress();
		String errorMessage = getString(error.messageId);
		final String errorId = ApiErrorCode.findKey(error);
		// These two codes are about the number itself, so the error is shown on the field along
		// with the entered value; any other code gets only a general message.
		if (errorId.equalsIgnoreCase("M2132") || errorId.equalsIgnoreCase("M1912")) {
            mobileNumberField.setFieldInvalid(String.format(getString(R.string.validation_error_M2132, mobileNumberField.getValue())));
        }
        else {
            messageHelper.showMessage(errorMessage);
        }
	}

	@Override
	public final void onCreate(final Bundle savedInstance) {
		super.onCreate(savedInstance);

		addLayout(R.layout.activity_add_mobile_number);
		ButterKnife.bind(this);
		AppComponent appComponent = ((EpcContainer) getApplication()).appComponent;
		AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) appComponent.altAuthCheckServiceProvider).get();
		sessionApi = (SessionService) ((Provider) appComponent.sessionServiceProvider).get();
		presenter = (ProfileService) ((Provider) appComponent.profileServiceProvider).get();
		showTitle(getString(R.string.addmpn_mpnTitle));
		Analytics.logScreen(this, R.string.screen_add_mobile_number);
		setDoneButtonForward();
		// Both buttons start disabled until the form reports valid input.
		updateDoneButton(false);
		setButtonState(false, saveButton);

		final Form createForm = new Form(this);
		createForm.setFormValidationListener(validationListener);
		final FormSection section = new FormSection(this);
		mobileNumberField = new FormEditTextCarrierMNPField(this);
		mobileNumberField.setLabel(getString(R.string.userProfile_mobilePhoneNumber));
		mobileNumberField.setHint(getString(R.string.addmpn_hint));
		// The pattern needs the masked form with an area code starting 2 to 9: (212) 555-1234
		// passes, while (112) 555-1234 fails.
		mobileNumberField.addValidator(new RegexValidator("\\([2-9]\\d{2}\\) \\d{3}-\\d{4}", getString(R.string.alerts_phoneNumber_invalid)));
		mobileNumberField.setNumerical(true);
		mobileNumberField.setMask("(XXX) XXX-XXXX");
		mobileNumberField.setFieldOptional(false);
		mobileNumberField.setCarrierAlwaysVisible(true);
		mobileNumberField.getSpinner().setAdapter(new AlertTypeAdapter(this, k_2.a()));
		section.addField(mobileNumberField);
		createForm.addSection(section);
		addViewToContainer(createForm, R.id.add_mobile_layout);
	}

	// ToggleCallback implementation
	@Override
	public final void setDoneButtonEnabled(final boolean enabled) {
		updateDoneButton(enabled);
		if (saveButton != null) {
			setButtonState(enabled, saveButton);
		}
	}

	@Override
	public final void onPreferenceUpdated() {
		lifecycleHelper.hideProgress();
		// An empty intent with RESULT_OK tells the caller the number was saved.
		setResult(RESULT_OK, new Intent());
		finish();
	}
}
