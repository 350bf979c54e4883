package com.cymelia.epc.way2go.activity.settings;

import android.view.View;
import android.widget.Button;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import binding.ViewUtils;

public class BaseNoticeSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public BaseNoticeSettingsActivity_ViewBinding(BaseNoticeSettingsActivity baseNoticeSettingsActivity, View view) {
        super(baseNoticeSettingsActivity, view);
        int i = ViewUtils.flags;
        baseNoticeSettingsActivity.continueButton = (Button) ViewUtils.castView(view.findViewById(R.id.continue_btn), R.id.continue_btn, "field 'continueButton'", Button.class);
    }
}
