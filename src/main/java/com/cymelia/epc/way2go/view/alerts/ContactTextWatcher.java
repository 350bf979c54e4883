/*
 * Text watcher whose behaviour is picked by the type given at construction. Owner and listener are
 * stored as general types and cast inside each callback. So type 0 needs a ContactRowMPNView with
 * a ContactStateUpdater, and any other value needs a ContactRowView with a ContactPrefController.
 */
package com.cymelia.epc.way2go.view.alerts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.cymelia.epc.way2go.activity.profile.ContactStateUpdater;

import java.util.ArrayList;

import controllers.ContactPrefController;

/**
 * Shared text watcher of the contact rows: type 0 formats the phone number of a
 * {@link ContactRowMPNView}, any other type revalidates the contact preferences.
 */
public final class ContactTextWatcher implements TextWatcher{
        public final int type;
        public final RelativeLayout owner;
        public final Object listener;
public ContactTextWatcher (RelativeLayout owner, Object listener, int type){
        this.type=type;
        this.owner=owner;
        this.listener=listener;
        }

@Override
public void afterTextChanged(Editable editable) {
        switch(this.type){
        case 0:
        try {
        if (!((ContactRowMPNView)owner).updating) {
        ((ContactRowMPNView)owner).updating = true;
        // Makes sure the mask exists before formatting when the list was emptied or replaced by
        // null.
        if (((ContactRowMPNView)owner).digits == null && editable.length() == 1) {
        ((ContactRowMPNView)owner).digits = new ArrayList();
        ((ContactRowMPNView)owner).fillPlaceholders();
        } else if (((ContactRowMPNView)owner).digits.size() == 0) {

        ((ContactRowMPNView)owner).fillPlaceholders();
        }

        char[] chars = editable.toString().replaceAll("[^0-9.]", "").toCharArray();
        // With no digits left the mask is dropped, so formatDigits returns the empty string and
        // the cursor goes to 0.
        if (chars.length == 0) {
        (((ContactRowMPNView)owner).digits).clear();
        ((ContactRowMPNView)owner).cursorPosition = 0;
        }

        String formattedText = ContactRowMPNView.formatDigits(((ContactRowMPNView)owner), chars);
        ContactRowMPNView.applyFormattedText(((ContactRowMPNView)owner), formattedText);
        ((ContactStateUpdater)listener).onValueChanged(((ContactRowMPNView)owner).getValue());
        }
        }catch(Exception e){
        // Failures from formatting or from the listener cast are logged, not rethrown.
        String message = e.getMessage();
        android.util.Log.d("edittext", message);
        }
        break;

        }
        }

@Override
public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

@Override
public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Type 0 does nothing here; every other type revalidates on each change, before
        // afterTextChanged runs.
        switch(this.type){
        case 0:

        break;
        default:
        ((ContactRowView)this.owner).getValue();
        ((ContactPrefController) this.listener).activity.validateInputs();
        break;

        }

        }
        }
