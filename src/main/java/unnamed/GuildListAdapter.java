/*
 * Shows guild search results. setGuilds replaces the list, and getView binds each GuildBaseInfo
 * into a recycled row whose views are held by GuildViewHolder. In the guild name, every occurrence
 * of the search keyword is replaced with a highlight string. The join button is shown only while
 * GuildService reports no guild id above zero, and a click on it opens the join dialog through
 * JoinGuildClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.gamecircles.topic.GameGuildListFragment;
import com.rennonix.ga.model.guild.GuildBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildListAdapter extends BaseAdapter{
    final GameGuildListFragment fragment;
    private List<GuildBaseInfo> guilds = new ArrayList<GuildBaseInfo>();
    private Context context;
    /**
     * Search text fixed at construction; it is used for highlighting and is also shown in each
     * row.
     */
    private String keyword;
    public GuildListAdapter(GameGuildListFragment fragment, Context context,String keyword){
    	this.fragment = fragment;
        this.context = context;
        this.keyword = keyword;
    }
    /**
     * Copies the items into the adapter's own list, and null leaves that list empty; callers must
     * call notifyDataSetChanged afterwards.
     */
    public void setGuilds(List<GuildBaseInfo> items) {
        guilds.clear();
        if (items != null) {
            guilds.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return guilds.size();
    }

    @Override
    public Object getItem(int position) {
        return getGuild(position);
    }

    public GuildBaseInfo getGuild(int position) {
        return guilds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Without a keyword the text is set as is. Otherwise the text between matches is HTML-encoded,
     * each match is replaced by the formatted highlight string, and the result is parsed with
     * Html.fromHtml. Example: content "abcab" with keyword "ab" gives H + "c" + H, where H is the
     * highlight string.
     */
    private void highlightText(TextView tv, String content){
        if (StringUtils.isBlank(keyword)) {
            tv.setText(content);
        } else {
            String highlighted = context.getString(R.string.search_highlight_text, TextUtils.htmlEncode(keyword));
            StringBuilder sb = new StringBuilder();
            int start = 0;
            int idx;
            // Matching is case-sensitive and finds non-overlapping matches, because the search
            // resumes just past each match.
            while ((idx = content.indexOf(keyword, start)) >= 0) {
                sb.append(TextUtils.htmlEncode(content.substring(start, idx))).append(highlighted);
                start = idx + keyword.length();
            }
            // Appends the text after the last match, or the whole content when nothing matched.
            sb.append(TextUtils.htmlEncode(content.substring(start)));
            tv.setText(Html.fromHtml(sb.toString()));
        }
    }
    
    private int getLayoutResId(){
        return R.layout.game_circle_search_guild_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuildViewHolder holder;
        // A new row inflates the layout and caches its child views in the tag; a recycled row
        // reuses the cached holder.
        if(convertView == null){
            holder = new GuildViewHolder(this);
            convertView = View.inflate(context, getLayoutResId(), null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.id_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.id_name);
            holder.idView = (TextView) convertView.findViewById(R.id.id_account);
            holder.manifestoView = (TextView) convertView.findViewById(R.id.id_manifesto);
            holder.joinButton = (Button) convertView.findViewById(R.id.id_join_btn);
            holder.keywordView = (TextView) convertView.findViewById(R.id.id_keyword);
            holder.giftCountView = (TextView) convertView.findViewById(R.id.id_game_title);
            
            convertView.setTag(holder);
        }else{
            holder = (GuildViewHolder) convertView.getTag();
        }
        
        GuildBaseInfo item = getGuild(position);
        // Row fields are rebound only for a non-null item.
        if(item != null){
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, item.guildAccount, holder.iconView);
            highlightText(holder.nameView, item.guildName);
            holder.idView.setText(context.getString(R.string.search_guild_display_id, item.guildDisplayId+""));
            holder.giftCountView.setText(item.gameGiftPkgCount+"");
            holder.keywordView.setText(keyword);
            if(StringUtils.isBlank(item.guildManifesto)){
                holder.manifestoView.setVisibility(View.GONE);
            }else{
            	holder.manifestoView.setText(item.guildManifesto);
            	holder.manifestoView.setVisibility(View.VISIBLE);
            }
        }
        // The join button is re-evaluated on every bind, so a change in the user's guild id
        // appears the next time a row is drawn.
        bindJoinButton(holder, item);
        return convertView;
    }
    
    private void bindJoinButton(GuildViewHolder holder, GuildBaseInfo item) {
        if(ManagerProxy.getManager(GuildService.class).getMyGuildId() > 0){
            holder.joinButton.setVisibility(View.GONE);
        }else{
            holder.joinButton.setVisibility(View.VISIBLE); 
            holder.joinButton.setOnClickListener(new JoinGuildClickListener(this, item));
        }
    }

}
