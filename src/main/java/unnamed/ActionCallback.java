/*
 * Callback that runs an action with any number of untyped arguments; the comment menu runs it with
 * none.
 */
package unnamed;

public interface ActionCallback {
    void run(Object... params);
}
