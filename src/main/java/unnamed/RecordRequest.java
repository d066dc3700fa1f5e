package unnamed;

/**
 * Start parameters carried by message 2001; maxDuration becomes startRecord's second argument.
 */
class RecordRequest {
    String path;
    int maxDuration = 0;

    RecordRequest(String str, int i) {
        this.path = str;
        this.maxDuration = i;
    }
}
