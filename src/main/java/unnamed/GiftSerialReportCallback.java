/*
 * Receives the result of reporting a copied gift code and ignores it, success and failure alike.
 */
package unnamed;

class GiftSerialReportCallback extends ResultCallback {
    final GiftCodeDialog dialog;

    GiftSerialReportCallback(GiftCodeDialog dialog, Object tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int resultCode, String msg, Object... params) {
    }
}
