/*
 * Eight title bar layout modes as plain constants with no behaviour.
 */
package unnamed;

public enum TitleMode {
    MODE_CUSTOM,
    MODE_CENTER,
    MODE_RIGHT_ICON,
    MODE_RIGHT_TEXT,
    MODE_RIGHT_ICON_TEXT,
    MODE_RIGHT_DOUBLE_ICON,
    MODE_NONE,
    MODE_HOME
}
