/*
 * The three states ConnectionCore moves through, set by its listener and its handler.
 */
package unnamed;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
