/*
 * Opens the menu popup for ActionDialog's icon. The first click builds the popup from the ids and
 * attaches the dialog's current selectListener. Later clicks refill the items from this listener's
 * list. The popup is shown at the clicked view with offsets of -112 dp and 2 dp in pixels.
 */
package unnamed;

import android.view.View;

import java.util.List;

class PopupClickListener implements View.OnClickListener {
    private final ActionDialog dialog;
    private final List resIds;

    PopupClickListener(ActionDialog dialog, List resIds) {
        this.dialog = dialog;
        this.resIds = resIds;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listPopup == null) {
            dialog.listPopup = ShareMenuHelper.createShareMenu(dialog.activity,
                    resIds);
            dialog.listPopup.setOnItemSelectedListener(dialog.selectListener);
        } else
            dialog.listPopup.setItems(ShareMenuHelper.toShareItems(resIds));
        dialog.listPopup
                .show(view, -UiHelper.dipToPxInt(dialog.activity, 112),
                        UiHelper.dipToPxInt(dialog.activity, 2));
    }
}
