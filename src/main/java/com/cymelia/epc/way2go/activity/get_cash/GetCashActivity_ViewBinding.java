/*
 * Binds GetCashActivity's recyclerView field to the get_cash_recyclerView view; the lookup throws
 * if that view is missing or is not a RecyclerView, so ButterKnife.bind in onCreate has to run
 * before the adapter is set.
 */
package com.cymelia.epc.way2go.activity.get_cash;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class GetCashActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GetCashActivity_ViewBinding(GetCashActivity target, View source) {
        super(target, source);

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.get_cash_recyclerView, "field 'recyclerView'"), R.id.get_cash_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
