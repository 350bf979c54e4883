package n8;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.PersonInfo;

/**
 * The host of a personal profile request: gets the card holder's person info or the error.
 */
public interface PersonInfoListener {
    void onPersonInfoLoaded(PersonInfo personInfo);
    void onRequestFailed(ApiErrorCode errorCode);
}
