/*
 * Worker step that decodes a sync record's payload and saves bitmap and raw bytes as the small
 * icon of the account in summary, tagged with the MD5 in title.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rennonix.ga.base.util.Log;

class SmallIconSaveTask implements Runnable {
    final FaceIconManager owner;
    final SyncRecord response;

    SmallIconSaveTask(FaceIconManager owner, SyncRecord response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        byte[] data = this.response.payload;
        // A record missing its payload or account is skipped without a log; only an undecodable
        // payload is reported.
        if (data != null && this.response.summary != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // decodeByteArray returns null for bytes that are not a supported image, so nothing is
            // saved in that case.
            if (bitmap != null) {
                Log.d(this.owner.className, "save account " + this.response.summary + " small icon bitmap cache and file, md5 " + this.response.title);
                this.owner.saveSmallIcon(this.response.summary, data, bitmap, this.response.title);
            } else {
                Log.e(this.owner.className, "decode small icon failed");
            }

        }
    }
}
