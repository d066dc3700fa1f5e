/*
 * Tells a listener whether edited permissions differ from the current ones.
 */
package unnamed;

public interface PermissionChangeCallback {
    void onChanged(boolean hasChanged);
}
