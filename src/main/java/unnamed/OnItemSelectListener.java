package unnamed;

/**
 * Receives the item picked in a selection grid, e.g. an expression from the expression panel.
 */
public interface OnItemSelectListener<T> {
    void onItemSelected(T item);
}
