/*
 * Callback that receives the new MenuState whenever the state changes.
 */
package unnamed;

public interface MenuStateListener
{
    void onStateChanged(MenuState state);
}
