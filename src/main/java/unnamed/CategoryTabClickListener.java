/*
 * Handles a tap on one category tab of the gift list. It first resets every tab's icon, label and
 * mark to the unselected look, then highlights the tapped tab and loads that category's packages
 * into the adapter. The fragment's tabIcons, tabLabels and tabMarks lists are read with the same
 * index, so they must be the same length and in the same order.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;

import java.util.List;

public class CategoryTabClickListener implements View.OnClickListener {
    final FindGiftFragment fragment;
    final ImageView selectedIcon;
    final TextView label;
    final ImageView checkIcon;
    /**
     * Key into categoryGifts for this tab, and the value stored as the fragment's selectedTab.
     */
    final int index;

    public CategoryTabClickListener(FindGiftFragment fragment, ImageView selectedIcon, TextView label, ImageView checkIcon, int index) {
        this.fragment = fragment;
        this.selectedIcon = selectedIcon;
        this.label = label;
        this.checkIcon = checkIcon;
        this.index = index;
    }

    @Override 
    public void onClick(View v) {
        int i;
        // All tabs are reset first so that only the tapped one stays highlighted.
        for(i = 0; i < this.fragment.tabIcons.size(); ++i) {
            this.fragment.tabIcons.get(i).setAlpha(77);
            this.fragment.tabLabels.get(i).setTextColor(this.fragment.getResources().getColor(R.color.gift_category_tab_text_normal));
            this.fragment.tabMarks.get(i).setVisibility(View.GONE);
        }

        this.selectedIcon.setAlpha(255);
        this.label.setTextColor(this.fragment.getResources().getColor(R.color.btn_accent_text));
        this.checkIcon.setVisibility(View.VISIBLE);
        this.fragment.selectedTab = this.index;
        this.fragment.tabChanged = true;
        // Packages pass through filterData before display. A null or empty result shows the
        // no-data view and swaps the tapped tab's mark to the empty icon.
        List packages = (List)this.fragment.categoryGifts.get(this.index);
        packages = this.fragment.filterData(packages);
        this.fragment.adapter.setPackages(packages);
        if(packages != null && packages.size() > 0) {
            this.fragment.noDataHide();
        }
        else {
            this.fragment.noDataShow();
            this.checkIcon.setImageResource(R.drawable.ic_gift_tab_mark_empty);
        }
    }
}
