/*
 * Reacts to each edit of the detail activity's amount field by reading and writing that activity's
 * fields directly. Valid text is reformatted into amountText, and the invalid label shows for
 * amounts below 0.009 or for invalid text when the setting's type is not None.
 */
package com.cymelia.epc.way2go.activity.alerts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

import types.AlertType;

public final class AmountTextWatcher implements TextWatcher {

   public final AlertSettingsDetailActivity activity;

   public AmountTextWatcher(AlertSettingsDetailActivity activity) {
      this.activity = activity;
   }

   /**
    * @see TextWatcher#beforeTextChanged(CharSequence, int, int, int)
    */
   @Override
   public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   /**
    * @see TextWatcher#onTextChanged(CharSequence, int, int, int)
    */
   @Override
   public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // E.g. "12.5" is valid and stores "12.50"; "0.00" is valid but below 0.009, so the label
      // shows. Invalid text leaves amountText unchanged.
      if (this.activity.amountValidator.isValid(this.activity.amountEditText.getText().toString())) {
         float amount = Float.parseFloat(this.activity.amountEditText.getText().toString());
         this.activity.amountText = String.format(Locale.US, "%.2f", amount);
         if (amount < 0.009) {
            this.activity.amountInvalidTextView.setVisibility(View.VISIBLE);
         } else {
            this.activity.amountInvalidTextView.setVisibility(View.GONE);
         }
      } else if (this.activity.alertSetting.getConvertedAlertType() != AlertType.None) {
         this.activity.amountInvalidTextView.setVisibility(View.VISIBLE);
      }
   }

   /**
    * @see TextWatcher#afterTextChanged(android.text.Editable)
    */
   @Override
   public final void afterTextChanged(Editable editable) {
   }
}
