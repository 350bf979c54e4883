package view;

import com.cymelia.epc.way2go.model.LoginPasswdReturnInfo;

/**
 * The MFA code screen: gets the login reply once the code is accepted (the session is already
 * stored).
 */
public interface VerificationCodeView {
    void onCodeVerified(LoginPasswdReturnInfo info);
}
