/*
 * Web view that notifies a listener when its content reaches the bottom. Every scroll change is
 * checked, and on a match the callback stored by setOnScrollHitBottomCallback is invoked.
 */
package com.cymelia.epc.way2go.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.cymelia.epc.way2go.helper.ConsentScrollCallback;

import scroll.ScrollChangedCallback;
import callbacks.ScrollHitBottomCallback;

public class ObservableWebView extends WebView {

    public ScrollHitBottomCallback scrollHitBottomCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This is an exact match only: with a scroll range of 2000 and a height of 800 it holds
        // solely at t = 1200.
        boolean isAtBottom = t == computeVerticalScrollRange() - getHeight();

        if (isAtBottom) {

            // A null callback is skipped, and a non-null one must be a ConsentScrollCallback to
            // pass the cast.
            if (scrollHitBottomCallback != null){
                ((ConsentScrollCallback) scrollHitBottomCallback).onScrollHitBottom();
            }
        }

    }

    public ScrollChangedCallback getOnScrollChangedCallback() {
        return null;
    }

    public void setOnScrollChangedCallback(final ScrollChangedCallback onScrollChangedCallback) {
    }

    public ScrollHitBottomCallback getOnScrollHitBottomCallback() {
        return scrollHitBottomCallback;
    }

    public void setOnScrollHitBottomCallback(final ScrollHitBottomCallback scrollHitBottomCallback) {
        this.scrollHitBottomCallback = scrollHitBottomCallback;
    }
}
