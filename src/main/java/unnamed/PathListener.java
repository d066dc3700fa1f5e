/*
 * Single-method callback that receives a path string.
 */
package unnamed;

public interface PathListener {
    void onPath(String path);
}
