/*
 * Adds one callback with no arguments to the IEventHandler contract.
 */
package com.rennonix.ga.base.config;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * 文件清理完成事件
 */
public interface IFilesClearEvent extends IEventHandler {
    void onFilesClear();
}
