/*
 * Shows a drawer screen that lists program documents and opens the chosen one in an external
 * viewer. onCreate builds the layout, binds views, takes the session and profile services from the
 * application's dependency component, shows a progress indicator, and records the screen name and
 * analytics. proceed sends the documents request through the profile service's API and hands this
 * activity to a ResponseCallback. The reply is delivered to showDocuments or showError, and both
 * hide the progress indicator. Row taps reach onItemClick through the ItemClickListener given to
 * the adapter.
 */
package com.cymelia.epc.way2go.activity.docs;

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
import com.cymelia.epc.way2go.model.DocumentsInfo;
import com.cymelia.epc.way2go.model.ProgramDocument;

import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.SessionService;
import app.apierror.ApiErrorCode;
import app.network.ResponseCallback;
import app.transactions.ItemAdapter;
import app.transactions.ItemClickListener;
import app.ui2.AppConstants;

import di.AppComponent;

import java.util.ArrayList;
import java.util.Arrays;

import view.DocumentsView;

import analytics.Analytics;

import callbacks.ActivityResultCallbacks;

import javax.inject.Provider;

public class ProgramDocsActivity extends BaseActivity implements ItemClickListener, DocumentsView, ActivityResultCallbacks {

    @SuppressWarnings("unused")
    @BindView(R.id.program_docs_recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled in onCreate. proceed reads its api and passes it to the response callback, so proceed
     * needs onCreate to have run first.
     */
    public ProfileService presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set through the drawer helper before ButterKnife.bind, because binding
        // looks up recyclerView in the inflated content and throws if it is absent.
        setupDrawerLayout(R.layout.activity_program_docs);

        // Initialize view binding
        ButterKnife.bind(this);

        setupDrawerToggle();

        // The cast requires the Application to be an EpcContainer; anything else throws
        // ClassCastException here.
        AppComponent registry = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) registry.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) registry.sessionServiceProvider).get();
        presenter = (ProfileService) ((Provider) registry.profileServiceProvider).get();

        lifecycleHelper.showProgress();

        AppConstants.screenName = getString(R.string.screen_program_docs);
        n3_2.k(this);
        checkMenuItem(R.id.program_docs_menu_item);
        showTitle(getString(R.string.programDocs));
        Analytics.logScreen(this, R.string.screen_program_docs);

    }

    @Override
    public final void proceed() {
        presenter.api.getProgramDocuments().enqueue(new ResponseCallback(presenter, this, 2));
    }

    public final void showDocuments(DocumentsInfo documents) {
        lifecycleHelper.hideProgress();

        // Wraps the response array in a new ArrayList, so the adapter gets its own list rather
        // than the fixed-size view that Arrays.asList returns.
        ArrayList<ProgramDocument> textDocuments = new ArrayList<>(Arrays.asList(documents.getProgramDocument()));

        RecyclerView.Adapter<?> adapter = new ItemAdapter(textDocuments, R.layout.general_row_layout, this);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(int position, Object item) {
        ProgramDocument report = (ProgramDocument) item;
        if (report != null) {
            // The link is the googledocsurl string resource, then the fixed portal base address,
            // then the document's relative link. For a doc link of "a.pdf" this gives resource +
            // base + "a.pdf".
            String googleDocsUrl = String.format("%s%s", getString(R.string.googledocsurl), String.format("%s%s", "https://www.benefits-portal.example/", report.getDocLink()));
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(googleDocsUrl));
            // A chooser asks the user which app should handle ACTION_VIEW each time; a null title
            // uses the system default.
            startActivity(Intent.createChooser(i, null));
            Analytics.logUrlOpened(this, report.getDocLink());
        }
    }

    @Override
    public final void showError(ApiErrorCode error) {
        // Logs the key found for the error code, then hides progress and shows the message
        // resource attached to the error.
        Analytics.logError(this, ApiErrorCode.findKey(error));
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(error.messageId));
    }
}
