/*
 * Compresses each photo path in the sign-up model, then passes the results to the upload step
 * through the presenter's handler.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class CompressImagesRunnable implements Runnable {
    final SignUpPresenterImpl presenter;
    final GoddessSignUpModel signUpData;
    final ResultCallback callback;

    CompressImagesRunnable(SignUpPresenterImpl parent, GoddessSignUpModel model, ResultCallback callback) {
        this.presenter = parent;
        this.signUpData = model;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<String> photos = this.signUpData.getPhotoList();
        List<byte[]> imageDatas = new ArrayList();

        for (String path : photos) {
            byte[] res = GABitmapUtil.compressImageFromFile(path);
            // A null result drops that photo from the upload data, so imageDatas can end up
            // shorter than photos.
            if (res != null) {
                imageDatas.add(res);
                File file = new File(path);
                Log.d(SignUpPresenterImpl.TAG, "org file size = " + file.length() + " compress size = " + res.length);
            }
        }

        // The handler is bound to the main looper, so the upload starts on the UI thread. The full
        // path list goes along so that upload results can be matched back to local paths.
        this.presenter.handler.post(new UploadImagesRunnable(this, imageDatas, photos));
    }
}
