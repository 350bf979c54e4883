package host;

import callbacks.ErrorListener;

/**
 * The host of a request that returns only success or an error.
 */
public interface ApiResultListener extends ErrorListener {
    void onSuccess();
}
