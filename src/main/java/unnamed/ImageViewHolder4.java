/*
 * Holds one grid cell's views, found once when the cell is inflated and kept while the cell is
 * recycled. The check box gets its click listener here, once per holder, so getView only updates
 * its tag and state.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.rennonix.ga.client.widget.base.SquarableImageView;

class ImageViewHolder4 {

    final PictureGridAdapter2 adapter;

    SquarableImageView image;
    CheckBox checkBox;
    View checkedMask;

    public ImageViewHolder4(PictureGridAdapter2 adapter, View convertView) {
        this.adapter = adapter;
        this.image = (SquarableImageView) convertView.findViewById(R.id.iv_image);
        this.checkBox = (CheckBox) convertView.findViewById(R.id.iv_selected);
        this.checkedMask = convertView.findViewById(R.id.iv_selected_mask);
        checkBox.setOnClickListener(new CheckBoxClickListener(this, adapter));
    }
}
