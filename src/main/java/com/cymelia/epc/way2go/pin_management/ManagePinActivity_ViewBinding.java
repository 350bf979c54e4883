/*
 * Links ManagePinActivity's fields and click handlers to views under viewSource after the base
 * binding runs. pinView is required and continueButton is optional. The done and cancel views get
 * ActivityClickListener instances with indices 0 and 1, whose description strings name onClick and
 * onBackPressed.
 */
package com.cymelia.epc.way2go.pin_management;

import android.view.View;
import android.widget.Button;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;
import com.cymelia.epc.way2go.view.pinView.PinView;

import butterknife.internal.Utils;

import clicklistener.ActivityClickListener;

public class ManagePinActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ManagePinActivity_ViewBinding(ManagePinActivity activity, View viewSource) {
        super(activity, viewSource);

        activity.pinView =
                Utils.castView(Utils.findRequiredView(viewSource, R.id.pin_view, "field 'pinView'"), R.id.pin_view, "field 'pinView'", PinView.class);

        activity.continueButton =
                Utils.castView(viewSource.findViewById(R.id.continue_btn), R.id.continue_btn, "field 'continueButton'", Button.class);

        Utils.findRequiredView(viewSource, R.id.done, "method 'onClick'").setOnClickListener(new ActivityClickListener(activity, 0));
        Utils.findRequiredView(viewSource, R.id.cancel, "method 'onBackPressed'").setOnClickListener(new ActivityClickListener(activity, 1));
    }
}
