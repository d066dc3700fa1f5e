/*
 * Declares the picture service that ImageMessageItem2 obtains through ManagerProxy. It covers
 * loading a url into an ImageView with a default resource, an optional ImageLoadListener and a
 * file flag, plus account and game icons, icon uploads from a Bitmap or a photo path, per-account
 * icon lookups, batch lookup by uid list, and removal of stored images.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.List;

/**
 * Loads and caches pictures: user and guild icons by account, game icons and images by url.
 */
public interface ImageLoader2 extends ServiceBase {
    void loadImage(Context context, String url, ImageView view, int defaultResId);

    void loadImage(Context context, String url, ImageView view, int defaultResId, ImageLoadListener listener);

    /**
     * ImageMessageItem2 calls this form with a null listener and true, passing the message's
     * thumbPath or sessionAccount path.
     */
    void loadImage(Context context, String url, ImageView view, int defaultResId, ImageLoadListener listener, boolean ifFile);

    void loadSmallIcon(Context context, String account, ImageView view);

    void loadLargeIcon(String account, ResultCallback callback);

    void loadGameIcon(Context context, String gameIcon, ImageView gameIconImage);

    void uploadIcon(String account, Bitmap bitmap, ResultCallback callback);

    void uploadIcon(String account, String photoPath, ResultCallback callback);

    Uri getTempUploadIconUri(String account);

    Bitmap getNotificationIcon(String account);

    Bitmap getSmallIconForAccount(String account);

    String getSmallIconFilePath(String account);

    void batchGetSmallIconsByUid(List<Integer> uidList, ResultCallback callback);

    void removeImages(Context context);

    void clearAllImages();
}
