/*
 * Binds TransfersActivity's balance text, its two option rows, the one-time label and the hint
 * image after the base binding runs. Each lookup requires its id to exist and casts the view to
 * the field's type, failing with the quoted description otherwise. The two option rows are both
 * fields and click targets, and each gets a TransfersMenuClickListener that holds the activity.
 */
package com.cymelia.epc.way2go.activity.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import app.alerts.TransfersMenuClickListener;

public class TransfersActivity_ViewBinding extends BaseActivity_ViewBinding {
    public TransfersActivity_ViewBinding(TransfersActivity target, View source) {
        super(target, source);

        View view;

        target.balanceTxt = Utils.castView(Utils.findRequiredView(source, R.id.transfer_balance_textView, "field 'balanceTxt'"), R.id.transfer_balance_textView, "field 'balanceTxt'", TextView.class);

        // One view reference feeds both the field and its click listener.
        view = Utils.findRequiredView(source, R.id.transfer_one_layout, "field 'oneTimeLayout' and method 'onOneTransferClick'");
        target.oneTimeLayout = Utils.castView(view, R.id.transfer_one_layout, "field 'oneTimeLayout'", RelativeLayout.class);
        // Index 0 marks the one-time row's listener, while the recurring row's listener gets 1.
        view.setOnClickListener(new TransfersMenuClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.transfer_recur_layout, "field 'recurrentLayout' and method 'onRecurrentTransferClick'");
        target.recurrentLayout = Utils.castView(view, R.id.transfer_recur_layout, "field 'recurrentLayout'", RelativeLayout.class);
        view.setOnClickListener(new TransfersMenuClickListener(target, 1));

        target.oneTextView = Utils.castView(Utils.findRequiredView(source, R.id.transfer_one_textview, "field 'oneTextView'"), R.id.transfer_one_textview, "field 'oneTextView'", TextView.class);
        target.oneHintImageView = Utils.castView(Utils.findRequiredView(source, R.id.transfer_one_hint_imageView, "field 'oneHintImageView'"), R.id.transfer_one_hint_imageView, "field 'oneHintImageView'", ImageView.class);

    }
}
