package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Holds the rounded image view of one grid cell.
 */
public class ImageViewHolder3 extends SimpleViewHolder {

    public RoundedImageView imageView;

    public ImageViewHolder3(View itemView) {
        super(itemView);
        imageView = (RoundedImageView) itemView.findViewById(R.id.image);
    }

}
