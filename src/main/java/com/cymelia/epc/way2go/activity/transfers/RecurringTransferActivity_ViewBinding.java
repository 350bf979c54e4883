/*
 * Wires RecurringTransferActivity's layout to its fields and listeners. After the base binding
 * runs, it looks up each required view by id and casts it to the field's widget type. Interactive
 * views also get a listener that holds the activity. A lookup fails with its quoted description if
 * the id is missing from the layout, so the layout and this binding must change together.
 */
package com.cymelia.epc.way2go.activity.transfers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import app.alerts.RecurringConsentListener;
import app.alerts.RecurringNavClickListener;

public class RecurringTransferActivity_ViewBinding extends BaseActivity_ViewBinding {
    public RecurringTransferActivity_ViewBinding(RecurringTransferActivity target, View source) {
        super(target, source);

        View view;

        target.spinner = Utils.castView(Utils.findRequiredView(source, R.id.account_spinner_type_dropdown, "field 'spinner'"), R.id.account_spinner_type_dropdown, "field 'spinner'", Spinner.class);
        target.enabledCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.transfer_enabled_checkBox, "field 'enabledCheckbox'"), R.id.transfer_enabled_checkBox, "field 'enabledCheckbox'", CheckBox.class);

        // One lookup serves both the consent field and its checked-change listener; the cast to
        // CompoundButton is what exposes setOnCheckedChangeListener.
        view = Utils.findRequiredView(source, R.id.transfer_consent_checkBox, "field 'consentCheckbox' and method 'consentCheckBoxChanged'");
        target.consentCheckbox = Utils.castView(view, R.id.transfer_consent_checkBox, "field 'consentCheckbox'", CheckBox.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new RecurringConsentListener(target));

        // Cancel and done share one listener class, told apart by index 0 for cancel and 1 for
        // done.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onBackPressed'");
        view.setOnClickListener(new RecurringNavClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.done, "method 'doneTapped'");
        view.setOnClickListener(new RecurringNavClickListener(target, 1));

    }
}
