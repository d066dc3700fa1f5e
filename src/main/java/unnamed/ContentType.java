/*
 * Three content kinds: icon, text, or both mixed.
 */
package unnamed;

public enum ContentType {
    ICON, TEXT, MIXED
}
