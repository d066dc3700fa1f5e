/*
 * Keeps the activity's set of selected photo ids in step with a grid cell's checkbox. After each
 * change it refreshes the title bar's right button text so it matches the new selection.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

class PhotoCheckListener implements View.OnClickListener
{
    final AlbumPhotoGridAdapter adapter;
    final int position;

    PhotoCheckListener(AlbumPhotoGridAdapter photogridadapter, int position)
    {
        adapter = photogridadapter;
        this.position = position;
    }

    public void onClick(View v)
    {
        // The clicked view must be the CheckBox, because it is cast directly. Its state is already
        // toggled when onClick runs, so isChecked gives the new state.
        CheckBox cb = (CheckBox)v;
        if (cb.isChecked())
        {
            adapter.activity.selectedPhotoIds.add((int)adapter.getPhoto(position).photoId);
        } else
        {
            adapter.activity.selectedPhotoIds.remove((int)adapter.getPhoto(position).photoId);
        }
        adapter.activity.prepareTitleBarRightButtonText();
    }
}
