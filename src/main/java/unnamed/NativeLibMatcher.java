package unnamed;

import java.util.regex.Pattern;

/**
 * Tells whether a native library file name belongs to a game engine (Unity, Cocos2d-x, Unreal).
 * InstalledAppFilter counts a package that ships such a library as a game.
 */
public class NativeLibMatcher {
    private static NativeLibMatcher instance;

    private static final Pattern ENGINE_LIB_PATTERN = Pattern.compile(
            "^lib(unity|mono|il2cpp|cocos2d\\w*|UE4)\\.so$", Pattern.CASE_INSENSITIVE);

    public static synchronized NativeLibMatcher getInstance() {
        if (instance == null) {
            instance = new NativeLibMatcher();
        }
        return instance;
    }

    public boolean matches(String fileName) {
        return fileName != null && ENGINE_LIB_PATTERN.matcher(fileName).matches();
    }
}
