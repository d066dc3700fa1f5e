/*
 * Groups four nested handler interfaces for upgrade notices: a new version found, that notice
 * read, its download finished or failed, and a forced upgrade; each passes an UpgradeInfo except
 * the read notice, and IUpgradeEvent itself adds no callbacks.
 */
package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Events of the app upgrade (UpgradeManager and its download).
 */
public interface IUpgradeEvent extends IEventHandler {

    interface IUpgradeNewAppVersionEvent extends IEventHandler {
        /**
         * popDialog is the upgrade info's shouldPrompt.
         */
        void onNewAppVersion(UpgradeInfo info, boolean popDialog);
    }

    interface IUpgradeNewAppVersionReadEvent extends IEventHandler {
        void onNewAppVersionRead();
    }

    interface IUpgradeNewAppVersionDownloadEvent extends IEventHandler {
        void onNewAppVersionDownloadFinish(UpgradeInfo upgradeInfo);

        void onNewAppVersionDownloadFail(UpgradeInfo upgradeInfo, String errorMessage);
    }

    interface IForceUpgradeEvent extends IEventHandler {
        void onForceUpgrade(UpgradeInfo upgradeInfo);
    }
}
