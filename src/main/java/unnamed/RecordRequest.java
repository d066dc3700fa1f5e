/*
 * Bundles a path and an int as one start-message payload.
 */
package unnamed;

class RecordRequest {
    String path;
    int maxDuration = 0;

    RecordRequest(String path, int maxDuration) {
        this.path = path;
        this.maxDuration = maxDuration;
    }
}
