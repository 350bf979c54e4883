/*
 * Edits the address and then the phone number from the personal profile and checks what the
 * profile shows after each. A second test checks that a four-digit ZIP keeps update disabled and
 * shows its error. Each saved edit opens a new profile screen, which loaded waits for and lays out
 * so its rows can be read and tapped.
 */
package com.cymelia.epc.way2go.activity.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;

import org.junit.Test;

public class PersonalProfileActivityTest extends AppTestBase {
    /** The profile once loaded, laid out whole. */
    private static PersonalProfileActivity loaded(PersonalProfileActivity profile) {
        // A null adapter means the list isn't filled yet; layout then builds the row views that
        // the reads and taps look through.
        waitFor(() -> profile.recyclerView.getAdapter() != null);
        layout(profile);
        return profile;
    }

    @Test
    public void addressAndPhoneEditsShowInTheProfile() {
        PersonalProfileActivity profile = drawer(login("JSMITH01", "Passw0rd!1"), R.id.profile_menu_item, PersonalProfileActivity.class);
        tapRow(loaded(profile).recyclerView, "Address");
        EditAddressActivity address = next(profile, EditAddressActivity.class);
        // Editing starts only once the country spinner has an adapter.
        waitFor(() -> ((Spinner) address.findViewById(R.id.spinner_select_country)).getAdapter() != null);
        address.addressOneEditText.setText("200 OCEAN DR");
        address.cityEditText.setText("TAMPA");
        address.zipCodeEditText.setText("33602");
        address.updateAddButton.performClick();
        PersonalProfileActivity updated = next(address, PersonalProfileActivity.class);
        // Only line one, city and ZIP were typed, so APT 4 and FL in the shown address come from
        // the existing record.
        assertTrue(texts(loaded(updated).recyclerView).contains("200 OCEAN DR APT 4, TAMPA, FL 33602"));
        tapRow(updated.recyclerView, "Phone number");
        PhoneNumberActivity phone = next(updated, PhoneNumberActivity.class);
        ((EditText) phone.phoneContactRow.findViewById(R.id.alerts_contact_editText)).setText("4075550123");
        phone.updateAddButton.performClick();
        PersonalProfileActivity last = next(phone, PersonalProfileActivity.class);
        // The ten typed digits show in the profile as (407) 555-0123.
        assertTrue(texts(loaded(last).recyclerView).contains("(407) 555-0123"));
    }

    @Test
    public void zipOfTheWrongFormIsRefused() {
        PersonalProfileActivity profile = drawer(login("JSMITH01", "Passw0rd!1"), R.id.profile_menu_item, PersonalProfileActivity.class);
        tapRow(loaded(profile).recyclerView, "Address");
        EditAddressActivity address = next(profile, EditAddressActivity.class);
        // The four-digit ZIP 3360 is typed into an otherwise untouched form.
        address.zipCodeEditText.setText("3360");
        assertFalse(address.updateAddButton.isEnabled());
        // Whatever message zipErrorText holds must appear among the window's visible texts, so the
        // check doesn't rest on its wording.
        assertTrue(texts(address.zipErrorText.getRootView()).contains(address.zipErrorText.getText().toString()));
    }
}
