/*
 * Splits a list of app entries into pages of eight, each page a grid backed by its own
 * AppEntryAdapter, and starts the chosen app when a cell is tapped. One shared click listener
 * passes the entry to onEntryClicked. That method either starts the game through GameService or
 * first shows a dialog whose buttons lead to ConfirmStartClickListener or VoiceHelpClickListener.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rennonix.ga.client.R;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class AppGridPagerAdapter extends PagerAdapter {

    private static final int COUNT_PER_PAGE = 8;

    /**
     * Must not be null, because getCount calls isEmpty on it.
     */
    List<AppEntry> entries = new ArrayList();
    AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(this);
    BaseActivity activity;

    public AppGridPagerAdapter(BaseActivity activity, List<AppEntry> entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.app_grid_page, null);
        GridView gridView = (GridView) view.findViewById(R.id.app_grid);
        final AppEntryAdapter adapter = new AppEntryAdapter(activity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);

        gridView.setEmptyView(view.findViewById(R.id.appwall_entry_empty));
        List<AppEntry> entries = new ArrayList();
        // Page p takes indices p*8 through p*8+7 and stops at the end of the list. With 19
        // entries, page 2 gets indices 16 to 18.
        for (int i=position*COUNT_PER_PAGE; i<this.entries.size() && i<=(position + 1)* COUNT_PER_PAGE - 1; ++i) {
            entries.add(this.entries.get(i));
        }
        adapter.setEntries(entries);
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        // An empty list still yields one page, so its grid can show the empty view.
        if (entries.isEmpty()) {
            return 1;
        }
        // For example, 19 entries give ceil(19 / 8.0) = 3 pages.
        return (int) Math.ceil((float) entries.size() / COUNT_PER_PAGE);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // matches a page to its key.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    void onEntryClicked(AppEntry item) {
        if (item != null) {
            // When the guide need not be shown, the game starts at once. Otherwise the user
            // chooses between continuing (negative button) and the voice help screen (positive
            // button).
            if (!TeamVoiceGuidePrefs.shouldShowTeamVoiceFloatDialog()) {
                startGame3(item.info);
            } else {
                AlertDialogFragment dialog = AlertDialogFragment.createWithFlags("",
                        activity.getString(R.string.dialog_go_to_teamvoice_help_msg), true, true);
                dialog.setCancelableOnTouchOutside(false);
                dialog.setNegativeOverride(activity.getString(R.string.dialog_continue_game));
                dialog.setNegativeClickListener(new ConfirmStartClickListener(this, dialog, item));
                dialog.setPositiveOverride(activity.getString(R.string.title_voice_help));
                dialog.setPositiveClickListener(new VoiceHelpClickListener(this, dialog));
                dialog.show(activity.getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * StartGameCallback reports a nonzero result code from startGame as an error toast.
     */
    void startGame3(ApplicationInfo info) {
        ManagerProxy.getManager(GameService.class).startGame(info.packageName, new StartGameCallback(this, activity));
    }

}
