package installations;

/**
 * The registration state of an installation; stored by its ordinal.
 */
public enum RegistrationStatus {
    ATTEMPT_MIGRATION
}
