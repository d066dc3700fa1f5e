/*
 * Static helpers that style a title bar and record which of its areas should show. Each layout
 * method takes a caller-owned set of area tag strings and adds to it in place, and
 * setupTitleLayout may also remove CENTER_TEXT. Views are found with findViewWithTag, so the title
 * bar must contain views tagged ROOT_AREA and BOTTOM_DIVIDER before any method that sets
 * backgrounds is called.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.TitleBarView;

import java.util.Set;

/** Manage the layout of specific title bar styles. */
public class TitleBarLayoutHelper {
    /** Apply the default layout. */
    public static void setupDefaultLayout(TitleBarView titleBar, Set<String> visibleAreas) {
        setRootBackground(titleBar, R.color.title_bar_background);
        setBottomDividerBackground(titleBar, R.color.divider_light_grey);

        // Clicks on the RIGHT_POP_ANCHOR view report that key to titleBar.listener, which is read
        // at click time.
        bindClickListener(titleBar, "RIGHT_POP_ANCHOR");

        visibleAreas.add("ROOT_AREA");
        visibleAreas.add("CENTER_CONTAINER");
        visibleAreas.add("RIGHT_POP_ANCHOR");
    }

    /** Apply the title-style layout. */
    public static void setupTitleLayout(TitleBarView titleBar, Set<String> visibleAreas, boolean isMember) {
        // ROOT_AREA is shown in both branches.
        visibleAreas.add("ROOT_AREA");

        // Members get the guild areas and lose CENTER_TEXT; others get the tab title in the center
        // and a create-guild text item on the right.
        if (isMember) {
            setRootBackground(titleBar, R.color.title_bar_background);
            setBottomDividerBackground(titleBar, R.color.divider_light_grey);

            visibleAreas.remove("CENTER_TEXT");

            visibleAreas.add("LEFT_GUILD_AREA");
            visibleAreas.add("RIGHT_GUILD_AREA");

            visibleAreas.add("RIGHT_GUILD_INVITE");
        } else {
            setRootBackground(titleBar, R.color.title_bar_background);
            setBottomDividerBackground(titleBar, R.color.divider_light_grey);

            Resources res = titleBar.getResources();
            String titleStr = res.getString(R.string.guild_tab_title);
            setCenterText(titleBar, titleStr, R.color.message_tab_text_normal);

            // The builder receives the listener reference held by titleBar at this call.
            View invite = titleBar.createView(ContentType.TEXT, new TitleConfigBuilder()
                    .setTitle("RIGHT_TEXT")
                    .setSubtitle(res.getString(R.string.guild_title_create_guild))
                    .setClickListener(titleBar.listener)
                    .setLeftIcon(R.color.message_tab_text_checked)
                    .build());
            titleBar.addToSide(invite, IconPosition.RIGHT);

            visibleAreas.add("CENTER_TEXT");

            visibleAreas.add("RIGHT_AREA");
            visibleAreas.add("RIGHT_TEXT");
        }
    }

    /** Apply the HC tab layout when plugin 11 is enabled. */
    public static void setupHcTabLayout(TitleBarView titleBar, Set<String> visibleAreas) {
        PluginApi plugin = ManagerProxy.getManager(PluginApi.class);
        // Nothing is styled or added unless plugin 11 reports enabled.
        if (plugin.isPluginEnable(11)) {
            setRootBackground(titleBar, R.color.title_bar_background);
            setBottomDividerBackground(titleBar, R.color.divider_light_grey);

            visibleAreas.add("HC_TAB_AREA");
        }
    }

    /** Apply the game tab layout. */
    public static void setupGameTabLayout(TitleBarView titleBar, Set<String> visibleAreas) {
        // Only records the area; no views are touched.
        visibleAreas.add("GAME_TAB_AREA");
    }

    /**
     * Accepts any View and binds no click listener.
     */
    public static void setupBasicLayout(View titleBar, Set<String> visibleAreas) {
        setRootBackground(titleBar, R.color.title_bar_background);
        setBottomDividerBackground(titleBar, R.color.divider_light_grey);

        visibleAreas.add("ROOT_AREA");

        visibleAreas.add("CENTER_TEXT");
        visibleAreas.add("RIGHT_AREA");
    }

    private static void setRootBackground(View view, int res) {
        // Matches the view itself or any descendant with an equal tag.
        View target = view.findViewWithTag("ROOT_AREA");
        target.setBackgroundResource(res);
    }

    private static void setBottomDividerBackground(View view, int res) {
        View target = view.findViewWithTag("BOTTOM_DIVIDER");
        target.setBackgroundResource(res);
    }

    private static void bindClickListener(TitleBarView titleBar, String area) {
        View target = titleBar.findViewWithTag(area);
        target.setOnClickListener(new TitleViewClickListener2(titleBar, area));
    }

    public static void setCenterText(TitleBarView titleBar, String text, int colorId) {
        TextView centerText = (TextView) titleBar.findArea("CENTER_TEXT");
        // Unlike the background helpers, a missing CENTER_TEXT area is skipped silently.
        if (centerText != null) {
            centerText.setText(text);
            Resources res = titleBar.getResources();
            centerText.setTextColor(res.getColor(colorId));
        }
    }
}
