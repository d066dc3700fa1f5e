/*
 * Forwards the value under key 1 of each cloud configuration change map to the manager as the new
 * root alert state.
 */
package unnamed;

import com.rennonix.ga.service.cloudcfg.ICloudConfigChangeEvent;

import java.util.Map;

class CloudConfigListener implements ICloudConfigChangeEvent {
    final CloudConfigManager manager;

    CloudConfigListener(CloudConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCloudConfigChange(Map<Integer, Object> cloudConfigMap) {
        // Any other key is ignored, and a value under key 1 that is not an Integer makes the cast
        // throw ClassCastException.
        if (cloudConfigMap.get(Integer.valueOf(1)) != null) {
            int newRootAlertConfig = ((Integer) cloudConfigMap.get(Integer.valueOf(1))).intValue();
            this.manager.saveNewRootAlertConfig(newRootAlertConfig);
        }

    }
}
