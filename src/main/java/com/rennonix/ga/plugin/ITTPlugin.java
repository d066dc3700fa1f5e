package com.rennonix.ga.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

/** TT API对外(plugin)的接口，所有ttplugin都需要实现该接口
 *
 */

public interface ITTPlugin {

    /**
     * 加载插件
     * @param context 上下文
     * @param delegate 供plugin调用的接口
     * @param callback 回调接口
     */
    public void load(Context context, IPluginDelegate delegate, IPluginCallback callback);

    /**
     * 加载插件fragment
     * @param delegate 供plugin调用的接口
     * @param callback 回调接口
     */
    public Fragment loadFragment(IPluginDelegate delegate, IPluginCallback callback);

    /**
     * ttapi与网络相关接口，插件需要实现这些接口来处理相关网络操作
     */


    public void onConnected();

    public void onDisconnect();

    /**
     * Called for the types a plugin registered through IPluginDelegate.registerCommand.
     */
    public void onNotify(int type, int cmd, byte[] body, byte[] extras);

    /**
     * currTab likely uses performTabChange numbering: 0 home, 1 mine, 2 messages, 3 more.
     */
    public void onTabChange(int currTab);

    /**
     * Host-to-plugin counterpart of IPluginDelegate.callMethod; the reply is returned directly.
     */
    public byte[] callPlugin(int clsId, byte[] args);

    public void release();

    public void toJump(Context activity, int cls, String param);

    List<String> getInitTabArray();

    int getCurrentTabIndex();
}
