package unnamed;

public enum PluginStatus {

    // 未下载
    NOT_DOWNLOAD_YET,
    // 正在下载
    DOWNLOADING,
    // 下载失败
    DOWNLOAD_FAILED,
    // 需要升级
    NEED_UPGRADE,
    // 正在检查升级
    CHECKING_UPGRADE,
    // 升级中
    UPGRADING,
    // 加载中
    LOADING,
    // apk 加载失败
    APK_NOT_FOUND,
    // 准备就绪
    READY,
    // 加载完成
    LOADED,
    // 配置项加载失败
    CONFIG_FAIL,
    // 配置下载中
    CONFIG_DOWNLOADING,
    // 失效
    DISABLE,
    // 发生错误
    FAIL,
    // 不存在
    NOT_EXISTS,
}
