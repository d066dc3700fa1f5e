/*
 * Shows up to five selected image paths as thumbnails, each with a remove badge. setPaths copies
 * at most the first five paths into a private list, and getPaths hands out a copy. A badge tap
 * goes through RemoveClickListener, which removes the path, calls the registered callback and
 * refreshes the list. Thumbnails are decoded from file at the default sample size through
 * ImageCache.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennonix.ga.base.cache.ImageCache;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    private List<String> paths;
    private Context context;
    ItemClickCallback removeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CardIconViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ImageAdapter(Context context){
        this.context = context;
        paths = new ArrayList<>();
    }

    public void setRemoveListener(ItemClickCallback callback){
        removeListener = callback;
    }

    /**
     * Keeps only the first five entries, so 7 paths keep indexes 0 to 4; null leaves the list
     * empty. It sends no change notification, so callers must refresh the view.
     */
    public void setPaths(List<String> paths){
        this.paths.clear();
        if(paths != null) {
            if (paths.size() > 5) {
                this.paths.addAll(paths.subList(0, 5));
            } else {
                this.paths.addAll(paths);
            }
        }
    }

    public void clearPaths(){
        paths.clear();
    }

    /**
     * Returns a copy, so changes to it do not reach the adapter.
     */
    public ArrayList<String> getPaths(){
        return new ArrayList<>(paths);
    }

    /**
     * Ignores positions outside 0 to size-1. The path is removed by value, so with duplicate paths
     * the first equal entry is the one removed.
     */
    final void removeAt(int position){
        if(position >= 0 && position <= getItemCount() - 1){
            paths.remove(getPath(position));
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public String getPath(int position){
        return paths.get(position);
    }

    /**
     * Inflated with a null parent; the two image views are looked up once here and kept on the
     * holder.
     */
    public CardIconViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_publish_board_icon_layout, null);

        CardIconViewHolder cardIconViewHolder = new CardIconViewHolder(view);
        cardIconViewHolder.iconView = (ImageView) view.findViewById(R.id.selected_image);
        cardIconViewHolder.badgeView = (ImageView) view.findViewById(R.id.image_remove);
        return cardIconViewHolder;
    }

    public void bindItem(CardIconViewHolder holder, int position) {
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageBitmap(ResourceBitmapLoader.decodeSampledFile(
                getPath(position), ResourceBitmapLoader.getDefaultSize(),
                ResourceBitmapLoader.getDefaultSize(), ImageCache.getInstance()));
        holder.badgeView.setVisibility(View.VISIBLE);
        // The badge keeps the position from bind time. The full refresh after each removal rebinds
        // every badge with its current index.
        holder.badgeView.setOnClickListener(new RemoveClickListener(ImageAdapter.this, position));
    }
}
