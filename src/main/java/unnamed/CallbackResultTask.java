/*
 * Main-thread step that hands the save result and decoded bitmap from LargeIconSaveTask to that
 * task's callback, doing nothing when no callback was given.
 */
package unnamed;

import android.graphics.Bitmap;

class CallbackResultTask implements Runnable {
    final LargeIconSaveTask task;
    final int result;
    final Bitmap bitmap;

    CallbackResultTask(LargeIconSaveTask task, int result, Bitmap bitmap) {
        this.task = task;
        this.result = result;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onResult(this.result, "", this.bitmap);
        }
    }
}
