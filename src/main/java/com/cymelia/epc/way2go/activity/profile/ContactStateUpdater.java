/*
 * Re-checks a contact field whenever its value changes, on one of two screens chosen by the mode
 * fixed at construction. Modes 0 and 1 work on a ContactPrefActivity: they compare the voice and
 * SMS numbers and check the voice radio button when they match. The two modes differ only in
 * whether validateInputs runs before or after that comparison. Any other mode works on a
 * PhoneNumberActivity: it marks the phone row valid or invalid and enables the add and done
 * buttons only for a valid number.
 */
package com.cymelia.epc.way2go.activity.profile;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;

import listeners.OnValueChangedListener;

import app.alerts.AppUtils;

public final class ContactStateUpdater implements OnValueChangedListener {
    public final int mode;

    public final BaseActivity activity;

    /**
     * activity must be a ContactPrefActivity for mode 0 or 1 and a PhoneNumberActivity for any
     * other mode, or the cast in onValueChanged throws ClassCastException.
     */
    public ContactStateUpdater(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0 and 1 refresh the contact preference screen, any other mode the phone number screen
    @Override
    public final void onValueChanged(String value) {
        switch (mode) {
            case 0:
                ContactPrefActivity CPA = (ContactPrefActivity) activity;
                CPA.validateInputs();

                // Both values pass through AppUtils.stripNonNumeric before being compared, so
                // differences outside what that call removes do not prevent a match.
                if (AppUtils.stripNonNumeric(CPA.voiceContactRow.getValue()).equalsIgnoreCase(AppUtils.stripNonNumeric(CPA.smsContactRow.getValue()))) {
                    CPA.radioBtnVoice.setChecked(true);
                    CPA.radioBtnVoice.setSelected(true);
                } else {
                    CPA.radioBtnVoice.setChecked(false);
                    CPA.radioBtnVoice.setSelected(false);
                }
                break;
            case 1:
                ContactPrefActivity CPA1 = (ContactPrefActivity) activity;

                if (AppUtils.stripNonNumeric(CPA1.voiceContactRow.getValue()).equalsIgnoreCase(AppUtils.stripNonNumeric(CPA1.smsContactRow.getValue()))) {
                    CPA1.radioBtnVoice.setChecked(true);
                    CPA1.radioBtnVoice.setSelected(true);
                } else {
                    CPA1.radioBtnVoice.setChecked(false);
                    CPA1.radioBtnVoice.setSelected(false);
                }
                CPA1.validateInputs();
                break;
            default:
                PhoneNumberActivity PNA = (PhoneNumberActivity) activity;

                String phoneNumberField = PNA.phoneContactRow.getValue();
                // ten digits, not starting with 0 or 1
                boolean z = PNA.phonePattern.isValid(phoneNumberField) && phoneNumberField
                        .replaceAll("[^0-9.]", "").matches("[2-9][0-9]{9}");

                if (z) {
                    PNA.phoneContactRow.setValidationState(true);
                } else if (phoneNumberField.length() == 0) {
                    PNA.phoneContactRow.setValidationState(true);
                } else {
                    PNA.phoneContactRow.setErrorMessage(R.string.alerts_phoneNumber_invalid);
                    PNA.phoneContactRow.setValidationState(false);
                }
                PNA.setButtonState(z, PNA.updateAddButton);
                PNA.updateDoneButton(z);
                break;
        }
    }
}
