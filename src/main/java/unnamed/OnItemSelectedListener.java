/*
 * Callback receiving the id of the menu item that was picked.
 */
package unnamed;

public interface OnItemSelectedListener {
	void onItemSelected(int id);
}
