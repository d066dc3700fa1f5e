/*
 * Settings of an official account plus its menu tree, built from an AccountConfigProto whose menu
 * entries become MenuItem6 trees. DEFAULT is a single shared instance, so every OfficialAccount
 * made with the no-arg constructor refers to the same object and menu list.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountConfig {
    public static final OfficialAccountConfig DEFAULT = new OfficialAccountConfig();

    public boolean enabled;
    public boolean visible;
    public String welcomeText;
    public String helpText;
    public boolean autoReply;
    public List<MenuItem6> menuItems;

    public OfficialAccountConfig() {
        enabled = true;
        visible = true;
        welcomeText = "";
        helpText = "";
        autoReply = false;
        menuItems = new ArrayList<>(3);
    }

    public OfficialAccountConfig(AccountConfigProto config) {
        enabled = true;
        visible = true;
        welcomeText = "";
        helpText = "";
        autoReply = false;
        menuItems = new ArrayList<>(3);
        copyFrom(config);
    }

    /**
     * A null config is logged and leaves the current values. Menu entries are appended without
     * clearing menuItems, so a second copyFrom on the same object lists them twice; config.entries
     * must be a non-null array because it is iterated directly.
     */
    public void copyFrom(AccountConfigProto config) {
        if (config == null) {
            Log.e("OFF_ACCT_CONFIG", "invalid raw config, skip update.");
            return;
        }

        enabled = config.enabled;
        visible = config.hidden;
        welcomeText = config.title;
        helpText = config.summary;
        autoReply = config.pinned;
        for (MenuNodeDto item: config.entries) {
            menuItems.add(new MenuItem6(item));
        }
    }

}
