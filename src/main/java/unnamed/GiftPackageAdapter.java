/*
 * List adapter for the gift packages of the selected category. The rows it shows live in the
 * fragment's giftPackages list, which setPackages replaces as a whole. Each row is inflated once,
 * and its views are cached in a GiftPackageViewHolder stored as the view's tag, then rebound on
 * every getView call. A row's status text, count and action button are chosen from the package's
 * myStatus, remainNumber and isPkgCanLot. Each bind gives the button a new click listener tied to
 * that package and position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.List;

@SuppressLint(value = {"InflateParams"})
public class GiftPackageAdapter extends BaseAdapter {
    // Owns the giftPackages list and supplies resources, the activity and the handlers the buttons
    // call.
    final FindGiftFragment fragment;

    public GiftPackageAdapter(FindGiftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Copies the given packages into the fragment's list rather than keeping the reference, and
    // null empties the list. Either way, the list is then redrawn.
    public void setPackages(List<GuildGiftPackage> packages) {
        if(packages != null) {
            this.fragment.giftPackages.clear();
            this.fragment.giftPackages.addAll(packages);
        }
        else {
            this.fragment.giftPackages.clear();
        }

        this.notifyDataSetChanged();
    }

    @Override 
    public int getCount() {
        // The count follows the fragment's list directly, so changes to that list appear after
        // notifyDataSetChanged.
        return this.fragment.giftPackages.size();
    }

    @Override 
    public Object getItem(int position) {
        return this.fragment.giftPackages.get(position);
    }

    @Override 
    public long getItemId(int position) {
        // Ids are just positions, so the same id can name a different package after setPackages.
        return ((long)position);
    }

    @Override 
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftPackageViewHolder holder;
        // A recycled view keeps its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if(convertView == null) {
            holder = new GiftPackageViewHolder(this.fragment);
            // The row is inflated with a null parent, which the lint suppression on the class
            // allows.
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_guild_gift, null);
            holder.icon = (RoundedImageView)convertView.findViewById(R.id.iv_gift_icon);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_gift_title);
            holder.statusText = (TextView)convertView.findViewById(R.id.tv_gift_des);
            holder.countText = (TextView)convertView.findViewById(R.id.tv_gift_total);
            holder.statusLabel = (TextView)convertView.findViewById(R.id.tv_gift_unit);
            holder.introText = (TextView)convertView.findViewById(R.id.tv_gift_content);
            holder.actionButton = (Button)convertView.findViewById(R.id.btn_getgift);
            holder.progress = (ProgressBar)convertView.findViewById(R.id.pb_gift);
            holder.countLayout = (LinearLayout)convertView.findViewById(R.id.ll_gift_des);
            holder.divider = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        }
        else {
            holder = (GiftPackageViewHolder)convertView.getTag();
        }

        if(this.fragment.giftPackages == null) {
            convertView = new TextView(this.fragment.getActivity());
        }
        else {
            GuildGiftPackage pkg = this.fragment.giftPackages.get(position);
            Game game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(pkg.gameId);
            // Names longer than 15 characters are cut to 14 characters plus an ellipsis; for
            // example, a 20-character name shows its first 14 characters followed by "...".
            CharSequence name = pkg.name.length() > 15?pkg.name.substring(0, 14) + "...":pkg.name;
            holder.nameText.setText(name);
            holder.countLayout.setVisibility(View.VISIBLE);
            // The status branches are tested in order, so a package with myStatus 2 takes this
            // branch even if it could also be lotted.
            if(pkg.myStatus == 2) {
                holder.statusText.setText(this.fragment.getString(R.string.gift_status_remain));
                holder.countText.setText("" + pkg.remainNumber);
                holder.countText.setTextColor(this.fragment.getResources().getColor(R.color.gift_remain_count_text));
                holder.statusLabel.setText(this.fragment.getString(R.string.gift_remain_count_unit));
                holder.actionButton.setText(this.fragment.getString(R.string.gift_action_received));
                holder.actionButton.setBackgroundResource(R.drawable.gift_button_disabled_bg);
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(R.color.gift_button_text_disabled));
                holder.actionButton.setEnabled(false);
                // The count block is hidden when none remain.
                if(pkg.remainNumber == 0) {
                    holder.countLayout.setVisibility(View.GONE);
                }
                else {
                    holder.countLayout.setVisibility(View.VISIBLE);
                }
            }
            else if(pkg.myStatus == 6 && pkg.remainNumber > 0) {
                holder.statusText.setText(this.fragment.getString(R.string.gift_status_remain));
                holder.countText.setText("" + pkg.remainNumber);
                holder.countText.setTextColor(this.fragment.getResources().getColor(R.color.gift_remain_count_text));
                holder.statusLabel.setText(this.fragment.getString(R.string.gift_remain_count_unit));
                holder.actionButton.setBackgroundResource(R.drawable.btn_accent_light_bg);
                holder.actionButton.setText(this.fragment.getString(R.string.gift_action_receive));
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(R.color.btn_accent_text));
                holder.actionButton.setEnabled(true);
            }
            else if(pkg.isPkgCanLot()) {
                holder.statusText.setText(this.fragment.getString(R.string.gift_status_can_lot));
                holder.countText.setText("" + pkg.recycleCount);
                holder.countText.setTextColor(this.fragment.getResources().getColor(R.color.gift_recycle_count_text));
                holder.statusLabel.setText(this.fragment.getString(R.string.gift_lot_count_unit));
                holder.actionButton.setText(this.fragment.getString(R.string.gift_action_lot));
                holder.actionButton.setBackgroundResource(R.drawable.gift_button_lot_bg);
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(R.color.btn_accent_text));
                holder.actionButton.setEnabled(true);
            }
            else {
                // Here only the texts and the enabled state are set; the button background and
                // text colour are not.
                holder.statusText.setText("");
                holder.countText.setText("");
                holder.statusLabel.setText("");
                holder.actionButton.setText(this.fragment.getString(R.string.gift_action_receive));
                holder.actionButton.setEnabled(true);
            }

            // An intro longer than 30 characters is cut to 29 characters plus an ellipsis, and a
            // blank intro hides the line.
            CharSequence intro = pkg.intro.length() > 30?pkg.intro.substring(0, 29) + "...":pkg.intro;
            holder.introText.setText(intro);
            if(StringUtils.isBlank(pkg.intro)) {
                holder.introText.setVisibility(View.GONE);
            }
            else {
                holder.introText.setVisibility(View.VISIBLE);
            }

            if(game != null) {
                ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.fragment.getActivity(), game.gameIcon, holder.icon);
            }

            holder.icon.setVisibility(View.GONE);
            // The divider is hidden only under the last row.
            if(position == this.fragment.giftPackages.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            }
            else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // A fresh listener is set on each bind, so a recycled button acts on the package now
            // shown at this position.
            holder.actionButton.setOnClickListener(new GiftPackageButtonClickListener(this, pkg, convertView, position));
        }

        return convertView;
    }

}
