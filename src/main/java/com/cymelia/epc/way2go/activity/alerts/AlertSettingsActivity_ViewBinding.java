/*
 * Binds the seven alert rows and the done button of AlertSettingsActivity to views in its layout.
 * Each row view is looked up as a required view, cast to ButtonRowView, stored in its field and
 * given a RowClickListener with its own index. The done button gets a listener only. A missing id
 * or a view of the wrong type makes ButterKnife throw when it binds.
 */
package com.cymelia.epc.way2go.activity.alerts;

import android.view.View;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;
import com.cymelia.epc.way2go.view.alerts.ButtonRowView;

import listeners.RowClickListener;

import butterknife.internal.Utils;

public class AlertSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
   public AlertSettingsActivity_ViewBinding(AlertSettingsActivity alertSettingsActivity, View view) {
      super(alertSettingsActivity, view);
      View depositAlert = Utils.findRequiredView(view, R.id.depositAlert, "field 'depositAlertRowView' and method 'onDepositAlertClick'");
      alertSettingsActivity.depositAlertRowView = (ButtonRowView) Utils.castView(depositAlert, R.id.depositAlert, "field 'depositAlertRowView'", ButtonRowView.class);
      // Indexes 0 to 6 follow the same row order as the fields; the listener receives both the
      // activity and the index.
      depositAlert.setOnClickListener(new RowClickListener(alertSettingsActivity, 0));
      View lowBalance = Utils.findRequiredView(view, R.id.lowBalance, "field 'lowBalanceRowView' and method 'onLowBalanceClick'");
      alertSettingsActivity.lowBalanceRowView = (ButtonRowView) Utils.castView(lowBalance, R.id.lowBalance, "field 'lowBalanceRowView'", ButtonRowView.class);
      lowBalance.setOnClickListener(new RowClickListener(alertSettingsActivity, 1));
      View highDollar = Utils.findRequiredView(view, R.id.highDollar, "field 'highDollarRowView' and method 'onHighDollarClick'");
      alertSettingsActivity.highDollarRowView = (ButtonRowView) Utils.castView(highDollar, R.id.highDollar, "field 'highDollarRowView'", ButtonRowView.class);
      highDollar.setOnClickListener(new RowClickListener(alertSettingsActivity, 2));
      View overTheLimit = Utils.findRequiredView(view, R.id.overTheLimit, "field 'overTheLimitRowView' and method 'onOverTheLimitClick'");
      alertSettingsActivity.overTheLimitRowView = (ButtonRowView) Utils.castView(overTheLimit, R.id.overTheLimit, "field 'overTheLimitRowView'", ButtonRowView.class);
      overTheLimit.setOnClickListener(new RowClickListener(alertSettingsActivity, 3));
      View cardNotPresent = Utils.findRequiredView(view, R.id.cardNotPresent, "field 'cardNotPresentRowView' and method 'onCardNotPresentClick'");
      alertSettingsActivity.cardNotPresentRowView = (ButtonRowView) Utils.castView(cardNotPresent, R.id.cardNotPresent, "field 'cardNotPresentRowView'", ButtonRowView.class);
      cardNotPresent.setOnClickListener(new RowClickListener(alertSettingsActivity, 4));
      View foreignTransaction = Utils.findRequiredView(view, R.id.foreignTransaction, "field 'foreignTransactionRowView' and method 'onForeignTransactionClick'");
      alertSettingsActivity.foreignTransactionRowView = (ButtonRowView) Utils.castView(foreignTransaction, R.id.foreignTransaction, "field 'foreignTransactionRowView'", ButtonRowView.class);
      foreignTransaction.setOnClickListener(new RowClickListener(alertSettingsActivity, 5));
      View fundsTransfer = Utils.findRequiredView(view, R.id.fundsTransfer, "field 'fundsTransferRowView' and method 'onFundsTransferClick'");
      alertSettingsActivity.fundsTransferRowView = (ButtonRowView) Utils.castView(fundsTransfer, R.id.fundsTransfer, "field 'fundsTransferRowView'", ButtonRowView.class);
      fundsTransfer.setOnClickListener(new RowClickListener(alertSettingsActivity, 6));
      // The done button has no field and only gets a click listener, with index 7.
      Utils.findRequiredView(view, R.id.done, "method 'doneTapped'").setOnClickListener(new RowClickListener(alertSettingsActivity, 7));
   }
}
