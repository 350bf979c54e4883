package view;

import com.cymelia.epc.way2go.model.MFACodeReturnInfo;

/**
 * The MFA channel screen: told that the code was sent (its sid token is already stored).
 */
public interface OtpRequestView {
    void onOtpSent(MFACodeReturnInfo info);
}
