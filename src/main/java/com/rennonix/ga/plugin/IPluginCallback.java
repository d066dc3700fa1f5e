package com.rennonix.ga.plugin;

/**
 * 插件通知客户端的回调
 */
public interface IPluginCallback {

    /**
     * 插件销毁时调用, 客户端释放该插件
     */
    void onDestroy();
}
