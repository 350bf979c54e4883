/*
 * Read-only personal profile screen. onCreate shows progress and calls n3_2.k. proceed requests
 * the profile, and onPersonInfoLoaded turns the reply into seven labelled rows for a RecyclerView
 * adapter. Taps on rows arrive in onProfileRowClick with the row position, which picks the edit
 * screen, and the loaded personInfo is passed along as an extra.
 */
package com.cymelia.epc.way2go.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.PersonInfo;
import com.cymelia.epc.way2go.model.PersonalProfileRowData;

import adapter.PersonalProfileAdapter;

import analytics.Analytics;

import app.apierror.ApiErrorCode;

import callbacks.ActivityResultCallbacks;

import app.ui2.AppConstants;

import di.AppComponent;

import javax.inject.Provider;

import java.util.LinkedList;

import app.network.ResponseCallback;

import rows.ProfileRowClickListener;

import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.SessionService;

import n8.PersonInfoListener;

public class PersonalProfileActivity extends BaseActivity implements PersonInfoListener, ProfileRowClickListener, ActivityResultCallbacks
{
    @BindView(R.id.rv_personal_profile_data)
    RecyclerView recyclerView;
    @BindView(R.id.personal_profile_to_change_adress_label)
    TextView changeAddressLable;
    public ProfileService presenter;
    public PersonInfo personInfo;

    @Override
    public final void onRequestFailed(ApiErrorCode apiErrorCode)
    {
        // The error key is logged even when findKey returns null, and the message is always taken
        // from the error code.
        Analytics.logError(PersonalProfileActivity.this, ApiErrorCode.findKey(apiErrorCode));
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(apiErrorCode.messageId));
    }

    @Override
    public final void proceed()
    {
        ProfileService presenter = this.presenter;
        presenter.api.getPersonalProfileInfo().enqueue(new ResponseCallback(presenter, this, 1));
    }

    @Override
    public final void onPersonInfoLoaded(PersonInfo info)
    {
        lifecycleHelper.hideProgress();
        // A null reply only hides the progress. The list and personInfo keep their earlier state.
        if (info != null)
        {
            personInfo = info;
            // The hint about changing the address is shown only when demographic changes are not
            // allowed.
            if (info.isDemographicChangeAllowed())
            {
                changeAddressLable.setVisibility(View.GONE);
            }
            else
            {
                changeAddressLable.setVisibility(View.VISIBLE);
            }

            // Row order fixes the click positions: 0 name, 1 SSN, 2 year of birth, 3 address, 4
            // phone, 5 mobile, 6 e-mail.
            LinkedList<PersonalProfileRowData> rowDatas = new LinkedList<>();
            rowDatas.add(new PersonalProfileRowData(getString(R.string.userProfile_name), info.getFullName()));
            rowDatas.add(new PersonalProfileRowData(getString(R.string.userProfile_SSN), info.getMaskedSSN()));
            rowDatas.add(new PersonalProfileRowData(getString(R.string.userProfile_DOB), info.getYearOfBirth()));
            rowDatas.add(new PersonalProfileRowData(getString(R.string.userProfile_address), info.getAddress()));
            // Null or empty values pass through unchanged. Otherwise "5551234567" becomes "(555)
            // 123-4567", and a value with fewer than seven digits does not match and stays as it
            // is.
            String phoneNo = info.getPhoneNbr() == null || info.getPhoneNbr().isEmpty() ? info.getPhoneNbr() : info.getPhoneNbr().replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3");
            rowDatas.add(new PersonalProfileRowData(getString(R.string.userProfile_phoneNumber), phoneNo));
            String SMSNo = info.getSms() == null || info.getSms().isEmpty() ? info.getSms() : info.getSms().replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3");
            rowDatas.add(new PersonalProfileRowData(getString(R.string.userProfile_mobilePhoneNumber), SMSNo));
            rowDatas.add(new PersonalProfileRowData(getString(R.string.email_label), info.getEmail()));
            PersonalProfileAdapter personalProfileAdapter = new PersonalProfileAdapter(rowDatas, info.isDemographicChangeAllowed(), this, this);
            recyclerView.setAdapter(personalProfileAdapter);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupDrawerLayout(R.layout.activity_personal_profile);
        ButterKnife.bind(this);
        setupDrawerToggle();
        showTitle(getString(R.string.userProfile_title));
        checkMenuItem(R.id.profile_menu_item);
        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        // The session service is fetched but not used. Only altAuthCheckService and the profile
        // presenter are kept.
        SessionService sessionService = (SessionService) ((Provider) component.sessionServiceProvider).get();
        altAuthCheckService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        presenter = (ProfileService) ((Provider) component.profileServiceProvider).get();
        lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_personal_profile);
        n3_2.k(this);
        Analytics.logScreen(this, R.string.screen_personal_profile);
    }

    /**
     * The address row opens the address form, the phone row the phone form, the mobile and e-mail
     * rows the contact preferences; each returns here.
     */
    @Override
    public final void onProfileRowClick(int position)
    {
        Bundle bundle = new Bundle();
        // Opening either edit screen requires personInfo to have been loaded, because that is what
        // is passed as the extra.
        if (position == 3)
        {
            bundle.putSerializable(EditAddressActivity.PERSON_ADDRESS, personInfo);
            navigator.startActivityWithExtras(bundle, EditAddressActivity.class);
        }
        else if (position == 4)
        {
            bundle.putSerializable(PhoneNumberActivity.PHONE_NUMBER, personInfo);
            navigator.startActivityWithExtras(bundle, PhoneNumberActivity.class);
        }
        else
        {
            // Every position other than 3 and 4 lands here. The "personal_profile" tag makes
            // ContactPrefActivity use its plain layout and return here on back.
            bundle.putString("CONTACT_PREFERENCE_FROM_BUNDLE_KEY", "personal_profile");
            navigator.startActivityWithExtras(bundle, ContactPrefActivity.class);
        }
    }
}
