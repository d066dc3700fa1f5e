/*
 * Sends each selected image path through ChatService for the activity's account, choosing a send
 * mode by file type and size. GIFs over 800 KB are refused with a toast posted to the UI thread,
 * and smaller GIFs are sent as is with mode 2. PNGs under 200 KB are sent unchanged with mode 1.
 * Everything else is compressed first and sent with mode 0.
 */
package unnamed;

import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.util.List;

public class ImageUploadTask implements Runnable {
    final ChattingActivity activity;
    /**
     * A raw list whose elements are cast to String, so any other element type throws.
     */
    final List images;

    public ImageUploadTask(ChattingActivity activity, List images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void run() {
        for (Object image : images) {
            String path = (String) image;
            if (GABitmapUtil.isGif(path)) {
                // 800 * 1024 = 819200 bytes; a 900 KB GIF is refused, and a 500 KB GIF is sent
                // unchanged.
                if (FileUtils.getFileSize(path) > 800 * 1024) {
                    activity.runOnUiThread(new ImageTooLargeToast(this));
                } else {
                    ManagerProxy.getManager(ChatService.class).sendImage(activity.account, path, path, 2);
                }
            } else if (GABitmapUtil.isPng(path) && FileUtils.getFileSize(path) < 200 * 1024) {
                ManagerProxy.getManager(ChatService.class).sendImage(activity.account, path, path, 1);
            } else {
                String compressPath = GABitmapUtil.compressAndSaveUploadImage(path);
                if (compressPath != null) {
                    // The compressed image is passed as two paths, built by adding _small and _big
                    // to the returned path.
                    ManagerProxy.getManager(ChatService.class).sendImage(activity.account, compressPath + "_small", compressPath + "_big", 0);
                } else {
                    // A null compression result skips only this image, and the loop continues.
                    Log.e(activity.tag, "fail to upload image. %s ", path);
                }
            }
        }
    }
}
