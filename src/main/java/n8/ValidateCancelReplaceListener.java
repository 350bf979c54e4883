package n8;

import com.cymelia.epc.way2go.model.ValidateCancelAndReplaceModel;

/**
 * The replace card screen: gets the replacement terms (delivery dates, fees).
 */
public interface ValidateCancelReplaceListener {
    void onCancelReplaceValidated(ValidateCancelAndReplaceModel model);
}
