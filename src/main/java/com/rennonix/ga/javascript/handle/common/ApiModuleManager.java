/*
 * Keeps a registry of API modules keyed by module name and passes lifecycle calls on to them:
 * resume reaches every registered module, and removal or release also releases each module as it
 * leaves the map.
 */
package com.rennonix.ga.javascript.handle.common;

import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiModuleManager implements IApiModuleManager {

    private Map<String, IApiModule> apiModuleMap = new HashMap<String, IApiModule>();

    @Override
    public void addModule(IApiModule module) {
        // Modules with an empty or null name are logged and never registered; a second module with
        // the same name replaces the first without releasing it.
        if (TextUtils.isEmpty(module.moduleName())) {
            Log.w(this, "invalid module name, skip mapping.");
            return;
        }
        apiModuleMap.put(module.moduleName(), module);
    }

    @Override
    public void removeModule(IApiModule module) {
        // The given module is released even if the map held a different instance under its name.
        apiModuleMap.remove(module.moduleName());
        module.release();
    }

    @Override
    public void removeModuleByName(String name) {
        IApiModule module = apiModuleMap.get(name);
        if (module != null) {
            removeModule(module);
        }
    }

    @Override
    public void release() {
        // Removing through the iterator avoids a ConcurrentModificationException while the map is
        // emptied.
        Iterator<IApiModule> iterator = apiModuleMap.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
            iterator.remove();
        }
    }

    @Override
    public void resume() {
        for (IApiModule m : apiModuleMap.values()) {
            m.resume();
        }
    }

    @Override
    public IApiModule getModule(String name) {
        return apiModuleMap.get(name);
    }

}
