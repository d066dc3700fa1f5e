/*
 * Lists guild groups by game, with a header above the first group of each game id. setGroups
 * rebuilds sectionMap from the list. bindHolder uses getSectionForPosition both to decide whether
 * a header shows at a position and, through the returned value, to pick the game whose name to
 * fetch. A row's divider hides when the next row starts a new game or when the row is the last
 * one. Headers appear only at a game id's first occurrence, so groups of that game further down
 * get no header of their own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.group.MyGuildGroupActivity;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuildGroupAdapter
  extends IndexedViewHolderAdapter
  implements SectionIndexer
{
  final MyGuildGroupActivity activity;
  List<GuildGroupInfo> groups = new ArrayList<>();
  // position of the first group of each game -> game id
  private Map<Integer, Integer> sectionMap = new HashMap<>();
  
  private GuildGroupAdapter(MyGuildGroupActivity activity)
  {
    this.activity = activity;
  }
  
  // The second argument is unused.
  public GuildGroupAdapter(MyGuildGroupActivity activity, Object marker)
  {
    this(activity);
  }
  
  @Override
  public void onBindViewHolder(IndexedViewHolder holder, int position)
  {
    bindHolder((GroupViewHolder)holder, position);
  }
  
  @Override
  public IndexedViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return createHolder(parent, viewType);
  }
  
  @Override
  public Object getItem(int position)
  {
    return getGroupInfo(position);
  }
  
  public void setGroups(List<GuildGroupInfo> list, TextView countView)
  {
    if (list != null)
    {
      this.groups = list;
      // Cleared first so that positions from a previous list leave no stale headers.
      this.sectionMap.clear();
      for (int i = 0; i < this.groups.size(); i++)
      {
        int gameId = this.groups.get(i).gameId;
        // containsValue scans every entry, so each game id is recorded only at its first position;
        // for example, game ids 3,3,8 give {0→3, 2→8}.
        if (!this.sectionMap.containsValue(gameId)) {
          this.sectionMap.put(i, gameId);
        }
      }
      countView.setText(this.activity.getString(R.string.guild_group_total_count, Integer.valueOf(this.groups.size())));
      notifyDataSetChanged();
    }
    else
    {
      // A null list keeps the current data and count text.
      Log.w(this.activity.tag, "invalid new data, skip update.");
    }
  }
  
  public GroupViewHolder createHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guildgroup_contact, parent, false);
    return new GroupViewHolder(this.activity, view);
  }
  
  public void bindHolder(GroupViewHolder holder, int position)
  {
    GuildGroupInfo info = getGroupInfo(position);
    ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.activity, info.groupAccount, holder.avatar);
    // The value here is a game id, or -1 when no new game starts at this position.
    int section = getSectionForPosition(position);
    // With game ids 3,3,8: row 0 keeps its divider, row 1 hides it because row 2 starts game 8,
    // and row 2 hides it as the last row.
    if (getSectionForPosition(position + 1) != -1) {
      UiHelper.setGone(holder.divider);
    } else if (position == getCount() - 1) {
      UiHelper.setGone(holder.divider);
    } else {
      UiHelper.setVisible(holder.divider);
    }
    if (section != -1)
    {
      UiHelper.setVisible(holder.sectionHeader);
      Game game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(section);
      // When the game service has no info for the id, the header shows empty text.
      if (game != null) {
        holder.sectionTitle.setText("" + game.gameName);
      } else {
        holder.sectionTitle.setText("");
      }
    }
    else
    {
      UiHelper.setGone(holder.sectionHeader);
    }
    holder.nameView.setText(info.getDisplayName());
  }
  
  @Override
  public int getCount()
  {
    return this.groups.size();
  }
  
  public GuildGroupInfo getGroupInfo(int position)
  {
    return this.groups.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public Object[] getSections()
  {
    // Returns no section list; only getSectionForPosition carries data in this adapter.
    return null;
  }
  
  @Override
  public int getPositionForSection(int section)
  {
    return 0;
  }
  
  @Override
  public int getSectionForPosition(int position)
  {
    // Positions that start no game map to -1; every other position maps to the game id stored for
    // it.
    return this.sectionMap.get(Integer.valueOf(position)) == null ? -1 : this.sectionMap.get(Integer.valueOf(position)).intValue();
  }
}
