/*
 * Holds one plugin's Gson-mapped configuration set and picks which of its default or alpha configs
 * applies. Sets are read with Gson, either as a list from an asset or singly from a file.
 * selectConfig then uses mode: 0 takes the default config, 1 checks the account uid modulo 10
 * against the comma-separated rule, 2 compares the installed config's version with the rule, and
 * any miss falls back to the default. The chosen config receives this set's enable flag and type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 插件配置集合
 */
public class PluginConfigSet {

    @SerializedName("appId")
    private int appId;

    @SerializedName("mode")
    private int mode;

    @SerializedName("rule")
    private String rule;

    @SerializedName("defaultConfig")
    private PluginConfig defaultConfig;

    @SerializedName("alphaConfig")
    private PluginConfig alphaConfig;

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("type")
    private int type;

    public String getRule() {
        return rule;
    }

    public int getAppId() {
        return appId;
    }

    public PluginConfig getDefaultConfig() {
        return defaultConfig;
    }

    public PluginConfig getAlphaConfig() {
        return alphaConfig;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Returns the raw type field; installLatestPlugins installs a set only when this is 1.
     */
    public int getType2() {
        return type;
    }

    private PluginConfigSet() {}

    /**
     * Reads the asset at path as a JSON array of sets. Any exception, such as a missing asset or
     * malformed JSON, is logged and yields null rather than an empty list.
     */
    public static List<PluginConfigSet> loadFromAssets(Context context, String path) {
        List<PluginConfigSet> configs = null;
        try (InputStream stream = context.getAssets().open(path);
             InputStreamReader reader = new InputStreamReader(stream)) {
            configs = GsonUtil.getGson().fromJson(reader, new PluginConfigListToken().getType());
        } catch (Exception e) {
            Log.e("PluginConfig", e);
        }
        return configs;
    }

    /**
     * Only IOException is caught, so a read failure returns null while a Gson parse exception,
     * being unchecked, reaches the caller.
     */
    public static PluginConfigSet loadFromFile(File f) {
        PluginConfigSet configs = null;
        try (FileReader reader = new FileReader(f)) {
            configs = GsonUtil.getGson().fromJson(reader, PluginConfigSet.class);
        } catch (IOException e) {
            Log.e("PluginConfig", e);
        }
        return configs;
    }

    /**
     * 选取具体的config
     */
    public PluginConfig selectConfig() {
        PluginConfig config = null;
        if (mode == 0) {
            config = defaultConfig;
        } else {
            Log.d("PluginConfigSet", "alpha mode %d", mode);
            if (isAlphaHit()) {
                config = alphaConfig;
            } else {
                config = defaultConfig;
            }
        }

        // The set's enable and type override those stored in the chosen config. A null choice,
        // such as a hit with no alphaConfig, is returned unchanged.
        if (config != null) {
            config.setEnable(enable);
            config.setType(type);
        }

        return config;
    }

    public boolean isAlphaHit() {
        boolean hit = false;
        switch (mode) {
            case 1:
                hit = matchesUidRule();
                break;

            case 2:
                hit = matchesCurrentConfig();
                break;
        }
        return hit;
    }

    /**
     * Example: rule "3,7" and uid 1237 give uidTail 7. "3" misses, then "7" sets ret true and
     * stops the loop. An entry that fails to parse leaves ret false, because an earlier true would
     * already have stopped the loop. A null or empty rule, or no account service, gives no hit.
     */
    private boolean matchesUidRule() {
        boolean ret = false;
        if (!TextUtils.isEmpty(rule)) {
            String uidTailsStr[] = rule.split(",");
            AccountService accountService = ManagerProxy.getManager(AccountService.class);
            if (accountService != null) {
                int uidTail = accountService.getMyUid() % 10;
                for (String tailText : uidTailsStr) {
                    try {
                        int tail = Integer.parseInt(tailText);
                        ret = uidTail == tail;
                    } catch (NumberFormatException ex) {
                        // skip entries that are not numbers
                    }
                    if (ret) {
                        Log.d("PluginConfigSet", "alpha hit");
                        break;
                    }
                }
            }
        }

        return ret;
    }

    private boolean matchesCurrentConfig() {
        boolean matches = false;
        if (alphaConfig != null) {
            PluginApi pluginApi = ManagerProxy.getManager(PluginApi.class);
            if (pluginApi != null) {
                PluginConfig currentConfig = pluginApi.getCurrentPluginConfig(appId);
                if (currentConfig != null) {
                    // The rule is read as a version string and compared case-insensitively with
                    // the installed config's version for this appId.
                    matches = currentConfig.getVersion().equalsIgnoreCase(getRule());
                    if (matches) {
                        Log.d("PluginConfigSet", "alpha hit");
                    }
                }
            }
        }

        return matches;
    }

    /**
     * Wraps one config as a mode-0 set with an empty rule, so selectConfig returns pg itself with
     * its own enable and type applied again.
     */
    public static PluginConfigSet fromPluginConfig(PluginConfig pg) {
        PluginConfigSet configSet = new PluginConfigSet();
        configSet.appId = pg.getAppId();
        configSet.mode = 0;
        configSet.rule = "";
        configSet.defaultConfig = pg;
        configSet.enable = pg.isEnable();
        configSet.type = pg.getType();
        return configSet;
    }
}
