/*
 * Declares three actions, each given the TabLayoutTab it applies to.
 */
package unnamed;

public interface OperationCallbacks {
    public void onAccept(TabLayoutTab bean);

    public void onReject(TabLayoutTab bean);

    public void onIgnore(TabLayoutTab bean);
}
