/*
 * Marker interface that adds no members to ViewProvider.
 */
package unnamed;

public interface MessageCallback extends ViewProvider {
}
