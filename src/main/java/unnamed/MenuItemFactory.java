/*
 * Builds the five top-bar channel menu entries in a fixed order: settings, ban or unban,
 * microphone, quit and report. The ban and microphone entries read ChannelService state when this
 * runs, so the list must be rebuilt to reflect later mute or microphone changes. Each entry
 * carries an icon, a label, a color and an id.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuItemFactory {

    public static List<MenuItem5> createMenuItems() {
        List<MenuItem5> rst = new ArrayList<MenuItem5>();
        MenuItem5 i;

        i = new MenuItem5();
        i.iconRes = R.drawable.channel_menu_setting;
        i.label = ResourceHelper.getString(R.string.top_bar_menu_setting);
        // Ids run from 0 to 4 and match each entry's list position.
        i.id = 0;
        i.color = ResourceHelper.getColor(R.color.GL0);
        rst.add(i);

        i = new MenuItem5();
        // When the channel is muted, the entry offers unban in color H1; otherwise it offers ban
        // in color GL5.
        if (isMuted()) {
            i.iconRes = R.drawable.top_bar_menu_unbanned;
            i.label = ResourceHelper.getString(R.string.top_bar_menu_unban);
            i.color = ResourceHelper.getColor(R.color.H1);
        } else {
            i.iconRes = R.drawable.top_bar_menu_ban;
            i.label = ResourceHelper.getString(R.string.top_bar_menu_ban);
            i.color = ResourceHelper.getColor(R.color.GL5);
        }
        i.id = 1;
        rst.add(i);

        i = new MenuItem5();
        // The microphone entry has an empty label and a selector icon; its color is GL0 when the
        // microphone is enabled and GL5 when disabled.
        if (isMicEnabled()) {
            i.iconRes = R.drawable.channel_mic_on_selector;
            i.label = "";
            i.color = ResourceHelper.getColor(R.color.GL0);
        } else {
            i.iconRes = R.drawable.channel_mic_off_selector;
            i.label = "";
            i.color = ResourceHelper.getColor(R.color.GL5);
        }
        i.id = 2;
        rst.add(i);

        i = new MenuItem5();
        i.iconRes = R.drawable.top_bar_menu_quit;
        i.label = ResourceHelper.getString(R.string.top_bar_menu_quit);
        i.id = 3;
        i.color = ResourceHelper.getColor(R.color.GL5);
        rst.add(i);

        i = new MenuItem5();
        i.iconRes = R.drawable.top_bar_menu_report;
        i.label = ResourceHelper.getString(R.string.channel_item_report);
        i.id = 4;
        i.color = ResourceHelper.getColor(R.color.GL5);
        rst.add(i);

        return rst;
    }

    /**
     * Reads mute state from the ChannelService manager on each call, with no caching.
     */
    private static boolean isMuted() {
        return ManagerProxy.getManager(ChannelService.class).isMute();
    }

    private static boolean isMicEnabled() {
        return ManagerProxy.getManager(ChannelService.class).isMicEnable();
    }
}
