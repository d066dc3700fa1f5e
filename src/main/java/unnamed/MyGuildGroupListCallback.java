/*
 * Applies a loaded group list to the overview fragment: it fills the adapter, sets the title
 * count, and decides whether the header opens the full list.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.client.guild.overview.MyGuildGroupOverviewFragment;

import java.util.List;

public class MyGuildGroupListCallback extends ResultCallback {
    final MyGuildGroupOverviewFragment fragment;

    public MyGuildGroupListCallback(MyGuildGroupOverviewFragment fragment, Object attach) {
        super(attach);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String desc, Object... args) {
        if (code == 0) {
            // The attached check covers only success; a detached fragment drops the result
            // silently.
            if (this.fragment.isAdded()) {
                List list = (List) args[0];
                MyGuildGroupOverviewFragment.getGroupAdapter(this.fragment).setGroups(list);
                // The title shows the full count while the adapter keeps at most five groups, so 7
                // groups give a title of 7 and five rows.
                MyGuildGroupOverviewFragment.getTitleView(this.fragment).setText(this.fragment.getString(R.string.str_my_guild_group, Integer.valueOf(list.size())));
                // Only more than five groups shows the loading view and makes the header
                // clickable. Otherwise the listener is cleared so that an earlier one does not
                // remain.
                if (list.size() > 5) {
                    MyGuildGroupOverviewFragment.getGroupLoadingView(this.fragment).setVisibility(View.VISIBLE);
                    MyGuildGroupOverviewFragment.getHeaderView(this.fragment).setOnClickListener(new MyGuildGroupMoreClickListener(this));
                    return;
                }
                MyGuildGroupOverviewFragment.getGroupLoadingView(this.fragment).setVisibility(View.GONE);
                MyGuildGroupOverviewFragment.getHeaderView(this.fragment).setOnClickListener(null);
                return;
            }
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, desc);
    }
}
