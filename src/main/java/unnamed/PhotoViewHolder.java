/*
 * Holder for one photo grid cell that finds its squarable image view once, at construction.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.SquarableImageView;

public class PhotoViewHolder extends SimpleViewHolder2
{

    SquarableImageView photoView;

    public PhotoViewHolder(View view)
    {
        super(view);
        photoView = (SquarableImageView)view.findViewById(0x7f0e08d5);
    }
}
