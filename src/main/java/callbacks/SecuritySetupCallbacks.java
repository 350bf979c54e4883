package callbacks;

import com.cymelia.epc.way2go.model.NoticeInfo;

/**
 * The sign-up security step: gets the notice settings that the next step starts from.
 */
public interface SecuritySetupCallbacks {
    void onSecurityProfileSaved(NoticeInfo noticeInfo);
}
