package app.integrity;

import java.io.IOException;

/**
 * Runs a command and returns what it writes to its output, read by a LineDecoder.
 */
public final class TextReader {
    private TextReader() {
    }

    /**
     * The flag and the extra argument are taken as the callers pass them and not used.
     */
    public static String read(String command, boolean flag, Object extra) throws IOException {
        Process process = Runtime.getRuntime().exec(command);
        LineDecoder output = new LineDecoder(process.getInputStream());
        output.start();
        try {
            process.waitFor();
            output.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            process.destroy();
        }
        return output.takeContents();
    }
}
