/*
 * Asks the host for the page at offset start; isFirst is true only on SupportResultCallback's
 * reload from 0.
 */
package unnamed;

public interface OnPageRequestListener{
    void onPageRequest(int start, boolean isFirst);
}
