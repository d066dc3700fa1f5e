package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Holds the rounded image view of one grid cell.
 */
public class ImageViewHolder extends SimpleViewHolder {

    public RoundedImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = (RoundedImageView) itemView.findViewById(R.id.image);
    }

}
