package unnamed;

/**
 * Called by EndCallbackListener when a float window animation ends.
 */
interface EndCallback {
    void onEnd();
}
