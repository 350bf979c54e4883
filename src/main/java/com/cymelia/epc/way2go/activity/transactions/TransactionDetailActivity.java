/*
 * Shows the details of one transaction passed in the launching intent's extras under the key
 * "TransactionHistoryInfo". onCreate builds the shared page frame, binds views and injects
 * dependencies, then gives the transaction and its ancillary charges to a TransactionDetailAdapter
 * shown in a vertical list. Without extras it shows an API error message with an action instead.
 * The analytics screen is logged in both cases.
 */
package com.cymelia.epc.way2go.activity.transactions;

import android.os.Bundle;

import androidx.biometric.w_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.transactions.TransactionDetailAdapter;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.TransactionHistoryInfo;

import analytics.Analytics;

public class TransactionDetailActivity extends BaseActivity {
	@BindView(R.id.transaction_detail_listView)
	public RecyclerView mRecyclerView;

	@Override
	@OnClick
	public void onBackPressed() {
		// Finishes rather than calling the superclass, so the cancel button and the system back
		// key both close this screen the same way.
		finish();
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		addLayout(R.layout.activity_transaction_detail);
		ButterKnife.bind(this);
		((EpcContainer) getApplication()).appComponent.inject(this);
		setCancelButtonBack();
		hideDoneButton();
		showTitle(getString(R.string.transactions_transactionDetails));
		Bundle bundle2 = getIntent().getExtras();
		if (bundle2 == null) {
			// The list is left without an adapter on this path; the action passed is a w_2 built
			// with 11 and this activity.
			messageHelper.showErrorWithAction(getString(R.string.api_error_message), new w_2(11, this));
		} else {
			TransactionHistoryInfo transactionInfo = (TransactionHistoryInfo) bundle2.getSerializable("TransactionHistoryInfo");
			mRecyclerView.setHasFixedSize(true);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			// The adapter's fields are assigned directly instead of through a constructor, so all
			// three must be set before setAdapter hands it to the list.
			TransactionDetailAdapter transactionDetailAdapter = new TransactionDetailAdapter();
			transactionDetailAdapter.transaction = transactionInfo;
			transactionDetailAdapter.ancillaryCharges = transactionInfo.getAncillaryCharges();
			transactionDetailAdapter.context = this;
			mRecyclerView.setAdapter(transactionDetailAdapter);
		}
		Analytics.logScreen(this, R.string.screen_transaction_detail);
	}
}
