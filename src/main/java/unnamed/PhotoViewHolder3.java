/*
 * Caches a grid cell's photo view and delete button so recycled cells skip the view lookups.
 */
package unnamed;

import android.widget.ImageView;

import com.rennonix.ga.client.widget.base.SquarableImageView;

public class PhotoViewHolder3 {
	SquarableImageView photoView;
	ImageView deleteView;

	PhotoViewHolder3() {}
}
