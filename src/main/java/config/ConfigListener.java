package config;

import com.cymelia.epc.way2go.model.v2.Configuration;

/**
 * The version gate: gets the app configuration, or the configuration reply that carries errors.
 */
public interface ConfigListener {
    void applyConfiguration(Configuration configuration);
    void handleErrors(Configuration configuration);
}
