/*
 * Finishes the image upload stage. On success it swaps the model's local photo paths for the
 * uploaded URLs and posts the sign-up; on failure it reports code 0 with a fixed message and
 * closes the progress dialog.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UploadImagesCallback implements UploadCallback3 {
    final UploadImagesRunnable owner;

    UploadImagesCallback(UploadImagesRunnable parent) {
        this.owner = parent;
    }

    @Override
    public void onUploadSuccess(Map<String, String> pathMap) {
        Log.i(SignUpPresenterImpl.TAG, "send goddess upload img succ");
        List<String> urldata = new ArrayList();

        // Uploaded URLs are keyed by local path
        for (int i = 0; i < owner.paths.size(); ++i) {
            // Keeps path order and drops paths that have no URL. For example, paths a, b and c
            // with URLs only for a and c give two URLs.
            String url = pathMap.get(owner.paths.get(i));
            if (url != null) {
                urldata.add(url);
            }
        }

        this.owner.owner.signUpData.setPhotoList(urldata);
        this.owner.owner.presenter.postSignUp(this.owner.owner.signUpData, this.owner.owner.callback);
    }

    @Override
    public void onUploadFailure(List<String> filePaths, Map<String, String> uploadedFiles, List<String> failedFiles) {
        Log.w(SignUpPresenterImpl.TAG, "send goddess upload img failed");
        if (this.owner.owner.callback != null) {
            this.owner.owner.callback.onResult(0, "上传图片失败，请重试");
        }

        this.owner.owner.presenter.dismissProgress();
    }

    @Override
    public void onUploadProgress(String filePath, int uploadedCount, int totalCount) {
    }
}
