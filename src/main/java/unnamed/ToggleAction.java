package unnamed;

/**
 * Run when the user confirms a no-disturb toggle in MsgBlockAlertFragment.
 */
public interface ToggleAction {

    void onConfirm();
}
