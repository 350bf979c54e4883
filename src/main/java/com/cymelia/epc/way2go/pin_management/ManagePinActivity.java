/*
 * Screen that takes PIN entries in steps and submits them, either within registration or from the
 * drawer menu. onCreate picks the layout from the intent extras and sets pinOperation.
 * applyPinOperation then sets the title, instructions, success text and the form's op type. Each
 * press of done or continue runs handlePinEntry, which fills in order the current PIN (only for
 * CHANGE_PIN), newPin and confirmPin. proceed sends either the language update or the encrypted
 * PIN form through ApiResponseCallback. showError empties every step so that entry restarts.
 */
package com.cymelia.epc.way2go.pin_management;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.ManagePinForm;
import com.cymelia.epc.way2go.model.UpdatePersonLanguageForm;
import com.cymelia.epc.way2go.view.pinView.PinView;

import java.util.Locale;

import app.api.ApiResponseCallback;
import app.api.AltAuthCheckService;
import app.api.DeviceService;

import host.PinManageHost;
import host.ConfirmHost;

import app.alerts.AppUtils;

import listener.PinViewScreenListener;

import callbacks.ActivityResultCallbacks;

import analytics.Analytics;
import app.ui2.AppConstants;
import app.apierror.ApiErrorCode;
import pin.PinAction;
import pin.PinScreenType;

public class ManagePinActivity
        extends BaseActivity
        implements PinViewScreenListener, DialogInterface.OnClickListener, PinManageHost, ConfirmHost, ActivityResultCallbacks {

    public static final int NONE = 0;
    /**
     * These hold the plain entries until proceed encrypts them. An empty string marks a step as
     * not done, which is how handlePinEntry chooses the next step.
     */
    public String newPin = "";
    public String confirmPin = "";
    /**
     * Set true only in the registration branch of onCreate, so that proceed sends the language
     * update instead of the PIN form. handlePinEntry clears it before its final step.
     */
    public boolean languageUpdatePending = false;

    @Override
    public final void onPinCleared() {
        // Intentionally empty.
    }

    @Override
    public final void onPinViewReset() {
        // Intentionally empty.
    }

    @Override
    public final void proceed() {
        if (languageUpdatePending) {
            // Cleared before the request, so a later proceed falls through to the PIN submission.
            languageUpdatePending = false;
            UpdatePersonLanguageForm model = new UpdatePersonLanguageForm();
            // Sends only the language code of the default locale, such as "es", without the
            // country.
            model.setLanguage(Locale.getDefault().getLanguage());
            DeviceService registrationPresenter = this.registrationPresenter;
            registrationPresenter.api.updatePersonLanguage(model)
                    .enqueue(new ApiResponseCallback(registrationPresenter, this, 8));
        } else {
            // The new PINs are sent encrypted with AppUtils.encryptAes, as the current PIN already
            // was in handlePinEntry; the plain copies remain in newPin and confirmPin.
            pinForm.setNewPin(AppUtils.encryptAes((newPin)));
            pinForm.setConfirmPin(AppUtils.encryptAes(confirmPin));
            AltAuthCheckService changePinPresenter = this.changePinPresenter;
            changePinPresenter.api.managePin(pinForm)
                    .enqueue(new ApiResponseCallback(changePinPresenter, this, 2));
        }
    }

    /**
     * Keeps the done button and the continue button in the same enabled state. The null check
     * covers a layout without continue_btn, which the view binding does not require.
     */
    public final void setContinueEnabled(boolean isEnabled) {
        updateDoneButton(isEnabled);
        Button continueButton = this.continueButton;
        if (continueButton != null) {
            setButtonState(isEnabled, continueButton);
        }
    }

    @Override
    public final void showError(ApiErrorCode apiError) {
        Analytics.logError(this, ApiErrorCode.findKey(apiError));
        lifecycleHelper.hideProgress();
        // The PIN steps start again so that the user can retry.
        pinForm.setCurrentPin("");
        newPin = "";
        confirmPin = "";
        pinView.clearPin();
        // Instructions return to the first step's text: the change text for CHANGE_PIN, and the
        // activation text for anything else.
        pinView.setPinInstructions(getString(pinOperation == PinAction.CHANGE_PIN
                ? R.string.pinView_infoLabel_text : R.string.managePinView_activate_infoLabel_text));
        // Returns done to its forward state, undoing setDoneButtonAccept from the newPin step.
        setDoneButtonForward();
        messageHelper.showMessage(getString(apiError.messageId));
    }

    @Override
    @OnClick(R.id.cancel)
    public void onBackPressed() {
        // super.onBackPressed is never called, so both the back key and the cancel view lead to a
        // destination. In registration this is LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which
        // closes the activities stacked above an existing LoginActivity.
        if (registrationFlow) {
            navigator.startActivityWithFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    LoginActivity.class
            );
        } else {
            // Once launched the account screen twice, the first time with the sign-up message.
            openTransactions();
        }
    }

    /**
     * Bound as a required view by ManagePinActivity_ViewBinding.
     */
    @BindView(R.id.pin_view)
    PinView pinView;

    /**
     * Bound as an optional view, so it may be null.
     */
    @BindView(R.id.continue_btn)
    Button continueButton;

    public AltAuthCheckService changePinPresenter;

    public DeviceService registrationPresenter;

    /**
     * Rebuilt in every onCreate with all three PINs set to empty strings, so the isEmpty checks in
     * handlePinEntry always start from a first step.
     */
    public ManagePinForm pinForm;

    public int successMessageId;

    /**
     * applyPinOperation can overwrite this: ordinal 1, and ordinal 2 with the PIN_CHANGE screen
     * type, both store CHANGE_PIN.
     */
    public PinAction pinOperation;

    public PinScreenType pinScreenType;

    /**
     * True when the extras contain the registrationFlow key, whatever its value.
     */
    public boolean registrationFlow;

    public AltAuthInfo altAuthInfo;

    /**
     * OK of the success dialog: the PIN is set, the account screen follows.
     */
    public final DialogInterface.OnClickListener successCallback = (dialog, which) -> openTransactions();

    /**
     * The language of a registration was stored (or not): the PIN steps go on either way.
     */
    @Override
    public final void onConfirm() {
        // Only hides progress; the PIN fields are left as they are.
        lifecycleHelper.hideProgress();
    }

    @Override
    public final void onConfirmError() {
        // Unlike showError, a failure here only hides progress and resets nothing.
        lifecycleHelper.hideProgress();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally empty.
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        pinForm = new ManagePinForm();
        pinForm.setCurrentPin("");
        pinForm.setConfirmPin("");
        pinForm.setNewPin("");

        // Every launch must carry extras, since getExtras() is used directly; pinScreenType is
        // null when its key is absent.
        pinScreenType = (PinScreenType) getIntent().getExtras().getSerializable("pinScreenType");

        // The presence of the key picks the registration layout without a drawer. The other branch
        // uses the drawer layout and checks a menu item.
        if (getIntent().getExtras().containsKey("registrationFlow")) {
            registrationFlow = true;

            addLayout(R.layout.activity_manage_pin);
            // bind must follow the layout call so that the bound views exist before pinView gets
            // its listener.
            ButterKnife.bind(this);
            pinView.setPinViewScreenListener(this);
            ((EpcContainer) getApplication()).appComponent.inject(this);

            showCancelButton();
            showDoneButton();

            setDoneButtonForward();
            // Registration starts with both done and continue disabled.
            updateDoneButton(false);
            setButtonState(false, continueButton);

            AppConstants.screenName = getString(R.string.screen_manage_pin);
            languageUpdatePending = true;
            n3_2.k(this);
        } else {
            registrationFlow = false;

            setupDrawerLayout(R.layout.activity_manage_pin);
            ButterKnife.bind(this);
            pinView.setPinViewScreenListener(this);
            ((EpcContainer) getApplication()).appComponent.inject(this);

            setupDrawerToggle();

            showDoneButton();
            setDoneButtonForward();

            // Any screen type other than PIN_CHANGE, null included, checks the card activation
            // item.
            checkMenuItem(pinScreenType == PinScreenType.PIN_CHANGE ? R.id.pin_change_menu_item : R.id.card_activation_menu_item);
        }

        // altAuthInfo takes precedence when both it and pinOperationType are present.
        if (getIntent().getExtras().containsKey("altAuthInfo")) {
            altAuthInfo = (AltAuthInfo) getIntent().getExtras().getSerializable("altAuthInfo");

            // With an empty operation string, pinOperation stays null and no title or op type is
            // set; handlePinEntry then skips the current-PIN step.
            if (!altAuthInfo.getPinMgmtInfo().getOperation().isEmpty()) {
                String pinOperationTypeString = altAuthInfo.getPinMgmtInfo().getOperation();
                pinOperation = (PinAction) PinAction.BY_OPERATION.get(pinOperationTypeString);

                applyPinOperation(pinOperation);

                updateDoneButton(false);
                setButtonState(false, continueButton);
            }
        } else if (this.getIntent().getExtras().containsKey("pinOperationType")) {
            hideCancelButton();

            PinAction pinAction = (PinAction) this.getIntent().getExtras().getSerializable("pinOperationType");
            pinOperation = pinAction;

            applyPinOperation(pinOperation);

            updateDoneButton(false);
            setButtonState(false, continueButton);
        }
        Analytics.logScreen(this, R.string.screen_manage_pin);
        // Continue goes through the same onClick as done, so both advance the PIN steps.
        continueButton.setOnClickListener(view -> onClick(view));
    }

    /**
     * Sets the title, success text, first-step instructions and op type for the given action.
     */
    public final void applyPinOperation(PinAction pinAction) {
        // Branches follow the declaration order of PinAction.
        switch (pinAction.ordinal()) {
        // Ordinal 0 always configures activation.
        case 0: {
            showTitle(getString(R.string.managePinView_activate_title));
            successMessageId = R.string.managePinView_activate_success;
            pinView.setPinInstructions(getString(R.string.managePinView_activate_infoLabel_text));

            pinForm.setOpType(getString(R.string.pin_operation_type_activate));
            break;
        }
        // Ordinal 2 depends on the screen type: PIN_CHANGE acts like ordinal 1 and stores
        // CHANGE_PIN, and CARD_ACTIVATION acts like ordinal 0. Any other type, null included,
        // changes nothing.
        case 2: {
            if (pinScreenType == PinScreenType.PIN_CHANGE) {
                showTitle(getString(R.string.managePinView_change_title));
                successMessageId = R.string.managePinView_change_success;
                pinView.setPinInstructions(getString(R.string.pinView_infoLabel_text));

                pinForm.setOpType(getString(R.string.pin_operation_type_change));

                pinOperation = PinAction.CHANGE_PIN;
            } else if (pinScreenType == PinScreenType.CARD_ACTIVATION) {
                showTitle(getString(R.string.managePinView_activate_title));
                successMessageId = R.string.managePinView_activate_success;
                pinView.setPinInstructions(getString(R.string.managePinView_activate_infoLabel_text));

                pinForm.setOpType(getString(R.string.pin_operation_type_activate));
            }
            break;
        }
        // Ordinal 1 configures a change and stores CHANGE_PIN, which makes handlePinEntry ask for
        // the current PIN first.
        case 1: {
                showTitle(getString(R.string.managePinView_change_title));
                successMessageId = R.string.managePinView_change_success;
                pinView.setPinInstructions(getString(R.string.pinView_infoLabel_text));

                pinForm.setOpType(getString(R.string.pin_operation_type_change));

                pinOperation = PinAction.CHANGE_PIN;
            break;
        }
        // Any other ordinal leaves the screen unconfigured.
        default:
            break;
        }
    }

    @OnClick(R.id.done)
    public void onClick(View view) {
        // Reached from the done view through the binding and from continue_btn through the lambda
        // in onCreate.
        handlePinEntry();
    }

    /**
     * Traced for CHANGE_PIN: press one stores the encrypted current PIN, press two stores newPin
     * and switches done to accept, and press three stores confirmPin. For activation the first
     * step is skipped, so two presses are enough.
     */
    public final void handlePinEntry() {
        // Only CHANGE_PIN has a current-PIN step. For other operations currentPin stays empty and
        // control falls through to the newPin step.
        if (pinForm.getCurrentPin().isEmpty() && pinOperation == PinAction.CHANGE_PIN) {
            pinForm.setCurrentPin(AppUtils.encryptAes(pinView.getPin()));
            pinView.setPinInstructions(getString(R.string.managePinView_activate_infoLabel_text));
            pinView.clearPin();
        } else if (newPin.isEmpty()) {
            // If getPin() returns an empty string, newPin stays empty and the next press repeats
            // this step.
            newPin = pinView.getPin();
            pinView.setPinInstructions(getString(R.string.managePinView_reenter_infoLabel_text));
            pinView.clearPin();
            setDoneButtonAccept();
        } else if (confirmPin.isEmpty()) {
            confirmPin = pinView.getPin();

            // On a mismatch only the confirmation is discarded and newPin is kept. For example,
            // 1234 followed by 1243 shows the message and asks again for the second entry only.
            if (!confirmPin.equals(newPin)) {
                pinForm.setConfirmPin("");
                confirmPin = "";
                pinView.clearPin();

                messageHelper.showMessage(getString(R.string.managePinView_pinConfirmationDoesNotMatch));
            } else {
                lifecycleHelper.showProgress();
                // Cleared here so that the following proceed submits the PIN form rather than the
                // language.
                languageUpdatePending = false;
                AppConstants.screenName = getString(R.string.screen_manage_pin);
                n3_2.k(this);
            }
        }
    }
}
