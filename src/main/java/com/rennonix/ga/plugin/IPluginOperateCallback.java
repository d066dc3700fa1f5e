/*
 * Reports back to the plugin the outcome of a client operation.
 */
package com.rennonix.ga.plugin;

/**
 * 插件调用客户端接口的结果回调, code 0 为成功
 */
public interface IPluginOperateCallback {

    void onResult(int code, String msg, Object... data);
}
