/*
 * A marker interface that adds nothing to what ViewProvider declares.
 */
package unnamed;

public interface ChatMessageCallback extends ViewProvider {
}
