/*
 * Carries four reply strings between screens as a Parcelable. writeToParcel writes them in a fixed
 * order, and CREATOR reads them back in that same order into a new instance, with no other state.
 */
package com.cymelia.epc.way2go.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Reply values of validateCancelAndReplaceCardService: delivery dates and replacement fees. */
public class ValidateCancelAndReplaceModel implements Parcelable {
    private String standardDeliveryDate;
    private String expediteDeliveryDate;
    private String cardReplacementFeeMobile;
    private String expediteCardReplacementFeeMobile;

    /**
     * Parcel strings carry no names, so the reads below must match writeToParcel's order field for
     * field. A new field has to be added at the same place in both.
     */
    public static final Creator<ValidateCancelAndReplaceModel> CREATOR = new Creator<ValidateCancelAndReplaceModel>() {
        @Override
        public ValidateCancelAndReplaceModel createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor, then fills the private fields directly,
            // which the nested class is allowed to do.
            ValidateCancelAndReplaceModel model = new ValidateCancelAndReplaceModel();
            model.standardDeliveryDate = in.readString();
            model.expediteDeliveryDate = in.readString();
            model.cardReplacementFeeMobile = in.readString();
            model.expediteCardReplacementFeeMobile = in.readString();
            return model;
        }

        @Override
        public ValidateCancelAndReplaceModel[] newArray(int size) {
            return new ValidateCancelAndReplaceModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(standardDeliveryDate);
        out.writeString(expediteDeliveryDate);
        out.writeString(cardReplacementFeeMobile);
        out.writeString(expediteCardReplacementFeeMobile);
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    public String getStandardDeliveryDate() {
        return standardDeliveryDate;
    }

    public String getExpediteDeliveryDate() {
        return expediteDeliveryDate;
    }

    public String getCardReplacementFeeMobile() {
        return cardReplacementFeeMobile;
    }

    public String getExpediteCardReplacementFeeMobile() {
        return expediteCardReplacementFeeMobile;
    }
}
