/*
 * Callback run when a view is dismissed; FloatingTipView calls it from removeFromWindow only when
 * notification is requested.
 */
package unnamed;

public interface ViewDismissListener {
    void onViewDismiss();
}
