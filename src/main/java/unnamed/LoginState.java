/*
 * Login phases: LOGGING after a send, LOGGED on success, NOT_LOGIN otherwise.
 */
package unnamed;

public enum LoginState {
    NOT_LOGIN,
    LOGGED,
    LOGGING,
}
