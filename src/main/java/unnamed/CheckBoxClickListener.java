/*
 * Handles a tap on a grid cell's check box. The box's tag supplies its ImageItem, the grid adapter
 * decides whether the check stands, and the cell's mask then follows the box's final state.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {

    final ImageViewHolder4 holder;
    final PictureGridAdapter2 adapter;

    CheckBoxClickListener(ImageViewHolder4 holder, PictureGridAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        ImageItem curImageItem = (ImageItem) cb.getTag();
        holder.adapter.onImageChecked(cb, curImageItem);
        // This reads isChecked after onImageChecked, which can toggle the box back, so the mask
        // shows the outcome.
        holder.checkedMask.setVisibility(cb.isChecked() ? View.VISIBLE : View.GONE);
    }
}
