/*
 * Wraps a single Configuration. The setter's parameter is named config, but it fills the
 * configurations field.
 */
package com.cymelia.epc.way2go.model.v2;

public class ConfigurationsInfo extends BaseInfo{

    private Configuration configurations;

    public Configuration getConfigurations() {
        return configurations;
    }

    public void setConfigurations(Configuration config ) {
        this.configurations= config;
    }
}
