package controllers;

import com.cymelia.epc.way2go.activity.profile.ContactPrefActivity;

import listeners.OnValueChangedListener;

/**
 * The e-mail row's listener on the contact preferences screen: every change revalidates the form.
 */
public final class ContactPrefController implements OnValueChangedListener {
    public final ContactPrefActivity activity;

    public ContactPrefController(ContactPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value) {
        activity.validateInputs();
    }
}
