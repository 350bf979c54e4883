/*
 * Wires the detail screen's views after the base bindings. The transaction list is looked up as a
 * RecyclerView, and clicks on the cancel view go through a ClickDispatcher with tag 8, whose
 * description names onBackPressed. A missing view makes findRequiredView throw, and the
 * description names the field or method in the message.
 */
package com.cymelia.epc.way2go.activity.transactions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class TransactionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
	public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View view) {
		super(target, view);
		target.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.transaction_detail_listView, "field 'mRecyclerView'"), R.id.transaction_detail_listView, "field 'mRecyclerView'", RecyclerView.class);
		View view2 = Utils.findRequiredView(view, R.id.cancel, "method 'onBackPressed'");
		view2.setOnClickListener(new ClickDispatcher(this, target, 8));
	}
}
