/*
 * Sets its layout and then, through the inherited dialog host, shows a titled alert with the
 * rooted-phone message and one exit button; the screen offers nothing else.
 */
package com.cymelia.epc.way2go.activity;

import android.os.Bundle;

import androidx.biometric.w_2;

import com.cymelia.epc.way2go.R;

import androidx.appcompat.app.AlertDialog;

import app.ui2.DialogHost;

public class RootedDeviceActivity extends BaseActivity {

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.activity_rooted_device);

		final DialogHost host = messageHelper;
		// The listener gets the fixed value 2 and this activity; the exit button runs whatever it
		// does.
		final w_2 dialogClickListener = new w_2(2, this);
		final AlertDialog.Builder d = host.createAlert(R.string.phone_rooted_message);
		d.setTitle(R.string.phone_rooted_title);
		d.setPositiveButton(R.string.phone_rooted_exit, dialogClickListener);
		host.showDialog(d);
	}
}
