/*
 * Returns "keyboard_height_" plus the type for the two listed keyboard types and the bare prefix
 * for any other; a null type throws from the string switch.
 */
package unnamed;

public class KeyboardHeightKeys {

    public static final String getKeyboardHeightKey(String keyboardType) {
        String key;
        switch (keyboardType) {

            case "type_portrait_normal":
            case "type_landscape_half":
                key = "keyboard_height_" + keyboardType;
                break;
            default:
                key = "keyboard_height_";
                break;
        }
        return key;
    }
}
