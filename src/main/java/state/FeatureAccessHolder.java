package state;

import com.cymelia.epc.way2go.model.FeatureAccessFlagInfo;

/**
 * The feature flags of the signed-in card holder, as the last login returned them.
 */
public final class FeatureAccessHolder {
    public static final FeatureAccessHolder instance = new FeatureAccessHolder();

    public FeatureAccessFlagInfo flags;
}
