/*
 * Which kind of target a NotifyTarget points at: none, an account or a resource.
 */
package unnamed;

public enum NotifyTargetType {
    NONE,
    ACCOUNT,
    RESOURCE
}
