/*
 * Binds the web view and hooks the cancel button to a click dispatcher, after the base binding has
 * filled the shared header fields. findRequiredView makes binding fail on a layout that lacks
 * either id.
 */
package com.cymelia.epc.way2go.activity;

import android.view.View;
import android.webkit.WebView;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

/**
 * {@link Unbinder} for the {@link WebViewActivity} class.
 */
public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {

    public WebViewActivity_ViewBinding(final WebViewActivity webViewActivity, final View view) {
        super(webViewActivity, view);

        webViewActivity.webView = Utils.castView(Utils.findRequiredView(view, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
        Utils.findRequiredView(view, R.id.cancel, "method 'onBackPressed'").setOnClickListener(new ClickDispatcher(this, webViewActivity, 0));
    }
}
