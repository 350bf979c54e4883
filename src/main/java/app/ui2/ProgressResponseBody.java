/*
 * A response body whose bytes come from an in-memory Buffer while its media type comes from the
 * delegate. source hands out a clone, so every call reads from the start without draining the
 * shared buffer, and contentLength reports the buffered byte count.
 */
package app.ui2;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ProgressResponseBody extends ResponseBody {

    public final ResponseBody delegateBody;
    public final Buffer bufferedSource;

    public ProgressResponseBody(ResponseBody delegateBody, Buffer bufferedSource) {
        this.delegateBody = delegateBody;
        this.bufferedSource = bufferedSource;
    }

    @Override
    public final MediaType contentType() {
        return delegateBody.contentType();
    }

    @Override
    public final long contentLength() {
        return bufferedSource.size();
    }

    @Override
    public final BufferedSource source() {
        return bufferedSource.clone();
    }
}
