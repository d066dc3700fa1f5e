/*
 * Four sides an icon can take; TitleConfig stores one of them.
 */
package unnamed;

public enum IconPosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;
}
