/*
 * Holds game categories for a sortable list. setCategories keeps two copies of the input: one that
 * removeCategory and insertCategory reorder, and one that stays as it was set. hasChanged compares
 * the two by game id. getView shows each category's icon, game name and group count, and callers
 * read the reordered list back through getCategories.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.model.guild.GuildGameGroupCategory;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryAdapter
  extends BaseAdapter
{
  List<GuildGameGroupCategory> categories = new ArrayList<>();
  List<GuildGameGroupCategory> originalCategories = new ArrayList<>();
  private Activity activity;
  
  @Override
  public Object getItem(int position)
  {
    return getCategory(position);
  }
  
  public GameCategoryAdapter(Activity activity)
  {
    this.activity = activity;
  }
  
  public void setCategories(List<GuildGameGroupCategory> list)
  {
    if (list != null)
    {
      // Both lists are copies of the input, so reordering categories leaves originalCategories and
      // the caller's list untouched; a null list keeps the previous data.
      this.originalCategories = new ArrayList<>(list);
      this.categories = new ArrayList<>(list);
      notifyDataSetChanged();
    }
  }
  
  @Override
  public int getCount()
  {
    return this.categories.size();
  }
  
  public GuildGameGroupCategory getCategory(int position)
  {
    return this.categories.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  // True when the current order differs from the order last set.
  public boolean hasChanged()
  {
    boolean changed = false;
    // Walks the original positions and stops at the first game id mismatch. For example, original
    // ids 5,7 against current ids 7,5 return true at index 0. Requires categories to hold at least
    // as many entries as originalCategories.
    for (int i = 0; i < this.originalCategories.size(); i++)
    {
      GuildGameGroupCategory original = this.originalCategories.get(i);
      GuildGameGroupCategory current = this.categories.get(i);
      if (original.getGameId() != current.getGameId())
      {
        changed = true;
        break;
      }
    }
    return changed;
  }
  
  public List<GuildGameGroupCategory> getCategories()
  {
    return this.categories;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = this.activity.getLayoutInflater().inflate(R.layout.item_sort_guild_group, null);
    }
    ImageView iconView = (ImageView)convertView.findViewById(R.id.guild_game_icon);
    GuildGameGroupCategory category = getCategory(position);
    ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.activity, category.getIconUrl(), iconView);
    ((TextView)convertView.findViewById(R.id.tv_guild_group_category_title)).setText(category.getGame().gameName);
    ((TextView)convertView.findViewById(R.id.tv_guild_group_count)).setText(this.activity.getString(R.string.game_category_group_count, Integer.valueOf(category.getGuildGroupCount())));
    return convertView;
  }
  
  public void removeCategory(GuildGameGroupCategory category)
  {
    // Does not notify observers; the list redraws only when insertCategory or another notifying
    // call runs.
    this.categories.remove(category);
  }
  
  public void insertCategory(GuildGameGroupCategory category, int index)
  {
    // index must be between 0 and the current size, or ArrayList.add throws
    // IndexOutOfBoundsException.
    this.categories.add(index, category);
    notifyDataSetChanged();
  }
}
