/*
 * Grid adapter for a post's images that draws each URL as a square thumbnail, or a non-square one
 * when there is a single image. With exactly four images it inserts a hidden slot at position 2,
 * so the images occupy positions 0, 1, 3 and 4. Each visible cell gets an ImageClickListener2
 * carrying the real image index and is loaded through the ImageLoader2 manager with a default
 * drawable while loading.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends SimpleViewHolderAdapter<SimpleViewHolder> {

    Context context;
    /**
     * Both lists belong to the adapter; each setter clears its list and copies the given one in,
     * treating null as empty.
     */
    ArrayList<String> imageUrls;
    ArrayList<String> extraUrls;
    ClickInterceptor interceptor;

    public void setInterceptor(ClickInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public ImageGridAdapter(Context context) {
        this.context = context;
        imageUrls = new ArrayList<String>();
        extraUrls = new ArrayList<String>();
    }

    public void setImageUrls(final List<String> urls) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
    }

    public void setExtraUrls(final List<String> urls) {
        extraUrls.clear();
        if (urls != null) {
            extraUrls.addAll(urls);
        }
    }

    @Override
    public int getCount() {
        int count = imageUrls.size();
        // Four images get one extra, hidden slot at position 2
        if (count == 4) {
            count += 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getUrl(position);
    }

    public String getUrl(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Holders always come from createHolder, so the cast to ImageViewHolder3 holds.
        bindHolder((ImageViewHolder3) holder, position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageViewHolder3 createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the item's root in XML are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_image_item, null);
        return new ImageViewHolder3(itemView);
    }

    public void bindHolder(ImageViewHolder3 holder, int position) {
        if (imageUrls.size() == 4 && position == 2) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            // getCount() is 1 only for a single image; with two or more every image is drawn
            // square.
            if (getCount() > 1) {
                holder.imageView.setSquare(true);
            } else {
                holder.imageView.setSquare(false);
            }
            // Positions after the hidden slot map back to the previous image index
            final int clickedPosition;
            // With four images, position 3 shows image 2 and position 4 shows image 3, while
            // positions 0 and 1 map to themselves.
            if (imageUrls.size() == 4 && position >= 2) {
                clickedPosition = position - 1;
            } else {
                clickedPosition = position;
            }
            // The listener receives the image index rather than the grid position, so a tap on
            // position 3 refers to image 2.
            holder.imageView.setOnClickListener(new ImageClickListener2(this, clickedPosition));
            ManagerProxy.getManager(ImageLoader2.class).loadImage(context, getUrl(clickedPosition), holder.imageView, R.drawable.login_avatar_default);
        }
    }

}
