/*
 * Builds the member panel, a ViewPager of member grids with a row of dot indicators. The
 * constructor inflates the layout and loads TeamVoiceService's current user list into a
 * MicGridPagerAdapter with 16 members per page and 4 columns. It then attaches a
 * MicGridPageChangeListener. currentPage is shared with that listener, which writes it on each
 * page selection, and updateIndicatorSelection reads it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.common.app.BaseFragment;

import java.util.List;

public class MicGridPanel {

    private Context context;
    private BaseFragment fragment;
    private String title;
    private ViewPager pager;
    private LinearLayout indicatorContainer;
    private MicGridPagerAdapter adapter;
    private View view;
    /**
     * Package-visible so MicGridPageChangeListener can write it; it holds the selected pager page,
     * which picks the dot to highlight.
     */
    int currentPage = 0;

    public MicGridPanel(BaseFragment fragment, String title) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.title = title;
        initView();
    }

    private void initView() {
        this.view = LayoutInflater.from(this.context).inflate(R.layout.mic_panel, null);
        this.indicatorContainer = (LinearLayout) this.view.findViewById(R.id.spots_layout);
        this.pager = (ViewPager) this.view.findViewById(R.id.mic_panel_pager);

        this.adapter = new MicGridPagerAdapter(this.fragment, this.title, 16, 4);
        // The initial load does not call refreshIndicators, so dots appear only after setUsers
        // runs.
        this.adapter.setUsers(ManagerProxy.getManager(TeamVoiceService.class).getUserList());
        this.pager.setAdapter(this.adapter);
        this.pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bindPageListener();
    }

    public void setUsers(List<RoomMemberInfo> userList) {
        this.adapter.setUsers(userList);
        refreshIndicators();
    }

    public void refreshIndicators() {
        int pageCount = this.adapter.getCount();
        // Clearing first keeps repeated calls from stacking extra dots.
        this.indicatorContainer.removeAllViews();
        // With exactly one page no dots are drawn, and with zero pages the loop adds nothing. With
        // two or more, one ImageView per page is added and then given its image by
        // updateIndicatorSelection.
        if (1 != pageCount) {
            for (int i = 0; i < pageCount; i++) {
                ImageView im = new ImageView(this.context);
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imgLp.leftMargin = getIndicatorMargin();
                imgLp.rightMargin = getIndicatorMargin();
                imgLp.gravity = Gravity.TOP;
                this.indicatorContainer.addView(im, imgLp);
            }
            updateIndicatorSelection();
        }
    }

    final void updateIndicatorSelection() {
        int i = 0;
        // Dot i gets the selected drawable when i equals currentPage and the plain one otherwise;
        // if currentPage is past the last dot, none is highlighted.
        while (i < this.indicatorContainer.getChildCount()) {
            ImageView im = (ImageView) this.indicatorContainer.getChildAt(i);
            if (i == this.currentPage) {
                im.setImageResource(R.drawable.tab_dot_sel);
            } else {
                im.setImageResource(R.drawable.tab_dot_bg);
            }
            i++;
        }
    }

    private int getIndicatorMargin() {
        return this.context.getResources().getDimensionPixelOffset(R.dimen.let_edge_margin_8dp);
    }

    private void bindPageListener() {
        this.pager.setOnPageChangeListener(new MicGridPageChangeListener(this));
    }

    public View getView() {
        return this.view;
    }
}
