package app.state;

/**
 * The clock settings expire against.
 */
public interface Monitor {
    long getCurrentTime();
}
