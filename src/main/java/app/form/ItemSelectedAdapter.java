/*
 * Routes spinner selections to one of three receivers chosen by kind: a FormSpinnerField, a
 * ContactPrefActivity or a TransactionsActivity. Clearing the selection does nothing.
 */
package app.form;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymelia.epc.way2go.activity.form.field.FormSpinnerField;
import com.cymelia.epc.way2go.activity.profile.ContactPrefActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;

public final class ItemSelectedAdapter implements AdapterView.OnItemSelectedListener {
  public final int kind;
  public final Unbinder unbinder;
  /**
   * Typed as KeyEvent.Callback so both views and activities fit; the switch casts it to the class
   * its kind expects.
   */
  public final KeyEvent.Callback target;

  public ItemSelectedAdapter(Unbinder unbinder, KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
    switch (this.kind) {
      case 0: {
        ((FormSpinnerField)target).onItemSelected(pos);
        return;
      }
      // The parent goes through Utils.castParam with Spinner.class and both method names first.
      case 1: {
        ((ContactPrefActivity)target).onProviderItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onProviderItemSelected", 0, Spinner.class));
        return;
      }
      // Every kind other than 0 and 1 lands here, so the target must then be a
      // TransactionsActivity, which gets all four arguments unchanged.
      default: {
        ((TransactionsActivity)target).onItemSelected(parent, view, pos, id);
        return;
      }
    }
  }

  @Override
  public final void onNothingSelected(AdapterView parent) {
  }
}
