/*
 * First sign-up step: takes a card number and CVV, encrypts them into a ValidationTypeForm and
 * sends it through getValidationType. onCreate binds two required, numeric FormFieldModel objects
 * to the content_card_cvv layout, and one validationProvider serves both. updateButtons enables
 * done and continue only when both models are valid. A tap on done runs buildFormFields, which
 * builds the form and shows progress; proceed then sends that form. Errors come either through
 * onApiError or as an ApiErrorEvent on the event bus, and both paths hide progress and show the
 * message.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.R.layout;
import com.cymelia.epc.way2go.R.string;
import com.cymelia.epc.way2go.activity.add_mobile_number.ConfigurableProvider;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.model.ValidationTypeForm;

import app.alerts.AppUtils;
import app.api.ProfileService;
import app.apierror.ApiErrorCode;
import app.form.FormFieldModel;
import app.network.ResponseCallback;
import app.ui2.AppConstants;

import app.events.ApiErrorEvent;
import events.ApiErrorListener;

import analytics.Analytics;

import org.greenrobot.eventbus.Subscribe;

import callbacks.ActivityResultCallbacks;

import signup.SignUpBaseActivity;
import signup.SignUpCardCvvDialogListener;

/**
 * code to Validate the card
 */
public class SignUpCardCvvActivity extends SignUpBaseActivity implements ApiErrorListener, ActivityResultCallbacks {
    /**
     * The binding class looks this button up with findViewById, so it may be null; updateButtons
     * checks for that.
     */
    @BindView(R.id.continue_btn)
    Button continueButton;
    /**
     * Both views are optional in the binding; onCreate touches them only when present.
     */
    @BindView(R.id.instructions_label_tv) protected TextView instructionsLabel;
    @BindView(R.id.privacy_policy_tv)    protected TextView privacyPolicy;
    public FormFieldModel cardNumberModel;
    public FormFieldModel cvvModel;
    /**
     * Built by buildFormFields and sent by proceed.
     */
    public ValidationTypeForm validationForm;
    public final ConfigurableProvider validationProvider = new ConfigurableProvider(4, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNumberModel = new FormFieldModel();
        cvvModel = new FormFieldModel();
        // One provider serves both models, so a validation change in either field reaches the same
        // listener.
        cardNumberModel.validationListener = validationProvider;
        cvvModel.validationListener = validationProvider;

        // The flags are set before the models are bound below, so the first executePendingBindings
        // reads them.
        cardNumberModel.required = true;
        cardNumberModel.notifyPropertyChanged(17);
        cvvModel.required = true;
        cvvModel.notifyPropertyChanged(17);

        cardNumberModel.numeric = true;
        cvvModel.numeric = true;

        // Without a content container the layout becomes the whole content view; otherwise it is
        // inflated into contentLayout and attached. Both branches bind the same two models and
        // flush the bindings at once.
        if (contentLayout == null) {
            ViewDataBinding binding = DataBindingUtil.setContentView(this, layout.content_card_cvv);
            binding.setVariable(4,cardNumberModel);
            binding.setVariable(5,cvvModel);
            binding.executePendingBindings();
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layout.content_card_cvv, contentLayout, true);
            binding.setVariable(4, cardNumberModel);
            binding.setVariable(5, cvvModel);
            binding.executePendingBindings();
        }

        // Runs after the layout exists so the ButterKnife lookups can find the views.
        ButterKnife.bind(this);

        if (instructionsLabel != null) {
            instructionsLabel.setText(string.cardCvv_instructions);
        }

        if (privacyPolicy != null) {
            privacyPolicy.setOnClickListener(new SignUpCardCvvDialogListener(this, 1));
        }

        // Both continue controls start disabled until updateButtons sees two valid models.
        updateDoneButton(false);
        setButtonState(false, continueButton);
        SignUpCardCvvDialogListener listener = new SignUpCardCvvDialogListener(this, 0);
        continueButton.setOnClickListener(listener);
        Analytics.logScreen(this, string.screen_sign_up_cardNbr);

    }

    @Override
    public void onApiError(ApiErrorCode errorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(errorCode.messageId));
    }

    @Override
    public void onBackPressed() {
        navigator.startActivityFor(LoginActivity.class);
    }

    @Subscribe
    @Override
    public void onEvent(ApiErrorEvent event) {
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(event.errorCode.messageId));
    }

    @Override
    public void proceed() {
        // Relies on buildFormFields having set validationForm, whose card number and CVV are
        // already encrypted.
        ProfileService profileService = accountApi;
        ValidationTypeForm validation = validationForm;
        profileService.api.getValidationType(validation)
                .enqueue(new ResponseCallback(profileService, this, 5));
    }

    @OnClick(R.id.cancel)
    public void cancelClicked() {
        navigator.startActivityFor(LoginActivity.class);
    }

    @OnClick(R.id.done)
    public void doneTapped() {
        buildFormFields();
    }

    public void buildFormFields() {
        // A fresh form is built on each tap, and both values go through AppUtils.encryptAes.
        // SignUpAuthActivity copies the values of the ValidationTypeForm it receives unchanged, so
        // no second encryption happens there.
        validationForm = new ValidationTypeForm();
        validationForm.setCardNbr(AppUtils.encryptAes(cardNumberModel.value));
        validationForm.setCvv(AppUtils.encryptAes(cvvModel.value));
        AppConstants.screenName = getString(string.screen_sign_up_cardNbr);
        n3_2.k(this);
        lifecycleHelper.showProgress();
    }

    /**
     * Enables the continue controls once both the card number and the CVV are valid.
     */
    public static void updateButtons(SignUpCardCvvActivity cardCvvActivity) {
        // Example: a valid card number with an invalid CVV leaves both controls disabled.
        cardCvvActivity.updateDoneButton(cardCvvActivity.cardNumberModel.valid
                && cardCvvActivity.cvvModel.valid);
        if (cardCvvActivity.continueButton != null) {
            cardCvvActivity.setButtonState(cardCvvActivity.cardNumberModel.valid
                    && cardCvvActivity.cvvModel.valid, cardCvvActivity.continueButton);
        }
    }

}
