/*
 * Round-trips the cancel-and-replace request model through an Android Parcel, running under
 * Robolectric with a plain Application so the app's own startup is skipped. The copy must keep the
 * Integer delivery method, keep the null cancel reason as null, and equal the original.
 */
package com.cymelia.epc.way2go.model.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubmitCancelAndReplaceRequestModelTest {

    @Test
    public void parcelKeepsValuesAndNullInt() {
        SubmitCancelAndReplaceRequestModel model = new SubmitCancelAndReplaceRequestModel(2, null, "R", "Y");
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would begin reading after the written
        // data.
        parcel.setDataPosition(0);
        SubmitCancelAndReplaceRequestModel copy = SubmitCancelAndReplaceRequestModel.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only once the copy has been read.
        parcel.recycle();
        assertEquals(Integer.valueOf(2), copy.getDeliveryMethod());
        assertNull(copy.getCancelReason());
        assertEquals(model, copy);
    }
}
