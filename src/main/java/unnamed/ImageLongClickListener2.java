/*
 * On a long press, looks up the cached local file for the fragment's original URL. If one exists
 * it opens the options dialog for that file; otherwise a toast says the picture has not loaded.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.picture.ImageDetailFragment;

public class ImageLongClickListener2 implements View.OnLongClickListener {

    final ImageDetailFragment fragment;

    public ImageLongClickListener2(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        String localPath = ImageDetailFragment.getCacheMap(fragment).get(ImageDetailFragment.getOriginalUrl(fragment));
        // isEmpty covers both a missing map entry and an empty path.
        if (!TextUtils.isEmpty(localPath)) {
            ImageDetailFragment.showOptionsDialog(fragment, localPath);
        } else {
            UiHelper.showToastMessage(fragment.getActivity(), fragment.getString(R.string.picture_has_not_been_load));
        }
        // Returning true consumes the long press event.
        return true;
    }
}
