/*
 * Keeps a static registry of loaded plugins by appId, shared by all subclasses and backed by a
 * ConcurrentHashMap; addPlugins registers, getPlugin looks up (null when absent), and removePlugin
 * and release drop one or all entries.
 */
package com.rennonix.ga.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 客户端提供给插件的接口实现的基类, 同时登记已加载的插件(按 appId)
 */
public abstract class TTApiDelegate implements IPluginDelegate {

    private static final Map<Integer, TTPluginInfo> plugins = new ConcurrentHashMap<Integer, TTPluginInfo>();

    public static TTPluginInfo getPlugin(int appId) {
        return plugins.get(appId);
    }

    public static List<TTPluginInfo> getPlugins() {
        return new ArrayList<TTPluginInfo>(plugins.values());
    }

    /**
     * A second call with the same appId replaces the earlier plugin.
     */
    public static void addPlugins(int appId, TTPluginInfo plugin) {
        plugins.put(appId, plugin);
    }

    public static void removePlugin(int appId) {
        plugins.remove(appId);
    }

    public static void release() {
        plugins.clear();
    }
}
