package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for guild search results, in two layouts chosen by gameMode at construction. Each
 * row shows an icon, the highlighted name, an ID line, a gift count, the shared tip as subtitle,
 * an optional manifesto and a join button. Every join button shares one GuildJoinClickListener,
 * which learns its guild from the button tag set in getView. Callers set the keyword before
 * calling setGuilds, which refreshes the list.
 */
public class GuildSearchAdapter extends BaseAdapter {

    private Activity activity;
    private List<GuildBaseInfo> guilds = new ArrayList<>();
    /**
     * Fixed at construction: true picks the item3 layout, shows gameGiftPkgCount and leaves the ID
     * line unhighlighted; false picks the plain layout, shows giftpackageCount and highlights the
     * ID line too.
     */
    private boolean gameMode;
    private String keyword;
    /**
     * The same subtitle text is shown on every row.
     */
    private String tip;

    /**
     * One listener for all rows; it works only because each bind stores the row's guild in the
     * button tag.
     */
    View.OnClickListener joinListener = new GuildJoinClickListener(this);
    BaseFragment fragment;

    @Override
	public Object getItem(int position) {
    	return getGuild(position);
	}

    public GuildSearchAdapter(Activity activity, BaseFragment fragment, boolean gameMode, String tip) {
        this.activity = activity;
        this.fragment = fragment;
        this.gameMode = gameMode;
        this.tip = tip;
    }

    public void setGuilds(List<GuildBaseInfo> guilds) {
        this.guilds = guilds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return guilds.size();
    }

    public GuildBaseInfo getGuild(int position) {
        return guilds.get(position);
    }

    @Override
	public long getItemId(int position) {
		return position;
	}

    /**
     * Does not refresh the list; the keyword applies when rows are next bound, so set it before
     * setGuilds.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Unlike the game adapter, only the first case-sensitive match is colored green: for keyword
     * "Dragon" in "Dragon Dragon", indexOf gives 0 and only characters 0 to 6 get the span.
     */
    private void highlightKeyword(TextView view, String text) {
        if (StringUtils.isBlank(keyword)) {
            view.setText(text);
        } else {
            // SPANNABLE buffer type is what makes the cast of getText to Spannable on the next
            // line valid.
            view.setText(text, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) view.getText();
            int i = text.indexOf(keyword);
            if (i!=-1) {
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#59bc01")), i, i + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private int getLayoutResId() {
        return gameMode ? R.layout.guild_search_guild_item3_layout : R.layout.guild_search_guild_item_layout;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuildViewHolder2 holder;
		// A new row is inflated and its seven child views looked up once, then the holder is kept
		// in the view's tag for reuse.
		if(convertView==null){
            holder = new GuildViewHolder2(this);
            convertView = View.inflate(activity, getLayoutResId(),null);
            holder.icon = (ImageView) convertView.findViewById(R.id.ea_img_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.ea_txv_name);
            holder.idView = (TextView) convertView.findViewById(R.id.ea_txv_id);
            holder.manifestoView = (TextView) convertView.findViewById(R.id.ea_txv_manifesto);
            holder.joinButton = (Button) convertView.findViewById(R.id.ea_txb_join);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.ea_txv_subtitle);
            holder.giftCountView = (TextView) convertView.findViewById(R.id.guild_gift_pkg_count);
			convertView.setTag(holder);
		}else{
			holder = (GuildViewHolder2) convertView.getTag();
		}
		
        GuildBaseInfo guild = getGuild(position);
        if (null != guild) {
            // Guild icons are loaded by guild account through the ImageLoader2 manager.
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(activity, guild.guildAccount, holder.icon);
            highlightKeyword(holder.nameView, guild.guildName);
            if (gameMode) {
                holder.idView.setText(activity.getString(R.string.guild_id_text, guild.guildDisplayId + ""));
                holder.giftCountView.setText(guild.gameGiftPkgCount + "");
            } else {
                highlightKeyword(holder.idView, activity.getString(R.string.guild_id_text,
                        guild.guildDisplayId + ""));
                holder.giftCountView.setText(guild.giftpackageCount + "");
            }
            holder.subtitleView.setText(tip);
            // The tag is overwritten on every bind, so a recycled row's button always joins the
            // guild now shown in it.
            holder.joinButton.setTag(guild);
            holder.joinButton.setOnClickListener(joinListener);
            // Both branches set visibility because a recycled row may still have the manifesto
            // hidden or shown from its previous guild.
            if (StringUtils.isBlank(guild.guildManifesto)) {
                holder.manifestoView.setVisibility(View.GONE);
            } else {
                holder.manifestoView.setText(guild.guildManifesto);
                holder.manifestoView.setVisibility(View.VISIBLE);
            }
        }

		return convertView;
	}
}
