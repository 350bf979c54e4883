/*
 * Runs an action mode whose title, subtitle, custom view and title-optional flag are shown by a
 * contextual action bar view, while lifecycle and menu events go to an ActionMode.Callback. The
 * public fields must be assigned before use, since context, callback, menu and contextView are
 * dereferenced without null checks. Item selection reaches the callback's onActionItemClicked, and
 * invalidate re-runs onPrepareActionMode on the stored menu.
 */
package actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback
{
    /* Context */
    public Context context;

    /* ActionMode */
    public ActionMode.Callback callback;
    /**
     * Held weakly, so getCustomView returns null if no view was set or the view has been
     * collected.
     */
    public WeakReference customViewRef;
    public boolean finished;
    public MenuBuilder menu;

    /* ActionBar */
    public ActionBarContextView contextView;

    @Override
    public void finish()
    {
        // The callback's onDestroyActionMode runs at most once; later calls return at once because
        // nothing here resets finished.
        if (finished) return;
        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView()
    {
        return customViewRef != null ? (View) customViewRef.get() : null;
    }

    @Override
    public MenuBuilder getMenu()
    {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater()
    {
        // Each call builds a new inflater from the bar view's context, not from the context field.
        return new SupportMenuInflater(contextView.getContext());
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu)
    {
        // The menu is prepared again through the callback before the overflow menu is shown.
        invalidate();

        contextView.showOverflowMenu();
    }

    @Override
    public CharSequence getSubtitle()
    {
        return contextView.getSubtitle();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item)
    {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public CharSequence getTitle()
    {
        return contextView.getTitle();
    }

    @Override
    public void invalidate()
    {
        MenuBuilder menu = this.menu;
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional()
    {
        return contextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view)
    {
        contextView.setCustomView(view);
        customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public void setSubtitle(int resId)
    {
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle)
    {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId)
    {
        setTitle(context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title)
    {
        contextView.setTitle(title);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional)
    {
        // Keeps the base class's hint in step with the bar view's flag.
        super.setTitleOptionalHint(titleOptional);
        contextView.setTitleOptional(titleOptional);
    }
}
