/*
 * Chainable editor contract: each put stores a typed value under a FieldKey, returns an editor for
 * further calls, and may throw IOException.
 */
package app.install;

import java.io.IOException;

public interface InstallationEditor {
	public InstallationEditor putBoolean(FieldKey key, boolean value) throws IOException;
	public InstallationEditor putLong(FieldKey key, long value) throws IOException;
	public InstallationEditor putInt(FieldKey key, int value) throws IOException;
	public InstallationEditor putObject(FieldKey key, Object value) throws IOException;
  }
