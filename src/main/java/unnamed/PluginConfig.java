/*
 * Gson-mapped description of one plugin: its appId, file name, version, download address, md5,
 * assets path, and flags for enabling, forced upgrade and loading at start. PluginInstance uses
 * appId to choose the plugin directory and name as the file name inside it. toJson writes the
 * object with the same keys the annotations declare, so a round trip through Gson keeps the keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.rennonix.ga.base.util.GsonUtil;

public class PluginConfig {

    @SerializedName("appId")
    private int appId;
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("packageId")
    private String packageId;
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @SerializedName("assetsPath")
    private String assetsPath;
    @SerializedName("forceUpgrade")
    private boolean forceUpgrade;
    @SerializedName("needLoadedOnStart")
    private boolean needLoadedOnStart;
    @SerializedName("md5")
    private String md5;

    /**
     * Defaults to 1. The class has a no-argument constructor, which Gson uses, so the value stays
     * 1 when the JSON has no type key.
     */
    @SerializedName("type")
    private int type = 1;

    public int getAppId() {
        return appId;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * enable is the only mapped flag with a setter, so it can be changed after parsing.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getAssetsPath() {
        return assetsPath;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isNeedLoadedOnStart() {
        return needLoadedOnStart;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Leaves out appId, enable, forceUpgrade, needLoadedOnStart and type, and labels the
        // output PluginItemConfig.
        return "PluginItemConfig{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", assetsPath='" + assetsPath + '\'' +
                ", packageId='" + packageId + '\'' +
                '}';
    }

    public String toJson() {
        return GsonUtil.getGson().toJson(this);
    }
}
