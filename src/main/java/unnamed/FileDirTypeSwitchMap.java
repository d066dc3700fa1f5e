/*
 * Lookup table from a FileSpaceConfig.DirType ordinal to a case number: VOICE maps to 1, IMAGE to
 * 2 and TEMP to 3, and every other constant stays 0. Each entry is set in its own try, so a
 * constant missing at run time leaves only its own slot at 0.
 */
package unnamed;

import com.rennonix.ga.base.config.FileSpaceConfig;

// Maps DirType ordinals to switch case indices.
public class FileDirTypeSwitchMap {
    public static final int[] $SwitchMap$com$rennonix$ga$base$config$FileSpaceConfig$DirType = new int[FileSpaceConfig.DirType.values().length];

    static {
        try {
            $SwitchMap$com$rennonix$ga$base$config$FileSpaceConfig$DirType[FileSpaceConfig.DirType.VOICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rennonix$ga$base$config$FileSpaceConfig$DirType[FileSpaceConfig.DirType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$rennonix$ga$base$config$FileSpaceConfig$DirType[FileSpaceConfig.DirType.TEMP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
