/*
 * Restyles the chat panel's tab bar whenever its pager selects a new page. Every selection first
 * resets all four labels, the icon and the three tab-specific views, then marks only the chosen
 * tab, so no earlier tab's highlight survives. Scroll callbacks are ignored.
 */
package unnamed;

import android.view.View;
import android.support.v4.view.ViewPager;

import com.rennonix.ga.base.util.ResourceHelper;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatTabPanel owner;

    TabPageChangeListener(ChatTabPanel panel) {
        this.owner = panel;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        this.owner.tabLabel1.setTextColor(this.owner.getContext().getResources().getColorStateList(R.color.text_light_black));
        this.owner.tabLabel2.setTextColor(this.owner.getContext().getResources().getColorStateList(R.color.text_light_black));
        this.owner.tabLabel3.setTextColor(this.owner.getContext().getResources().getColorStateList(R.color.text_light_black));
        this.owner.tabLabel4.setTextColor(this.owner.getContext().getResources().getColorStateList(R.color.text_light_black));
        this.owner.iconView.setImageResource(R.drawable.float_chat_open_btn);
        // INVISIBLE keeps the layout space.
        this.owner.placeholderView.setVisibility(View.INVISIBLE);
        this.owner.contentView.setVisibility(View.INVISIBLE);
        this.owner.footerView.setVisibility(View.INVISIBLE);
        // TAB_LIST, TAB_MIC and TAB_VOICE each highlight their label in the main color and reveal
        // one view; TAB_PLUGIN highlights no label and swaps the icon instead.
        if (position == ChatTabPanel.TAB_LIST) {
            this.owner.tabLabel1.setTextColor(this.owner.getContext().getResources().getColorStateList(R.color.main_color));
            this.owner.placeholderView.setVisibility(View.VISIBLE);
        } else if (position == ChatTabPanel.TAB_MIC) {
            this.owner.tabLabel2.setTextColor(this.owner.getContext().getResources().getColorStateList(R.color.main_color));
            this.owner.contentView.setVisibility(View.VISIBLE);
        } else if (position == ChatTabPanel.TAB_PLUGIN) {
            this.owner.iconView.setImageResource(R.drawable.float_chat_open_btn_only);
            // No other branch undoes this GONE, so the hint icon stays hidden once the plugin tab
            // has been shown.
            this.owner.hintIcon.setVisibility(View.GONE);
            ((VolumeSettingsPanel) this.owner.tabPanel).refreshChecks();
            // tabPanel must be a VolumeSettingsPanel or the casts throw ClassCastException. While
            // the stored should_show flag reads false, it is set to true and the volume controls
            // keep their state; once it reads true, each visit hides them.
            boolean showHint = ResourceHelper.getPreferencesProxy("tt_voice_app").getBoolean("should_show");
            if (!showHint) {
                ResourceHelper.getPreferencesProxy("tt_voice_app").putBoolean("should_show", true);
            } else {
                ((VolumeSettingsPanel) this.owner.tabPanel).setVolumeVisibility(View.GONE);
            }
        } else if (position == ChatTabPanel.TAB_VOICE) {
            this.owner.tabLabel4.setTextColor(this.owner.getContext().getResources().getColorStateList(R.color.main_color));
            this.owner.footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }
}
