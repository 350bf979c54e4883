/*
 * Activity-result contract whose input is already an Intent: createIntent returns it unchanged
 * after checking the context, and parseResult wraps the result code and data into an
 * ActivityResult.
 */
package app.ui;

import android.content.Intent;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;


import app.ui2.CommonHelpers;

public final class IntentResultContract extends ActivityResultContract {
   @Override
   public final Intent createIntent(Context context, Object input) {
      Intent intent = (Intent)input;
      // The cast runs first, so an input that is not an Intent fails with ClassCastException
      // before the context check.
      CommonHelpers.checkParameterNotNull("context", context);
      return intent;
   }

   @Override
   public final Object parseResult(int resultCode, Intent intent) {
      return new ActivityResult(resultCode, intent);
   }
}
