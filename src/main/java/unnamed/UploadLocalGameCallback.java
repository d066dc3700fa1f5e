/*
 * Handles the result of one local game upload. Code 0 or any code other than -100001 ends the
 * uploader, while -100001 schedules another attempt on GameManager's main handler.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class UploadLocalGameCallback extends ResultCallback {

    final LocalGameUploader uploader;

    UploadLocalGameCallback(LocalGameUploader task, Object owner) {
        super(owner);
        uploader = task;
    }

    @Override
    public void onResult(int resultCode, String message, Object... extras) {
        if (resultCode == 0) {
            Log.v("GameManager", "upload local game task success.");
            uploader.destroy();
        }
        else if (resultCode == -100001) {
            Log.d("GameManager", "network error, will retry after " + uploader.currentRetryTiming());
            // The delay posted comes from nextRetryTiming, while the log line shows
            // currentRetryTiming.
            uploader.owner.mainHandler.postDelayed(uploader.retryImpl(), uploader.nextRetryTiming());
        }
        else {
            uploader.destroy();
            Log.e("GameManager", "stop retry upload local game, remote error :" + resultCode);
        }
    }
}
