/*
 * Single callback, refresh, taking no arguments and returning nothing.
 */
package unnamed;

public interface Refreshable2 {
    void refresh();
}
