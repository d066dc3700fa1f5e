/*
 * Builds a row of text tabs inside the title bar's HC_TAB_AREA and highlights the selected tab.
 * setTabs clears the container, inflates one item per title with the shared click listener
 * attached, and then selects the default index. selectTab recolours every child and shows the
 * bottom line only under the chosen tab. Taps go through HappyCityTabClickListener, which reads
 * titleBarView and tabContainer from this object, so setTabs must run before tab positions mean
 * anything.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.TitleBarView;

import java.util.List;

public class HappyCityTabView {
    TitleBarView titleBarView;

    /**
     * Null until setTabs runs, and selectTab does nothing while it is null.
     */
    ViewGroup tabContainer;

    /**
     * One listener instance serves all tabs and tells them apart by their position in the
     * container.
     */
    private View.OnClickListener tabClickListener = new HappyCityTabClickListener(this);

    public HappyCityTabView(TitleBarView titleBarView) {
        this.titleBarView = titleBarView;
    }

    public void setTabs(List<String> tabTitles, int defaultIndex) {
        if (tabTitles == null) {
            Log.e("TitleBarHappyTabView", "tabTitles is null");
            return;
        }
        Log.i("TitleBarHappyTabView", "initHappyCityTabs tabtitles " + tabTitles.toString() + " defaultIndex " + defaultIndex);
        // An out-of-range default falls back to the first tab: index 5 with three titles selects
        // 0. An empty list also forces 0, which then matches no child.
        if (defaultIndex < 0 || defaultIndex >= tabTitles.size()) {
            Log.w("TitleBarHappyTabView", "defaultIndex is invalid, force to 0");
            defaultIndex = 0;
        }
        this.tabContainer = (ViewGroup) this.titleBarView.findArea("HC_TAB_AREA").findViewById(R.id.happy_tab_container);
        // Removing the old children lets setTabs be called again without duplicating tabs.
        this.tabContainer.removeAllViews();
        for (int i = 0; i < tabTitles.size(); i++) {
            View tabView = buildTab(i, tabTitles.get(i));
            this.tabContainer.addView(tabView);
        }
        selectTab(defaultIndex);
    }

    private View buildTab(int tabIndex, String tabTitle) {
        Log.i("TitleBarHappyTabView", "buildSingleHappyCityTab index " + tabIndex + " title " + tabTitle);
        View tabView = LayoutInflater.from(this.titleBarView.getContext()).inflate(R.layout.title_bar_tab_item, null, false);
        ((TextView) tabView.findViewById(R.id.happy_tab_item_text)).setText(tabTitle);
        tabView.setOnClickListener(this.tabClickListener);
        return tabView;
    }

    public void selectTab(int index) {
        Log.d("TitleBarHappyTabView", "changeHappyCityTabByIndex index " + index);
        // Highlighting happens only in MODE_HOME. In any other mode the call just logs.
        if (this.titleBarView.mode == TitleMode.MODE_HOME && this.tabContainer != null) {
            for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
                View tabView = this.tabContainer.getChildAt(i);
                TextView tabTextView = (TextView) tabView.findViewById(R.id.happy_tab_item_text);
                View tabIndicator = tabView.findViewById(R.id.happy_tab_item_bottom_line);
                if (i == index) {
                    tabTextView.setTextColor(this.titleBarView.getResources().getColor(R.color.gc_btn_tx_color));
                    tabIndicator.setVisibility(View.VISIBLE);
                } else {
                    tabTextView.setTextColor(this.titleBarView.getResources().getColor(R.color.gray_ff));
                    tabIndicator.setVisibility(View.GONE);
                }
            }
        }
    }
}
