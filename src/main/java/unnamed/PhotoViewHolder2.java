/*
 * Holds the child views of one photo grid cell, so a reused cell doesn't look them up again.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

public class PhotoViewHolder2
{
    View container;
    ImageView gifBadge;
    CheckBox checkBox;
    ImageView thumbnail;
    ImageView uploaderBadge;

    PhotoViewHolder2()
    {
    }
}
