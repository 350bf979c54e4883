/*
 * Adds to the base bindings the recyclerView field, looked up by other_links_recyclerView;
 * findRequiredView throws if the view is missing, and castView fails if it is not a RecyclerView.
 */
package com.cymelia.epc.way2go.activity.other_links;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class OtherLinksActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OtherLinksActivity_ViewBinding(OtherLinksActivity target, View source) {
    super(target, source);

    target.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.other_links_recyclerView, "field 'recyclerView'"),
        R.id.other_links_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
