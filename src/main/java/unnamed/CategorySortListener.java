package unnamed;

import com.mobeta.android.dslv.DragSortListView;
import com.rennonix.ga.client.guild.group.manager.FgmSortGuildGroup;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;

public class CategorySortListener implements DragSortListView.DropListener {
    final FgmSortGuildGroup fragment;

    public CategorySortListener(FgmSortGuildGroup fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Equal positions skip the work. Insertion happens after removal, so the to position is taken
     * in the list without the moved item.
     */
    @Override
    public void drop(int from, int to) {
        if (from != to) {
            GuildGameGroupCategory category = fragment.categoryAdapter.getCategory(from);
            fragment.categoryAdapter.removeCategory(category);
            fragment.categoryAdapter.insertCategory(category, to);
        }
    }
}
