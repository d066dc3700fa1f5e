/*
 * Holds the child views of one news row, plus the PhotoGridAdapter that the row's photo grid
 * reuses across binds.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.VolatileGapGrid;

public class NewsViewHolder
{

    ImageView avatar;
    TextView content;
    TextView creatorName;
    TextView photoCount;
    VolatileGapGrid photoGrid;
    PhotoGridAdapter photoAdapter;
    ImageView singlePhoto;
    TextView albumName;
    TextView timeText;

    NewsViewHolder()
    {
    }
}
