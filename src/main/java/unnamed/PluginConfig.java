package unnamed;

import com.rennonix.ga.base.util.GsonUtil;

public class PluginConfig {

    @JsonKey(name = "appId")
    private int appId;
    @JsonKey(name = "name")
    private String name;
    @JsonKey(name = "version")
    private String version;
    @JsonKey(name = "enable")
    private boolean enable;
    @JsonKey(name = "packageId")
    private String packageId;
    @JsonKey(name = "downloadUrl")
    private String downloadUrl;
    @JsonKey(name = "assetsPath")
    private String assetsPath;
    @JsonKey(name = "forceUpgrade")
    private boolean forceUpgrade;
    @JsonKey(name = "needLoadedOnStart")
    private boolean needLoadedOnStart;
    @JsonKey(name = "md5")
    private String md5;

    @JsonKey(name = "type")
    private int type = 1;

    public int getAppId() {
        return appId;
    }

    public boolean isEnable() {
        return enable;
    }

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
