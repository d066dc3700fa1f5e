/*
 * On the preview dialog's positive click, reads the image path back from the fragment and sends it
 * through the activity's sendImage.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.dialog.ImagePreviewDialogFragment;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewSendListener implements View.OnClickListener {
    final ImagePreviewCallback outer;
    final ImagePreviewDialogFragment fragment;

    ImagePreviewSendListener(final ImagePreviewCallback outer, final ImagePreviewDialogFragment fragment) {
        this.outer = outer;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String path = fragment.getImagePath();
        // A blank path sends nothing; sendImage takes a list, so a single path is wrapped in a
        // one-element list.
        if (!StringUtils.isBlank(path)) {
            List<String> list = new ArrayList<>();
            list.add(path);
            outer.activity.sendImage(list);
        }
    }
}
