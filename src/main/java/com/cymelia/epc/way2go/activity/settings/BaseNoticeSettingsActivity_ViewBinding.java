/*
 * Binds the continue button of the notice settings screen to its field in the activity.
 */
package com.cymelia.epc.way2go.activity.settings;

import android.view.View;
import android.widget.Button;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class BaseNoticeSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public BaseNoticeSettingsActivity_ViewBinding(BaseNoticeSettingsActivity baseNoticeSettingsActivity, View view) {
        super(baseNoticeSettingsActivity, view);
        // Uses findViewById instead of a required lookup, so a layout without this id leaves the
        // field null instead of failing. castView still rejects a view of another type.
        baseNoticeSettingsActivity.continueButton = (Button) Utils.castView(view.findViewById(R.id.continue_btn), R.id.continue_btn, "field 'continueButton'", Button.class);
    }
}
