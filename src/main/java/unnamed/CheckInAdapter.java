/*
 * Supplies guild check-in entries to a list view for the check-in overview fragment. setItems
 * replaces the whole list and notifies observers. Creating a holder inflates the check-in item
 * layout, and binding loads the small icon for the entry's account into that holder's avatar. The
 * count, the item and the id all read the current list, and the id is simply the position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rennonix.ga.client.guild.overview.CheckInOverViewFragment;
import com.rennonix.ga.model.guild.GuildCheckinInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckInAdapter extends ViewHolderAdapter
{
    final CheckInOverViewFragment fragment;
    /**
     * Starts empty, so the count is 0 until setItems is called. setItems stores the caller's list
     * itself, so later changes the caller makes to that list show up here.
     */
    private List<GuildCheckinInfo> items;
    
    private CheckInAdapter(final CheckInOverViewFragment fragment) {
        this.items = new ArrayList<GuildCheckinInfo>();
        this.fragment = fragment;
    }
    
    // The listener parameter is unused; it only gives this constructor a distinct signature.
    public CheckInAdapter(final CheckInOverViewFragment checkInOverViewFragment, final CheckInInfoChangeListener checkInInfoChangeListener) {
        this(checkInOverViewFragment);
    }
    
    @Override
    public void onBindViewHolder(final ViewHolder5 viewHolder5, final int position) {
        this.bindItemView((CheckInViewHolder)viewHolder5, position);
    }
    
    @Override
    public ViewHolder5 onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return this.createItemView(viewGroup, viewType);
    }
    
    public void setItems(final List<GuildCheckinInfo> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    public CheckInViewHolder createItemView(final ViewGroup viewGroup, final int viewType) {
        // Inflated with attachToRoot false, so the parent only supplies layout parameters and the
        // view is not added to it here.
        return new CheckInViewHolder(this.fragment, LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_check_in, viewGroup, false));
    }
    
    public void bindItemView(final CheckInViewHolder checkInViewHolder, final int position) {
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.fragment.getActivity(), this.items.get(position).account, checkInViewHolder.avatar);
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }
    
    @Override
    public Object getItem(final int position) {
        return this.items.get(position);
    }
    
    @Override
    public long getItemId(final int position) {
        return position;
    }
}
