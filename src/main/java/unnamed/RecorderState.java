/*
 * Lifecycle states a recorder can be in.
 */
package unnamed;

enum RecorderState {
    INITIALIZING,
    READY,
    RECORDING,
    ERROR,
    STOPPED
}
