/*
 * Caches the cover, title and count views of one album grid cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder
{

    ImageView cover;
    TextView count;
    TextView title;

    AlbumViewHolder()
    {
    }
}
