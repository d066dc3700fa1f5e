package unnamed;

/**
 * Builder of the alert with an edit field. Its create and show methods give a
 * TTEditAlertStyleDialogFragment.
 */
public interface EditDialogBuilder extends AlertDialogBuilder {
}
