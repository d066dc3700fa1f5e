/*
 * Describes a loaded plugin: its appId, entrance class name, class loader, resources, assets and
 * theme, plus the ITTPlugin instance that setPlugin stores and getPlugin returns.
 */
package com.rennonix.ga.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * 已加载插件的信息: 入口类, 类加载器, 资源
 */
public interface TTPluginInfo {

    int getAppId();

    String getEntranceClassName();

    void load(Context context);

    ITTPlugin getPlugin();

    void setPlugin(ITTPlugin plugin);

    ClassLoader getClassLoader();

    Resources getResources();

    AssetManager getAssetManager();

    Resources.Theme getTheme();
}
