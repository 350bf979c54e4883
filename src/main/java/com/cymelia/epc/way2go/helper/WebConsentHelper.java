/*
 * Shows a consent dialog whose layout holds a web view with done and cancel buttons, loading the
 * consent page from a fixed base URL followed by a string resource. ButterKnife binding fills the
 * view fields, a scroll callback enables the done button once the page bottom is reached, and the
 * click handlers dismiss the dialog, with done first completing the consent flow and then logging
 * the screen.
 */
package com.cymelia.epc.way2go.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.view.ObservableWebView;

import analytics.Analytics;

import callbacks.ScrollHitBottomCallback;

import androidx.appcompat.app.AlertDialog;

import app.ui2.Callback2;

public final class WebConsentHelper extends ContextWrapper {
    /**
     * inflater, consentFlow and hostContext are not set by the constructor; callers must assign
     * them before showConsentDialog and before the done button is clicked.
     */
    public LayoutInflater inflater;
    public AlertDialog consentDialog;

    @BindView(R.id.consent_done_button)
    Button doneButton;

    public Callback2 consentFlow;

    @BindView(R.id.notice_consent_web_view)
    ObservableWebView webView;

    public Context hostContext;

    public WebConsentHelper(Context context) {
        super(context);
    }

    public final void showConsentDialog() {
        // Any exception while building or showing the dialog, including one from a null inflater,
        // is only logged, and consentDialog then keeps its previous value.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = this.inflater.inflate(R.layout.notice_consent_layout, null);
            ButterKnife.bind(this, view);
            int color = this.getColor(R.color.primaryAppColor);
            ScrollHitBottomCallback callback = new ConsentScrollCallback(this, color);
            this.webView.setOnScrollHitBottomCallback(callback);
            String url = String.format("%s%s", "https://www.cardservice.example/services/mobilehtmls/",
                    this.getString(R.string.consentController_url));
            this.webView.loadUrl(url);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
            this.consentDialog = dialog;
        } catch (Exception e) {
            Log.e("WebConsentHelper", "Unable to show consent dialog", e);
        }
    }

    @OnClick
    public void onCancelClick(View v) {
        this.consentDialog.dismiss();
    }

    @OnClick
    public void onDoneClick(View v) {
        // hostContext must be an Activity, or the cast below throws after the flow has already
        // completed and the dialog is gone.
        this.consentFlow.onComplete();
        this.consentDialog.dismiss();
        Analytics.logScreen(((Activity) this.hostContext), R.string.screen_consent);
    }
}
