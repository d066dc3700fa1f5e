/*
 * Caches the four views of an album picker row so recycled rows skip repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder2 {
	ImageView coverView;
	TextView nameView;
	TextView countView;
	ImageView checkView;

	AlbumViewHolder2() {}
}
