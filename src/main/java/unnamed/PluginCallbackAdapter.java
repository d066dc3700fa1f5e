/*
 * Lets a plugin's IPluginOperateCallback stand in as a ResultCallback. Only code and message are
 * forwarded; any data arguments are dropped.
 */
package unnamed;

import com.rennonix.ga.plugin.IPluginOperateCallback;

class PluginCallbackAdapter extends ResultCallback {

    final IPluginOperateCallback callback;
    final PluginDelegate delegate;

    PluginCallbackAdapter(PluginDelegate delegate, Object caller, IPluginOperateCallback callback) {
        super(caller);
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg, Object... data) {
        callback.onResult(code, msg);
    }
}
