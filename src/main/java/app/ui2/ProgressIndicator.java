/*
 * Shows and hides the activity's shared progress overlay. showProgress looks the layout up in the
 * base context, which must be a BaseActivity or the cast fails, tints the spinner with the accent
 * color, makes it visible and keeps it for hideProgress. When the layout is absent the kept
 * reference becomes null, so a later hideProgress does nothing, as it also does before any
 * showProgress.
 */
package app.ui2;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;

public final class ProgressIndicator extends ContextWrapper {

    public FrameLayout progressLayout;

    public ProgressIndicator(Context base) {
        super(base);
    }

    public final void showProgress() {
        FrameLayout _progressLayout = (FrameLayout) ((BaseActivity) getBaseContext()).findViewById(R.id.progress_bar_layout);
        progressLayout = _progressLayout;
        if (_progressLayout != null) {
            ProgressBar progressBar = (ProgressBar) _progressLayout.findViewById(R.id.circle_bar);
            int accentColor = getColor(R.color.colorAccent);
            progressBar.getIndeterminateDrawable().setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgress() {
        View layout = progressLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
