package contracts;

import com.cymelia.epc.way2go.model.AuthTypeInfo;

/**
 * The host of a user id lookup: gets which personal data verifies that user.
 */
public interface AuthTypeCallbacks {
    void onAuthTypeReceived(AuthTypeInfo info);
}
