/*
 * Lists links fetched from the profile service and opens a tapped one through an app chooser.
 * onCreate sets the layout, binds views, resolves services and shows progress; proceed enqueues
 * getOtherLinks with a ResponseCallback given the number 3. populateLinks hides progress and fills
 * the list, onItemClick opens and logs the URL, and onRequestError hides progress and shows the
 * error's message.
 */
package com.cymelia.epc.way2go.activity.other_links;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.OtherLink;
import com.cymelia.epc.way2go.model.OtherLinksInfo;

import app.network.ResponseCallback;
import di.AppComponent;
import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.SessionService;
import n8.PendingRequestHost;
import app.ui2.AppConstants;
import analytics.Analytics;
import app.transactions.ItemAdapter;
import app.transactions.ItemClickListener;
import app.apierror.ApiErrorCode;
import callbacks.ActivityResultCallbacks;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;

public class OtherLinksActivity extends BaseActivity implements ItemClickListener, PendingRequestHost, ActivityResultCallbacks
{
    /**
     * Assigned by OtherLinksActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.other_links_recyclerView)
    RecyclerView recyclerView;

    public ProfileService profileService;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupDrawerLayout(R.layout.activity_other_links);
        ButterKnife.bind(this);
        setupDrawerToggle();
        EpcContainer container = (EpcContainer)getApplication();
        AppComponent component = container.appComponent;
        SessionService sessionService = (SessionService) ((Provider) component.sessionServiceProvider).get();
        // Assigns the altAuthCheckService field inherited from BaseActivity; sessionService stays
        // local.
        altAuthCheckService = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();
        profileService = (ProfileService) ((Provider) component.profileServiceProvider).get();
        lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_other_link);
        n3_2.k(this);
        checkMenuItem(R.id.other_links_menu_item);
        showTitle(getString(R.string.other_links));
        Analytics.logScreen(this, R.string.screen_other_link);
    }

    @Override
    public final void proceed()
    {
        profileService.api.getOtherLinks().enqueue(new ResponseCallback(profileService, this, 3));
    }

    /**
     * Copies the array into an ArrayList for the adapter; three links, for example, give three
     * rows using general_row_layout, each reporting clicks to this activity.
     */
    public final void populateLinks(OtherLinksInfo otherLinksInfo)
    {
        lifecycleHelper.hideProgress();
        ArrayList<OtherLink> otherLinkList = new ArrayList<>(Arrays.asList(otherLinksInfo.getOtherLinks()));
        recyclerView.setAdapter(new ItemAdapter(otherLinkList, R.layout.general_row_layout, this));
    }

    /**
     * A null item is ignored; otherwise the URL is parsed into an ACTION_VIEW intent wrapped in an
     * untitled chooser, and the URL is logged after the activity starts.
     */
    @Override
    public final void onItemClick(int position, Object item)
    {
        OtherLink otherLinkInfoItem = (OtherLink) item;
        Intent intent;
        if (otherLinkInfoItem != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(otherLinkInfoItem.getUrl()));
            intent = Intent.createChooser(intent, null);
            startActivity(intent);
            Analytics.logUrlOpened(this, otherLinkInfoItem.getUrl());
        }
    }

    /**
     * Logs the error's key and shows its message text, leaving the screen open.
     */
    @Override
    public final void onRequestError(ApiErrorCode error)
    {
        Analytics.logError(this, ApiErrorCode.findKey(error));
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(error.messageId));
    }
}
