package callbacks;

/**
 * The last sign-up step: told that the account was created.
 */
public interface SignUpCallbacks {
    void onSignUpSucceeded();
}
