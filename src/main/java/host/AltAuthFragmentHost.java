package host;

import app.apierror.ApiErrorCode;

/**
 * The host of the secured flows' eligibility check; ApiResponseCallback works on the
 * AuthFlowContext itself.
 */
public interface AltAuthFragmentHost {
    void onAuthFailure(ApiErrorCode errorCode);
}
