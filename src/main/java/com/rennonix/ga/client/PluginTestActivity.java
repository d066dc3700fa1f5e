/*
 * Lists plugin configurations from PluginApi and shows one in a dialog on request. On each resume
 * the list view is found, the config map is fetched again and its values handed to the adapter,
 * and a plugin-load listener is registered with EventCenter under this activity as source.
 */
package com.rennonix.ga.client;

import android.os.Bundle;
import android.widget.ListView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.service.plugin.IPluginLoadEvent;

import java.util.Map;

import unnamed.ConfigDialogClickListener;
import unnamed.ManagerProxy;
import unnamed.PluginAdapter;
import unnamed.PluginApi;
import unnamed.PluginConfig;
import unnamed.PluginTestLoadListener;

public class PluginTestActivity extends BaseActivity {

    public PluginAdapter pluginAdapter = new PluginAdapter(this);
    public Map<Integer, PluginConfig> pluginConfigMap;
    public AlertDialogFragment configDialog;
    private IPluginLoadEvent pluginLoadListener = new PluginTestLoadListener(this);

    private ListView pluginList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_test);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView must run first, since initData sets the adapter on pluginList.
        initView();
        initData();
        EventCenter.addHandlerWithSource(PluginTestActivity.this, pluginLoadListener);
    }

    private void initView() {
        pluginList = (ListView) findViewById(R.id.lv_plugin);
    }

    private void initData() {
        getReadyPlugins();

        pluginAdapter.setItems(pluginConfigMap.values());
        pluginList.setAdapter(pluginAdapter);
    }

    public final void getReadyPlugins() {
        PluginApi pluginApi = ManagerProxy.getManager(PluginApi.class);
        // Replaces the whole map, so the list reflects the plugins as of this call.
        pluginConfigMap = pluginApi.getPluginConfigMap();
    }

    public final void showPluginConfigInfo(PluginConfig pluginConfig) {
        // A dialog still showing is dismissed first, so at most one config dialog is open; the new
        // one takes the plugin name as title and the config's toString as body.
        if (configDialog != null) {
            configDialog.dismiss();
        }
        configDialog = AlertDialogFragment.createWithTitleAndContent(pluginConfig.getName(), pluginConfig.toString());
        configDialog.setPositiveClickListener(new ConfigDialogClickListener(this));
        configDialog.show(getSupportFragmentManager(), "");
    }

}
