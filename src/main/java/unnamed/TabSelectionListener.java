/*
 * Callback pair for a tab becoming selected or unselected, identified by position.
 */
package unnamed;

public interface TabSelectionListener {
    void onTabSelected(int position);

    void onTabUnselected(int position);
}
