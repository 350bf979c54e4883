/*
 * Binds the security menu activity's list, biometric label, biometric switch and biometric row
 * from the layout into its fields. Each view is required and must have the declared type.
 */
package com.cymelia.epc.way2go.activity.security;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class SecurityMenuActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SecurityMenuActivity_ViewBinding(SecurityMenuActivity securityMenuActivity, View view) {
        super(securityMenuActivity, view);
        // findRequiredView fails if the id is missing. castView then checks the found view against
        // the given class and fails with the field description if the view is of another type.
        securityMenuActivity.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_security_menu, "field 'recyclerView'"), R.id.rv_security_menu, "field 'recyclerView'", RecyclerView.class);
        securityMenuActivity.enableBioMetricText = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.text_enableBioMetrics, "field 'enableBioMetricText'"), R.id.text_enableBioMetrics, "field 'enableBioMetricText'", TextView.class);
        // The switch must be bound before onCreate sets its checked state and listener.
        securityMenuActivity.switchBiometrics = (SwitchCompat) Utils.castView(Utils.findRequiredView(view, R.id.switch_biometrics, "field 'switchBiometrics'"), R.id.switch_biometrics, "field 'switchBiometrics'", SwitchCompat.class);
        securityMenuActivity.biometricLayout = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.rl_biometricView, "field 'biometricLayout'"), R.id.rl_biometricView, "field 'biometricLayout'", RelativeLayout.class);
    }
}
