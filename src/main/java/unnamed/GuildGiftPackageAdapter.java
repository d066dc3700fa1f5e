/*
 * Backs the guild gift package list, one row per GuildGiftPackage with a game icon, a shortened
 * name, an optional intro and an apply button styled by guildStatus. setPackages copies new data
 * in, and updateGuildStatus edits one row in place. Neither notifies the list, so callers must
 * call notifyDataSetChanged. Rows reuse a GuildGiftPackageViewHolder kept in the view's tag, and
 * each bind attaches a fresh GiftPackageClickListener that reports to the single listener set
 * through setOnGiftPackageClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.ArrayList;
import java.util.List;

public class GuildGiftPackageAdapter extends BaseAdapter {
    private static final String TAG = GuildGiftPackageAdapter.class.getSimpleName();
    /**
     * Package-visible so GiftPackageClickListener can read it at click time. It may be null.
     */
    OnGiftPackageClickListener onClickListener;
    private Context context;
    private List<GuildGiftPackage> packages;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getPackage(position);
    }

    public GuildGiftPackageAdapter(Context context) {
        this.context = context;
        this.packages = new ArrayList<>();
    }

    /**
     * A null argument is ignored, while an empty list clears all rows.
     */
    public void setPackages(List<GuildGiftPackage> value) {
        if (value != null) {
            this.packages.clear();
            this.packages.addAll(value);
        }
    }

    /**
     * Stops at the first package with a matching id, so with duplicate ids only the earliest one
     * changes. An unknown id changes nothing.
     */
    public void updateGuildStatus(int guildPackageId, int status) {
        for (GuildGiftPackage item : this.packages) {
            if (item.giftPackageId == guildPackageId) {
                item.guildStatus = status;
                return;
            }
        }
    }

    public void setOnGiftPackageClickListener(OnGiftPackageClickListener onGiftPackageClickListener) {
        this.onClickListener = onGiftPackageClickListener;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.packages.size();
    }

    public GuildGiftPackage getPackage(int position) {
        return this.packages.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        GuildGiftPackageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.guild_gift_package_item, null);
            GuildGiftPackageViewHolder holder2 = new GuildGiftPackageViewHolder(this);
            holder2.icon = (RoundedImageView) convertView.findViewById(R.id.guild_gift_package_item_icon);
            holder2.name = (TextView) convertView.findViewById(R.id.guild_gift_package_item_title);
            holder2.intro = (TextView) convertView.findViewById(R.id.guild_gift_package_item_subtitle);
            holder2.applyButton = (Button) convertView.findViewById(R.id.guild_gift_package_item_action_button);
            holder2.divider = convertView.findViewById(R.id.item_divider);
            convertView.setTag(holder2);
            holder = holder2;
        } else {
            holder = (GuildGiftPackageViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, getPackage(position));
        if (position == this.packages.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private void bindViewHolder(GuildGiftPackageViewHolder holder, GuildGiftPackage item) {
        // When game info is missing, an icon load still happens, with the fixed string
        // "autoDownload" passed in place of the game's icon value.
        Game game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(item.gameId);
        String icon;
        if (game != null) {
            icon = game.gameIcon;
        } else {
            Log.w(TAG, "game id " + item.gameId + " game info is null");
            icon = "autoDownload";
        }
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.context, icon, holder.icon);
        // The intro is hidden when blank, but its text is still trimmed below, so intro must be
        // non-null.
        if (StringUtils.isBlank(item.intro)) {
            holder.intro.setVisibility(View.GONE);
        } else {
            holder.intro.setVisibility(View.VISIBLE);
        }
        // Names longer than 15 characters keep the first 14, trimmed, plus "...". A 20-character
        // name therefore shows 14 characters and the dots, while a 15-character name shows whole.
        holder.name.setText(item.name.length() > 15 ? item.name.substring(0, 14).toString().trim() + "..." : item.name.toString().trim());
        holder.intro.setText(item.intro.toString().trim());
        updateApplyButton(holder, item.guildStatus);
        // A new listener on every bind keeps a recycled button tied to the package now shown at
        // this position.
        holder.applyButton.setOnClickListener(new GiftPackageClickListener(this, item));
    }

    /**
     * Only status 8 (enabled, green background, white text) and status 3 (disabled, grey) change
     * the button. Any other status leaves the button as it already was.
     */
    private void updateApplyButton(GuildGiftPackageViewHolder holder, int status) {
        if (status == 8) {
            holder.applyButton.setText(R.string.apply);
            holder.applyButton.setEnabled(true);
            holder.applyButton.setBackgroundResource(R.drawable.green_btn_bg2);
            holder.applyButton.setTextColor(this.context.getResources().getColor(R.color.white));
        } else if (status == 3) {
            holder.applyButton.setText(R.string.applied);
            holder.applyButton.setEnabled(false);
            holder.applyButton.setBackgroundResource(R.drawable.grey_btn_bg);
            holder.applyButton.setTextColor(this.context.getResources().getColor(R.color.grey_c));
        }
    }
}
