package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;

import java.io.File;

/**
 * Starts the system camera with request code 10. The photo goes to a new file in the app image
 * folder; its path is kept in preferences, because the caller may be recreated while the camera
 * runs, and getCapturedPath reads it back in onActivityResult.
 */
public class CameraCapture {
    private static final String TAG = CameraCapture.class.getSimpleName();
    public static final int REQUEST_CODE = 10;
    private static final String PREFS_NAME = "camera_capture";
    private static final String KEY_PATH = "path";

    public static void startCamera(Activity activity) {
        Intent intent = createIntent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public static void startCamera(Fragment fragment) {
        Intent intent = createIntent(fragment.getActivity());
        if (intent != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    private static Intent createIntent(Context context) {
        File dir = new File(AppConfig.getFileConfig().getAppImageDirPath());
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "fail to create " + dir);
            return null;
        }
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_PATH, file.getPath()).commit();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    public static String getCapturedPath(Context context) {
        return getCapturedPath(context, false);
    }

    /**
     * The path of the last photo, or "" when there is none. clear forgets the path once read.
     */
    public static String getCapturedPath(Context context, boolean clear) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String path = preferences.getString(KEY_PATH, "");
        if (clear) {
            preferences.edit().remove(KEY_PATH).commit();
        }
        return FileUtils.isFileExist(path) ? path : "";
    }
}
