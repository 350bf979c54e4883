package app.io;

/**
 * What AppUtils.createEmptyBuffer() hands out. Its Java callers take the result as the activity
 * component builder (ServiceBuilder), which is not this class.
 */
public class DataBuffer {
    public final int size;

    public DataBuffer(int size) {
        this.size = size;
    }
}
