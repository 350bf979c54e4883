/*
 * Attaches the one-time transfer screen's views after the base bindings. The balance text and
 * account-type spinner become fields, and the cancel and done views get OneTimeNavClickListener
 * instances with tags 0 and 1. Their lookup descriptions name onBackPressed and doneTapped. This
 * runs while ButterKnife.bind executes, so the inflated layout must already be attached.
 */
package com.cymelia.epc.way2go.activity.transfers;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import app.alerts.OneTimeNavClickListener;

public class OneTimeTransferActivity_ViewBinding extends BaseActivity_ViewBinding {
	public OneTimeTransferActivity_ViewBinding(OneTimeTransferActivity target, View view) {
		super(target, view);
		target.balanceTextView = Utils.castView(Utils.findRequiredView(view, R.id.one_time_transfer_balance_textView, "field 'balanceTextView'"), R.id.one_time_transfer_balance_textView, "field 'balanceTextView'", TextView.class);
		target.spinner = Utils.castView(Utils.findRequiredView(view, R.id.account_spinner_type_dropdown, "field 'spinner'"), R.id.account_spinner_type_dropdown, "field 'spinner'", Spinner.class);
		View view2 = Utils.findRequiredView(view, R.id.cancel, "method 'onBackPressed'");
		view2.setOnClickListener(new OneTimeNavClickListener(target, 0));
		View view3 = Utils.findRequiredView(view, R.id.done, "method 'doneTapped'");
		view3.setOnClickListener(new OneTimeNavClickListener(target, 1));
	}
}
