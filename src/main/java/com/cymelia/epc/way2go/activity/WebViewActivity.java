/*
 * Opens a page in an embedded WebView, taking the layout style, title and address from intent
 * extras. onCreate runs initWebView inside a try, so any failure there shows an error with an
 * action instead of the page. Otherwise it hides the done button and logs an analytics screen view
 * named after the title.
 */
package com.cymelia.epc.way2go.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.biometric.w_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.container.EpcContainer;

import di.AppComponent;

import app.api.AltAuthCheckService;
import app.api.SessionService;

import javax.inject.Provider;

public class WebViewActivity extends BaseActivity {

	@BindView(R.id.webView)
	WebView webView;

	public final void initWebView() {
		// A menu item key means the layout goes into the drawer with that item checked; without it
		// the layout is added plainly. In both cases binding must follow the layout so the views
		// exist.
		if (getIntent().hasExtra("WEBVIEW_MENU_ITEM_KEY")) {
			int key = getIntent().getExtras().getInt("WEBVIEW_MENU_ITEM_KEY");

			setupDrawerLayout(R.layout.activity_web_view);
			ButterKnife.bind(this);
			setupDrawerToggle();
			checkMenuItem(key);
		}
		else {
			addLayout(R.layout.activity_web_view);
			ButterKnife.bind(this);
		}

		AppComponent appComponent = ((EpcContainer) getApplication()).appComponent;
		AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) appComponent.altAuthCheckServiceProvider).get();
		sessionApi = (SessionService) ((Provider) appComponent.sessionServiceProvider).get();

		if (getIntent().hasExtra("WEBVIEW_TITLE_BUNDLE_KEY")) {
			String title = getIntent().getExtras().getString("WEBVIEW_TITLE_BUNDLE_KEY");
			if (title != null) {
				showTitle(title);
			}
		}

		if (getIntent().hasExtra("WEBVIEW_URL_BUNDLE_KEY")) {
			String url = getIntent().getExtras().getString("WEBVIEW_URL_BUNDLE_KEY");
			if (url != null) {
				// Backslashes become forward slashes, so an address written as a\b loads as a/b.
				url = url.replace("\\", "/");
				webView = findViewById(R.id.webView);
				webView.clearHistory();
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(url);
			}
		}
	}

	@Override
	@OnClick(R.id.cancel)
	public void onBackPressed() {
		finish();
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		try {
			initWebView();
		}
		catch (Exception ex) {
			messageHelper.showErrorWithAction(getString(R.string.api_error_message), new w_2(3, this));
			// Returning here skips hiding the done button and the analytics below.
			return;
		}

		hideDoneButton();

		if (getIntent().hasExtra("WEBVIEW_TITLE_BUNDLE_KEY")) {
			String screenName = getIntent().getExtras().getString("WEBVIEW_TITLE_BUNDLE_KEY");
			if (screenName != null) {
				// A title of Help gives the screen name WebViewHelp, which is used both for the
				// logged event and for the current screen.
				screenName = "WebView" + screenName;
				FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
				Bundle params = new Bundle();
				params.putString("screen_name", screenName);
				analytics.logEvent("manual_screen_view", params);
				analytics.setCurrentScreen(this, null, screenName);
			}
		}
	}
}
