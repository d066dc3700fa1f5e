/*
 * Row holder for a topic image cell. It finds the image view once, when it is constructed, and
 * keeps the fragment so the adapter can reach its activity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;

public class ImageHolder extends SimpleViewHolder2 {
    public ImageView image;
    final GameCircleTopicMessageFragment fragment;

    public ImageHolder(GameCircleTopicMessageFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        image = (ImageView) itemView.findViewById(R.id.topic_image_holder_image);
    }
}
