/*
 * Registry of API modules: add them, remove them by instance or name, look them up by name, and
 * call resume or release.
 */
package com.rennonix.ga.javascript.handle.common;

/**
 * 增加或移除或获取某个Api模块
 *
 */

public interface IApiModuleManager {

    void addModule(IApiModule apiModule);

    void removeModule(IApiModule iApiModule);

    void removeModuleByName(String name);

    IApiModule getModule(String name);

    void resume();

    void release();
}
