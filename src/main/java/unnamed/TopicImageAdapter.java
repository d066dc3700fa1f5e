/*
 * Feeds the image grid of one message row. setImageInfos copies a topic's full-size image URLs,
 * and getCount exposes at most the first of them. Each holder is inflated from the item layout,
 * and ImageLoader2 fills it, with discovery_default_avatar passed as the default drawable.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicImageInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicImageAdapter extends SimpleViewHolderAdapter {
    final GameCircleTopicMessageFragment fragment;

    TopicImageAdapter(GameCircleTopicMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Holds imageUrl values, not the thumbnail URLs that getTopicContentType counts.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Only the first image is shown.
    @Override
    public int getCount() {
        return Math.min(1, imageUrls.size());
    }

    public void setImageInfos(List<CircleTopicImageInfo> infos) {
        // A null list is logged and the previous URLs are kept. Otherwise the list is replaced,
        // not appended.
        if (infos == null) {
            Log.e(GameCircleTopicMessageFragment.getLogTag(), "null gamecircle photo infos.");
        } else {
            imageUrls.clear();
            for (CircleTopicImageInfo info : infos) {
                imageUrls.add(info.imageUrl);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Throws if position is past the stored URLs. getCount is 0 until setImageInfos adds a URL.
     */
    public String getImageUrl(int position) {
        return imageUrls.get(position);
    }

    @Override
    public SimpleViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public ImageHolder createImageHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item the grid's layout
        // params without attaching it.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.game_circle_topic_fragment_image_holder_item, parent, false);
        return new ImageHolder(fragment, view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder2 holder, int position) {
        bindImageHolder((ImageHolder) holder,position);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindImageHolder(ImageHolder holder, int position) {
        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        // position comes from onBindViewHolder and stays below getCount, so it is 0 here.
        imageLoader.loadImage(fragment.getActivity(), getImageUrl(position), holder.image, R.drawable.discovery_default_avatar);
    }

}
