/*
 * Marker type for circle list item views; adds nothing to ViewProvider.
 */
package unnamed;

public interface CircleItemView extends ViewProvider {
}
