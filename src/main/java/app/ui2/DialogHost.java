/*
 * Builds and shows a screen's alert dialogs and toasts. Every dialog method starts from
 * createDialogBuilder on the stored context and ends in showDialog, which keeps the shown dialog
 * in the dialog field so that dismissDialogs can close it later. Only the most recently shown
 * dialog is kept there. Messages given as resource ids are resolved through getString of the
 * wrapped context first.
 */
package app.ui2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.epc.way2go.R;

/**
 * A screen's dialogs and toasts. Dialogs are built on context, the screen; extras holds the
 * screen's intent extras and navigator its navigator (both set by PersistedInstallation).
 */
public final class DialogHost extends ContextWrapper {
    /**
     * The same object as the wrapped base context; all dialogs and toasts are built on it.
     */
    public Context context;
    public Bundle extras;
    public ActivityNavigator navigator;
    /**
     * The last dialog showDialog showed; null until something has been shown.
     */
    public AlertDialog dialog;

    public DialogHost(Context base) {
        super(base);
        this.context = base;
    }

    /**
     * Every dialog in this class starts here, so each one is built on context and carries the
     * given message.
     */
    public final AlertDialog.Builder createDialogBuilder(String message) {
        return new AlertDialog.Builder(this.context).setMessage(message);
    }

    /**
     * Resolves the resource id to text before building, so callers can pass either ids or strings
     * to the matching methods.
     */
    public final AlertDialog.Builder createAlert(int messageId) {
        return createDialogBuilder(getString(messageId));
    }

    /**
     * Shows the built dialog; dismissDialogs closes it.
     */
    public final void showDialog(AlertDialog.Builder builder) {
        // Overwriting the field means a dialog shown while another is still open leaves the
        // earlier one out of reach of dismissDialogs.
        this.dialog = builder.show();
    }

    public final void dismissDialogs() {
        // The null check covers a host that has shown nothing yet; isShowing skips a dialog that
        // is already closed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final void showMessage(String message) {
        // With a null listener, OK only closes the dialog.
        showDialog(createDialogBuilder(message).setPositiveButton(R.string.ok, null));
    }

    public final void showMessage(int titleId, int messageId, DialogInterface.OnClickListener listener) {
        showDialog(createAlert(messageId).setTitle(titleId).setPositiveButton(R.string.ok, listener));
    }

    public final void showTitledMessage(String title, String message) {
        showDialog(createDialogBuilder(message).setTitle(title).setPositiveButton(R.string.ok, null));
    }

    public final void showErrorDialog(int messageId, DialogInterface.OnClickListener listener) {
        showErrorWithAction(getString(messageId), listener);
    }

    /**
     * OK runs the listener; the dialog cannot be cancelled, so the action is not skipped.
     */
    public final void showErrorWithAction(String message, DialogInterface.OnClickListener listener) {
        showDialog(createDialogBuilder(message).setCancelable(false).setPositiveButton(R.string.ok, listener));
    }

    public final void showMessageWithAction(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        showDialog(createDialogBuilder(message).setPositiveButton(R.string.ok, okListener).setNegativeButton(R.string.cancel, cancelListener));
    }

    public final void showConfirmation(int messageId, int positiveId, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        // The negative button is always labelled with R.string.no; only the positive label comes
        // from the caller.
        showDialog(createAlert(messageId).setPositiveButton(positiveId, listener).setNegativeButton(R.string.no, cancelListener));
    }

    public final void showConfirmDialog(String title, String message, int positiveId, int negativeId,
                                        DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        showDialog(createDialogBuilder(message).setTitle(title).setPositiveButton(positiveId, listener).setNegativeButton(negativeId, cancelListener));
    }

    public final void showSuccessDialog(int messageId, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = createAlert(messageId).setPositiveButton(R.string.ok, listener);
        // The Cancel button is added only when a cancel listener is given; with null the dialog
        // has OK alone.
        if (cancelListener != null) {
            builder.setNegativeButton(R.string.cancel, cancelListener);
        }
        showDialog(builder);
    }

    /**
     * The message travels under the alert_message key; PersistedInstallation shows it on the
     * screen the bundle opens.
     */
    public final Bundle createMessageBundle(int messageId) {
        Bundle bundle = new Bundle();
        // The key is itself a string resource, so the sender and the reader both have to look it
        // up through R.string.alert_message to match.
        bundle.putString(getString(R.string.alert_message), getString(messageId));
        return bundle;
    }

    public final void showToast(String message) {
        // The toast uses context, not the dialog, so it shows even when no dialog is open.
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }
}
