/*
 * Converts a plugin operation result into an IPluginOperateCallback call. On success it reads
 * result[0] as a list of PluginConfigSet and passes a new list holding its items, or a new empty
 * list when ListUtils reports it empty, so the callback never receives the original list object.
 * Success replies are expected to carry that list at element 0. On error only the code and message
 * are passed.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.plugin.IPluginOperateCallback;

import java.util.ArrayList;
import java.util.List;

class PluginOperateCallbackAdapter extends ResultCallback {
    final PluginManager2 manager;
    final IPluginOperateCallback callback;


    PluginOperateCallbackAdapter(PluginManager2 _manager, Object attach, IPluginOperateCallback _callback) {
        super(attach);
        manager = _manager;
        callback = _callback;
    }

    @Override
    public void onResult(int error, String errMsg, Object... result) {
        if (error == 0) {
            List<PluginConfigSet> pluginConfigSets = new ArrayList<>();
            if (!ListUtils.isEmpty((List<PluginConfigSet>) (result[0]))) {
                pluginConfigSets.addAll((List<PluginConfigSet>) (result[0]));
            }
            callback.onResult(error, errMsg, pluginConfigSets);
        } else {
            callback.onResult(error, errMsg);
        }
    }
}
