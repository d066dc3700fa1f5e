/*
 * Picasso callback for loading a local icon file: success does nothing, and an error logs and
 * deletes the file so a later load does not read the same copy.
 */
package unnamed;

import com.squareup.picasso.Callback;
import com.rennonix.ga.base.util.Log;

import java.io.File;

class LocalIconFileCallback implements Callback {
    final FaceIconManager owner;
    final File file;

    LocalIconFileCallback(FaceIconManager owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        Log.e(this.owner.className, "load local icon file error, delete");
        this.file.delete();
    }
}
