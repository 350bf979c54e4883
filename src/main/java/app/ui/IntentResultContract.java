package app.ui;

import android.content.Intent;

import androidx.activity.l_2;

import com.google.android.gms.internal.measurement.n3_2;

import app.ui2.NullChecks;

public final class IntentResultContract extends n3_2 {
   @Override
   public final Intent i(l_2 context, Object input) {
      // The input is cast and passed through unchanged as the launch intent. Only the context is
      // null-checked.
      Intent intent = (Intent)input;
      NullChecks.checkParameterNotNull("context", context);
      return intent;
   }

   @Override
   public final Object x(Intent intent, int resultCode) {
      // Pairs the returned intent with its result code.
      return new androidx.activity.result.a_2(intent, resultCode);
   }
}
