/*
 * Backs the apply record list, one row per GiftPackageApply showing an icon, a shortened name, a
 * disabled status button and an optional section header. Headers split the list: one sits at
 * position 0, and another at each status 3 row that follows a non-3 row, labelled by that row's
 * status. setApplies copies data without notifying the list. Dividers are hidden on the last row
 * and on any non-3 row followed by a status 3 row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.giftpkg.GiftPackageApply;

import java.util.ArrayList;
import java.util.List;

public class PackageApplyAdapter extends BaseAdapter {
    private static final String TAG = PackageApplyAdapter.class.getSimpleName();
    private Context context;
    /**
     * The adapter's own copy of the records, filled by setApplies. It is never null.
     */
    private List<GiftPackageApply> applies;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getApply(position);
    }

    public PackageApplyAdapter(Context context) {
        this.context = context;
        this.applies = new ArrayList<>();
    }

    /**
     * A null argument is ignored, while an empty list clears all rows.
     */
    public void setApplies(List<GiftPackageApply> value) {
        if (value != null) {
            this.applies.clear();
            this.applies.addAll(value);
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.applies.size();
    }

    public GiftPackageApply getApply(int position) {
        return this.applies.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Row ids are just positions.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        GiftPackageViewHolder2 viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.guild_gift_package_apply_record_item, null);
            viewHolder = new GiftPackageViewHolder2(this);
            viewHolder.icon = (RoundedImageView) view.findViewById(R.id.guild_gift_package_item_icon);
            viewHolder.titleText = (TextView) view.findViewById(R.id.guild_gift_package_item_title);
            viewHolder.subtitleText = (TextView) view.findViewById(R.id.guild_gift_package_item_subtitle);
            viewHolder.actionButton = (Button) view.findViewById(R.id.guild_gift_package_item_action_button);
            viewHolder.container = (LinearLayout) view.findViewById(R.id.header_section_container);
            viewHolder.timeText = (TextView) view.findViewById(R.id.guild_gift_package_item_time);
            viewHolder.divider = view.findViewById(R.id.item_divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GiftPackageViewHolder2) view.getTag();
        }
        bindViewHolder(viewHolder, getApply(position), position);
        if (position == this.applies.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else if (getApply(position).status != 3 && getApply(position + 1).status == 3) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void bindViewHolder(GiftPackageViewHolder2 viewHolder, GiftPackageApply item, int position) {
        bindSectionHeader(viewHolder, item, position);
        updateStatusButton(viewHolder.actionButton, item);
        loadGameIcon2(viewHolder.icon, item);
        // Names longer than 15 characters keep the first 14 plus "...", without the trimming the
        // guild list applies.
        viewHolder.titleText.setText(item.name.length() > 15 ? item.name.substring(0, 14) + "..." : item.name);
    }

    private void bindSectionHeader(GiftPackageViewHolder2 viewHolder, GiftPackageApply item, int position) {
        if (isSectionStart(position)) {
            // The header label depends on whether the section's first row has status 3.
            viewHolder.timeText.setText(item.status == 3 ? R.string.guild_some_time_applied : R.string.guild_recent_applied);
            viewHolder.container.setVisibility(View.VISIBLE);
            return;
        }
        viewHolder.container.setVisibility(View.GONE);
    }

    /**
     * Status 3, 5 and 4 each set their own text and colour. Any other status keeps whatever the
     * recycled button last showed. The button is disabled in every case, so it only displays
     * state.
     */
    private void updateStatusButton(Button actionButton, GiftPackageApply item) {
        if (item.status == 3) {
            actionButton.setText(R.string.guild_package_not_receive);
            actionButton.setTextColor(this.context.getResources().getColor(R.color.grey_c));
        } else if (item.status == 5) {
            actionButton.setText(R.string.guild_state_recycle);
            actionButton.setTextColor(this.context.getResources().getColor(R.color.green));
        } else if (item.status == 4) {
            actionButton.setText(R.string.gift_state_code_copied);
            actionButton.setTextColor(this.context.getResources().getColor(R.color.blue));
        }
        actionButton.setEnabled(false);
    }

    /**
     * Without game info, only a warning is logged and no icon is loaded.
     */
    private void loadGameIcon2(RoundedImageView target, GiftPackageApply item) {
        Game game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(item.gameId);
        if (game != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.context, game.gameIcon, target);
        } else {
            Log.w(TAG, "game id " + item.gameId + " game info is null");
        }
    }

    // A section starts at the first item and where status 3 follows another status.
    private boolean isSectionStart(int position) {
        boolean isSectionStart = true;
        // Out-of-range positions are never section starts, and position 0 always is. For statuses
        // [4, 3, 3], position 1 starts a section and position 2 does not, because position 1 is
        // also 3.
        if (position >= 0 && position < getCount()) {
            if (position != 0 && (getApply(position).status != 3 || getApply(position - 1).status == 3)) {
                isSectionStart = false;
            }
        } else {
            isSectionStart = false;
        }
        return isSectionStart;
    }
}
