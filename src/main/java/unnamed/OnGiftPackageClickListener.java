/*
 * Callback that receives the giftPackageId of a row whose apply button was clicked.
 */
package unnamed;

public interface OnGiftPackageClickListener {
    void onGiftPackageClick(int i);
}
