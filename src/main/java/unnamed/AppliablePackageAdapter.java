/*
 * Backs a list of guild packages that can be applied for, one row per GuildAppliablePackage
 * showing game icon, game name and package count. Callers replace the rows with setPackages and
 * then call notifyDataSetChanged themselves, because setPackages does not notify. getView inflates
 * a row once, caches its child views in an AppliablePackageViewHolder stored as the view's tag,
 * and rebinds that holder for each position. The icon comes from matching the package's game id
 * against the guild game list that GuildGameService returns.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.giftpkg.GuildAppliablePackage;

import java.util.ArrayList;
import java.util.List;

public class AppliablePackageAdapter extends BaseAdapter {
    private static final String TAG = AppliablePackageAdapter.class.getSimpleName();
    private Context context;
    /**
     * The adapter's own copy of the rows. It is never null, and setPackages refills it in place,
     * so the caller's list is copied rather than kept.
     */
    private List<GuildAppliablePackage> packages;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getPackage(position);
    }

    public AppliablePackageAdapter(Context context) {
        this.context = context;
        this.packages = new ArrayList<>();
    }

    /**
     * A null argument leaves the current rows unchanged, while an empty list clears them.
     * Observers are not notified here.
     */
    public void setPackages(List<GuildAppliablePackage> value) {
        if (value != null) {
            this.packages.clear();
            this.packages.addAll(value);
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.packages.size();
    }

    public GuildAppliablePackage getPackage(int position) {
        return this.packages.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        AppliablePackageViewHolder viewHolder;
        if (view == null) {
            // The holder is built only for freshly inflated rows. Recycled rows reuse it through
            // the view's tag instead of repeating the findViewById lookups.
            view = LayoutInflater.from(this.context).inflate(R.layout.guild_gift_package_apply_hall_item, null);
            viewHolder = new AppliablePackageViewHolder(this);
            viewHolder.icon = (RoundedImageView) view.findViewById(R.id.game_icon_view);
            viewHolder.name = (TextView) view.findViewById(R.id.guild_gift_package_item_title);
            viewHolder.count = (TextView) view.findViewById(R.id.guild_gift_package_item_count);
            viewHolder.divider = view.findViewById(R.id.item_divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AppliablePackageViewHolder) view.getTag();
        }
        GuildAppliablePackage item = getPackage(position);
        bindViewHolder(viewHolder, item);
        // Only the last row hides its divider.
        if (position == this.packages.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void bindViewHolder(AppliablePackageViewHolder viewHolder, GuildAppliablePackage item) {
        loadIcon(viewHolder, item);
        viewHolder.name.setText(item.gameName);
        // Concatenating with an empty string turns the int count into text. Passing the bare int
        // would select the setText overload that takes a string resource id.
        viewHolder.count.setText("" + item.packageCount);
    }

    /**
     * Walks the whole guild game list and loads an icon for every game whose id equals the
     * package's gameId. If no game matches, nothing is loaded into the icon. A null list only logs
     * an error.
     */
    private void loadIcon(AppliablePackageViewHolder viewHolder, GuildAppliablePackage item) {
        List<Game> games = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        if (games != null) {
            for (Game game : games) {
                if (game.gameID == item.gameId) {
                    ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.context, game.gameIcon, viewHolder.icon);
                }
            }
        } else {
            Log.e(TAG, "game  " + item.gameId + " null game info, skip update.");
        }
    }
}
