/*
 * Binds the consent layout's done button and web view into a WebConsentHelper and attaches click
 * listeners to the done and cancel buttons; findRequiredView throws if any of the three ids is
 * missing from the layout.
 */
package com.cymelia.epc.way2go.helper;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.view.ObservableWebView;

import app.ui2.WebConsentClickListener;

import butterknife.internal.Utils;

public final class WebConsentHelper_ViewBinding implements Unbinder {
    public WebConsentHelper_ViewBinding(final WebConsentHelper target, View source) {
        View view = Utils.findRequiredView(source, R.id.consent_done_button,
                "field \'doneButton\' and method \'onDoneClick\'");
        target.doneButton = (Button) Utils.castView(view, R.id.consent_done_button, "field \'doneButton\'",
                Button.class);
        // One listener class serves both buttons, told apart only by its second argument: 0 on the
        // done button, 1 on cancel.
        view.setOnClickListener(new WebConsentClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.notice_consent_web_view, "field \'webView\'");
        target.webView = (ObservableWebView) Utils.castView(view, R.id.notice_consent_web_view, "field \'webView\'",
                ObservableWebView.class);
        Utils.findRequiredView(source, R.id.consent_cancel_button, "method \'onCancelClick\'")
                .setOnClickListener(new WebConsentClickListener(target, 1));
    }

    /**
     * Nothing unbinds a WebConsentHelper: a new dialog binds the views again.
     */
    @Override
    public void unbind() {
    }
}
