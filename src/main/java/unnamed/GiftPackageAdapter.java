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

/**
 * List adapter over the fragment's giftPackages. It keeps no list of its own, so changes to that
 * list appear after notifyDataSetChanged.
 */
@SuppressLint(value = {"InflateParams"})
public class GiftPackageAdapter extends BaseAdapter {
    final FindGiftFragment fragment;

    public GiftPackageAdapter(FindGiftFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // The contents are replaced in place, because the same list object is also handed to
    // giftCanlot. A null argument empties the list.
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
        return this.fragment.giftPackages.size();
    }

    @Override 
    public Object getItem(int position) {
        return this.fragment.giftPackages.get(position);
    }

    @Override 
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return ((long)position);
    }

    @Override 
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftPackageViewHolder holder;
        // A row view is inflated once and then recycled. The holder stored as its tag saves
        // repeated findViewById calls.
        if(convertView == null) {
            holder = new GiftPackageViewHolder(this.fragment);
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(2130903665, null);
            holder.icon = (RoundedImageView)convertView.findViewById(2131624260);
            holder.nameText = (TextView)convertView.findViewById(2131624261);
            holder.statusText = (TextView)convertView.findViewById(2131624262);
            holder.countText = (TextView)convertView.findViewById(2131624263);
            holder.statusLabel = (TextView)convertView.findViewById(2131624264);
            holder.introText = (TextView)convertView.findViewById(2131624276);
            holder.actionButton = (Button)convertView.findViewById(2131626250);
            holder.progress = (ProgressBar)convertView.findViewById(2131624265);
            holder.countLayout = (LinearLayout)convertView.findViewById(2131626249);
            holder.divider = convertView.findViewById(2131624789);
            convertView.setTag(holder);
        }
        else {
            holder = (GiftPackageViewHolder)convertView.getTag();
        }

        if(this.fragment.giftPackages == null) {
            convertView = new TextView(this.fragment.getActivity());
        }
        else {
            GuildGiftPackage pkg = (GuildGiftPackage)this.fragment.giftPackages.get(position);
            Game game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(pkg.gameId);
            // Names longer than 15 chars keep the first 14 plus "...", e.g. a 20-char name shows
            // 17 chars. A name of exactly 15 shows in full.
            CharSequence name = pkg.name.length() > 15?pkg.name.substring(0, 14) + "...":pkg.name;
            holder.nameText.setText(name);
            // Status 2 disables the button. The count row is hidden when the remaining number is
            // zero.
            holder.countLayout.setVisibility(0);
            if(pkg.myStatus == 2) {
                holder.statusText.setText(this.fragment.getString(2131167299));
                holder.countText.setText("" + pkg.remainNumber);
                holder.countText.setTextColor(this.fragment.getResources().getColor(2131558672));
                holder.statusLabel.setText(this.fragment.getString(2131167075));
                holder.actionButton.setText(this.fragment.getString(2131167311));
                holder.actionButton.setBackgroundResource(2130838490);
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(2131558787));
                holder.actionButton.setEnabled(false);
                if(pkg.remainNumber == 0) {
                    holder.countLayout.setVisibility(8);
                }
                else {
                    holder.countLayout.setVisibility(0);
                }
            }
            else if(pkg.myStatus == 6 && pkg.remainNumber > 0) {
                holder.statusText.setText(this.fragment.getString(2131167299));
                holder.countText.setText("" + pkg.remainNumber);
                holder.countText.setTextColor(this.fragment.getResources().getColor(2131558672));
                holder.statusLabel.setText(this.fragment.getString(2131167075));
                holder.actionButton.setBackgroundResource(2130839020);
                holder.actionButton.setText(this.fragment.getString(2131165779));
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(2131558691));
                holder.actionButton.setEnabled(true);
            }
            else if(pkg.isPkgCanLot()) {
                holder.statusText.setText(this.fragment.getString(2131166634));
                holder.countText.setText("" + pkg.recycleCount);
                holder.countText.setTextColor(this.fragment.getResources().getColor(2131558570));
                holder.statusLabel.setText(this.fragment.getString(2131167070));
                holder.actionButton.setText(this.fragment.getString(2131166635));
                holder.actionButton.setBackgroundResource(2130839017);
                holder.actionButton.setTextColor(this.fragment.getResources().getColor(2131558691));
                holder.actionButton.setEnabled(true);
            }
            else {
                holder.statusText.setText("");
                holder.countText.setText("");
                holder.statusLabel.setText("");
                holder.actionButton.setText(this.fragment.getString(2131165779));
                holder.actionButton.setEnabled(true);
            }

            // Intros longer than 30 chars keep the first 29 plus "...". A blank intro hides the
            // view instead.
            CharSequence intro = pkg.intro.length() > 30?pkg.intro.substring(0, 29) + "...":pkg.intro;
            holder.introText.setText(intro);
            if(StringUtils.isBlank(pkg.intro)) {
                holder.introText.setVisibility(8);
            }
            else {
                holder.introText.setVisibility(0);
            }

            // The icon loads only when game info is known for the package's gameId.
            if(game != null) {
                ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.fragment.getActivity(), game.gameIcon, holder.icon);
            }

            // The icon view is hidden on every row, whether or not an icon was loaded.
            holder.icon.setVisibility(8);
            // The last row draws no divider.
            if(position == this.fragment.giftPackages.size() - 1) {
                holder.divider.setVisibility(8);
            }
            else {
                holder.divider.setVisibility(0);
            }

            // A fresh listener on each bind captures this row's package and position, so a
            // recycled view never acts on an earlier row.
            holder.actionButton.setOnClickListener(new GiftPackageButtonClickListener(this, pkg, convertView, position));
        }

        return convertView;
    }

}
