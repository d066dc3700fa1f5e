package com.rennonix.ga.service.cloudcfg;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.Map;

/**
 * Sent with the cloud configuration the server returned, by configuration key.
 */
public interface ICloudConfigChangeEvent extends IEventHandler {
    void onCloudConfigChange(Map<Integer, Object> cloudConfigMap);
}
