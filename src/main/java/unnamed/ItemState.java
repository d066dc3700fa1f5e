/*
 * Holds a name and a selection flag that starts false.
 */
package unnamed;

public class ItemState {
    public String name;
    public boolean selected = false;
}
