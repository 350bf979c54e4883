/*
 * ButterKnife-style binder that finds the profile RecyclerView and the change-address label by id,
 * casts them and assigns them to the target after the base class binds its own views. A missing id
 * makes Utils.findRequiredView fail with the field's description.
 */
package com.cymelia.epc.way2go.activity.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class PersonalProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target, View source) {
    super(target, source);

    target.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rv_personal_profile_data, "field 'recyclerView'"), R.id.rv_personal_profile_data, "field 'recyclerView'", RecyclerView.class);
    target.changeAddressLable = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.personal_profile_to_change_adress_label, "field 'changeAddressLable'"), R.id.personal_profile_to_change_adress_label, "field 'changeAddressLable'", TextView.class);
  }
}
