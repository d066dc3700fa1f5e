/*
 * On dismissal, removes the preview dialog fragment through the activity's fragment manager,
 * reaching the activity via the ImagePreviewCallback that created the dialog.
 */
package unnamed;

import com.rennonix.ga.client.widget.base.dialog.ImagePreviewDialogFragment;

class ImagePreviewDismissListener implements DismissListener {
    final ImagePreviewCallback outer;
    final ImagePreviewDialogFragment fragment;

    ImagePreviewDismissListener(final ImagePreviewCallback outer, final ImagePreviewDialogFragment fragment) {
        this.outer = outer;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        outer.activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
