/*
 * Lookup tables that map each title enum constant's ordinal to a fixed case number from 1 upward,
 * for switch statements over TitleMode, IconPosition and ContentType. Each array is sized by its
 * enum's values(), so slots of constants not listed keep 0. Every assignment sits in its own try
 * block catching NoSuchFieldError, so a constant absent at runtime leaves its slot 0 instead of
 * failing the static initializer, and the remaining entries are still filled.
 */
package unnamed;

/** Ordinal lookup tables for switches over the title bar enums. */
public class EnumSwitchMaps {
    /**
     * Example: MODE_CENTER.ordinal() indexes the slot holding 2, whatever its declared position in
     * TitleMode.
     */
    public static final int[] $SwitchMap$unnamed$TitleBarMode = new int[TitleMode.values().length];
    public static final int[] $SwitchMap$unnamed$TitleBarSide;
    public static final int[] $SwitchMap$unnamed$TitleItemType;

    static {
        try {
            $SwitchMap$unnamed$TitleBarMode[TitleMode.MODE_CUSTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarMode[TitleMode.MODE_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarMode[TitleMode.MODE_RIGHT_ICON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarMode[TitleMode.MODE_RIGHT_ICON_TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarMode[TitleMode.MODE_RIGHT_TEXT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarMode[TitleMode.MODE_RIGHT_DOUBLE_ICON.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarMode[TitleMode.MODE_NONE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Assigned inside the static block, after the TitleMode entries, and sized by
        // IconPosition.values().
        $SwitchMap$unnamed$TitleBarSide = new int[IconPosition.values().length];
        try {
            $SwitchMap$unnamed$TitleBarSide[IconPosition.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarSide[IconPosition.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarSide[IconPosition.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleBarSide[IconPosition.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized by ContentType.values(); ICON, TEXT and MIXED get 1, 2 and 3.
        $SwitchMap$unnamed$TitleItemType = new int[ContentType.values().length];
        try {
            $SwitchMap$unnamed$TitleItemType[ContentType.ICON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleItemType[ContentType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TitleItemType[ContentType.MIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
