package n8;

import java.io.File;

/**
 * The statements screen: told where the downloaded statement PDF was saved.
 */
public interface StatementListener {
    void onStatementSaved(File file);
}
