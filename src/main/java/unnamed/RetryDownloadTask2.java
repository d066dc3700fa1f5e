/*
 * Runnable that reissues a generic file download with the same URL, path and inner handler, but
 * with the next retry count.
 */
package unnamed;

class RetryDownloadTask2 implements Runnable {

    final RetryRequestHandler owner;
    final int nextRetry;

    RetryDownloadTask2(RetryRequestHandler owner, int nextRetry) {
        this.owner = owner;
        this.nextRetry = nextRetry;
    }

    @Override
    public void run() {
        GameDownloadManager4.downloadFile(owner.url, owner.filePath, nextRetry, owner.handler);
    }

}
