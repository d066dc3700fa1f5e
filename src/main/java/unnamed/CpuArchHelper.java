package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Name of the device's primary ABI as APKs use it for their lib/&lt;abi&gt;/ folders, for example
 * armeabi-v7a, arm64-v8a or x86.
 */
public class CpuArchHelper {

    /**
     * The context is not read: the ABI comes from the build properties.
     */
    public static String getCpuArch(Context context) {
        return Build.CPU_ABI;
    }
}
