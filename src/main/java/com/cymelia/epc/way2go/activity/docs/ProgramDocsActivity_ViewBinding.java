/*
 * Assigns ProgramDocsActivity's recyclerView field from the view with id
 * program_docs_recyclerView, after the base binding has filled its own fields. ButterKnife runs
 * this constructor when the activity binds. The lookup throws if that view is missing or is not a
 * RecyclerView.
 */
package com.cymelia.epc.way2go.activity.docs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class ProgramDocsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ProgramDocsActivity_ViewBinding(ProgramDocsActivity target, View source) {
        super(target, source);

        target.recyclerView = Utils.castView(
                Utils.findRequiredView(source, R.id.program_docs_recyclerView, "field 'recyclerView'"),
                R.id.program_docs_recyclerView,
                "field 'recyclerView'",
                RecyclerView.class
        );
    }
}
