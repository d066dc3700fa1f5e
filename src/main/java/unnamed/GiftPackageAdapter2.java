/*
 * Backs the guild gift package list of NewGiftFragment. setPackages replaces the whole list and
 * notifies the view. getView recycles rows through a GiftPackageViewHolder3 tag and picks one of
 * four looks from myStatus, remainNumber and isPkgCanLot. It then truncates the name and intro and
 * wires two listeners: the button goes to GiftPackageButtonListener, which calls back into the
 * fragment, and the row goes to GiftDetailClickListener. Both listeners reach the fragment through
 * this adapter's fragment field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.ArrayList;
import java.util.List;

public class GiftPackageAdapter2 extends BaseAdapter {
    /**
     * Read by the listeners as adapter.fragment, and used here for strings, colors, the activity
     * and the log tag.
     */
    final NewGiftFragment fragment;
    /**
     * setPackages copies into this list, so later changes to the caller's list do not show until
     * the list is set again.
     */
    private ArrayList<GuildGiftPackage> packages = new ArrayList<>();

    public GiftPackageAdapter2(NewGiftFragment fragment) {
        this.fragment=fragment;
    }

    public Object getItem(int position) {
        return getPackage(position);
    }

    public void setPackages(List<GuildGiftPackage> giftPkg) {
        // A null list is logged and ignored, which keeps the previous packages; an empty list
        // clears every row.
        if (giftPkg == null) {
            Log.e(this.fragment.tag, "null giftPkg.");
        } else {
            this.packages.clear();
            this.packages.addAll(giftPkg);
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        // The result is the same as size(), so an empty list gives 0 rows.
        return this.packages.size() > 0 ? this.packages.size() : 0;
    }

    public GuildGiftPackage getPackage(int position) {
        return this.packages.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GiftPackageViewHolder3 holder;
        // A recycled row reuses its holder, so every branch below must set each view property
        // itself, or the previous package's value stays on screen.
        if (convertView == null) {
            holder = new GiftPackageViewHolder3(this.fragment);
            // The row is inflated with a null parent, so the layout params on the item layout's
            // root are not applied from the list.
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_guild_gift_pkg_list2, null);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.remainCount = (TextView) convertView.findViewById(R.id.remain_count);
            holder.countLabel = (TextView) convertView.findViewById(R.id.count_label);
            holder.intro = (TextView) convertView.findViewById(R.id.intro);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_action);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.row = (RelativeLayout) convertView.findViewById(R.id.row);
            convertView.setTag(holder);
        } else {
            holder = (GiftPackageViewHolder3) convertView.getTag();
        }
        GuildGiftPackage giftPackage = this.packages.get(position);
        // A null entry leaves the row unbound, so a recycled view keeps whatever it showed before.
        if (giftPackage != null) {
            ManagerProxy.getManager(GuildGameService.class).getGameInfo(giftPackage.gameId);
            // For status 2 the row shows gift_already_fetched and a disabled grey button, and the
            // count block is hidden once remainNumber reaches 0.
            if (giftPackage.myStatus == 2) {
                holder.status.setText(this.fragment.getString(R.string.gift_already_fetched));
                holder.remainCount.setText(giftPackage.remainNumber +"");
                holder.remainCount.setTextColor(this.fragment.getResources().getColor(R.color.green_btn_top));
                holder.countLabel.setText(this.fragment.getString(R.string.gift_package_remain_count));
                holder.actionButton.setText(this.fragment.getString(R.string.gift_lot_error));
                holder.actionButton.setBackgroundResource(R.drawable.gray_button_corner_bg);
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(R.color.gray_warn));
                holder.actionButton.setEnabled(false);
                if (giftPackage.remainNumber == 0) {
                    holder.container.setVisibility(View.GONE);
                } else {
                    holder.container.setVisibility(View.VISIBLE);
                }
            } else if (giftPackage.myStatus == 6 && giftPackage.remainNumber > 0) {
                holder.status.setText(this.fragment.getString(R.string.gift_already_fetched));
                holder.remainCount.setText(giftPackage.remainNumber + "");
                holder.remainCount.setTextColor(this.fragment.getResources().getColor(R.color.green_btn_top));
                holder.countLabel.setText(this.fragment.getString(R.string.gift_package_remain_count));
                holder.actionButton.setBackgroundResource(R.drawable.blue_btn_bg);
                holder.actionButton.setText(this.fragment.getString(R.string.gift_lot));
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(R.color.common_bg_color));
                holder.actionButton.setEnabled(true);
                holder.container.setVisibility(View.VISIBLE);
            } else if (giftPackage.isPkgCanLot()) {
                holder.status.setText(this.fragment.getString(R.string.gift_package_can_buy));
                holder.remainCount.setText("" + giftPackage.recycleCount);
                holder.remainCount.setTextColor(this.fragment.getResources().getColor(R.color.red_btn_top));
                holder.countLabel.setText(this.fragment.getString(R.string.gift_package_date));
                holder.actionButton.setText(this.fragment.getString(R.string.gift_buy_error));
                holder.actionButton.setBackgroundResource(R.drawable.blue_small_bg);
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(R.color.common_bg_color));
                holder.actionButton.setEnabled(true);
                holder.container.setVisibility(View.VISIBLE);
            } else {
                // Nothing left to fetch or lot: the row is bound in full, so a recycled row keeps
                // nothing of its previous package.
                holder.status.setText("");
                holder.remainCount.setText(giftPackage.remainNumber + "");
                holder.remainCount.setTextColor(this.fragment.getResources().getColor(R.color.green_btn_top));
                holder.countLabel.setText(this.fragment.getString(R.string.gift_package_remain_count));
                holder.actionButton.setText(this.fragment.getString(R.string.gift_lot));
                holder.actionButton.setBackgroundResource(R.drawable.gray_button_corner_bg);
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(R.color.gray_warn));
                holder.actionButton.setEnabled(false);
                holder.container.setVisibility(View.VISIBLE);
            }
            // The intro view is hidden when the intro is blank and shown again otherwise, because
            // recycled rows may arrive hidden.
            if (StringUtils.isBlank(giftPackage.intro)) {
                holder.intro.setVisibility(View.GONE);
            } else {
                holder.intro.setVisibility(View.VISIBLE);
            }
            // Truncation keeps maxLength - 1 characters and adds "...": a 20-character name
            // becomes its first 14 characters plus "...", 17 characters in all, while a name of
            // exactly 15 characters is kept whole.
            int maxLength = 15;
            String name = giftPackage.name;
            String intro = giftPackage.intro;
            if (name.length() > maxLength) {
                name = name.substring(0, maxLength -1) + "...";
            }
            // The intro follows the same rule with a limit of 30: a 40-character intro shows 29
            // characters plus "...".
            maxLength = 30;
            if (intro.length() > maxLength) {
                intro = intro.substring(0, maxLength -1) + "...";
            }
            holder.name.setText(name);
            holder.intro.setText(intro);
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.fragment.getActivity(), giftPackage.iconUrl, holder.icon);
            // Only the last row hides its divider. The check uses the current list size, so after
            // setPackages the former last row gets its divider back when it is rebound.
            if (position == this.packages.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // New listeners are created on every bind, so a recycled button acts on the package it
            // now shows and not on the one it was first inflated for. The row view and position go
            // along for the fragment's request.
            holder.actionButton.setOnClickListener(new GiftPackageButtonListener(this, giftPackage, convertView, position));
            holder.row.setOnClickListener(new GiftDetailClickListener(this, giftPackage));
        }
        return convertView;
    }
}
