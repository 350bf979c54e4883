/*
 * Binds the transactions screen's list and navigation-bar spinner onto TransactionsActivity's
 * fields after the base bindings run.
 */
package com.cymelia.epc.way2go.activity.transactions;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import app.form.ItemSelectedAdapter;

import butterknife.internal.Utils;

public class TransactionsActivity_ViewBinding extends BaseActivity_ViewBinding {
	public TransactionsActivity_ViewBinding(TransactionsActivity transactionsActivity, View view) {
		super(transactionsActivity, view);
		transactionsActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.transaction_recycler_view, "field 'mRecyclerView'"), R.id.transaction_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		// One lookup serves both the spinner field and its listener, so its description names both
		// the field and onItemSelected.
		View view2 = Utils.findRequiredView(view, R.id.nav_bar_spinner, "field 'spinner' and method 'onItemSelected'");
		transactionsActivity.spinner = Utils.castView(view2, R.id.nav_bar_spinner, "field 'spinner'", Spinner.class);
		((AdapterView) view2).setOnItemSelectedListener(new ItemSelectedAdapter(this, transactionsActivity, 2));
	}
}
