/*
 * When the local game scan completes, this triggers GameManager's upload and match, either
 * immediately or delayed.
 */
package unnamed;

class UploadCallback2 implements ScanCallback {
    final GameManager owner;

    UploadCallback2(GameManager gameManager) {
        this.owner = gameManager;
    }

    @Override
    public void onScanComplete() {
        owner.uploadAndMatchGameIfNeed();
    }
}
