/*
 * Creates the shared ShareManager when this class is initialized, which happens on first access.
 */
package unnamed;

class ShareManagerHolder {
    static final ShareManager instance = new ShareManager();
}
