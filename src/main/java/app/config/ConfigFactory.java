package app.config;

import app.request.ConfigRequest;

import org.json.JSONObject;

/**
 * Builds the settings of a request from its JSON.
 */
public interface ConfigFactory {
    Configuration createConfig(ConfigRequest request, JSONObject json);
}
