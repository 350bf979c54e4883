/*
 * Gathers an installation entry's values in public fields that callers assign directly; build then
 * passes all seven, in constructor order, to a new InstallationEntry.
 */
package builders;

import installations.InstallationEntry;
import installations.RegistrationStatus;

/**
 * Collects the fields of an InstallationEntry.
 */
public final class EntryBuilder {
    public String fid;
    public RegistrationStatus status;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    public void setRegistrationStatus(RegistrationStatus status) {
        this.status = status;
    }

    /**
     * Unset fields go through as null or zero, and nothing is checked here.
     */
    public InstallationEntry build() {
        return new InstallationEntry(fid, status, authToken, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError);
    }
}
