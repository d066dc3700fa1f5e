/*
 * Package add, replace and remove callbacks, each keyed by package name; adds also carry a plugin
 * flag.
 */
package com.rennonix.ga.service.game;

import com.rennonix.ga.base.events.IEventHandler;

public interface IPackageEvent {
    public interface PackageAddEvent extends IEventHandler {
        void onPackageAdded(String packageName, boolean isPlugin);
    }

    public interface PackageReplaceEvent extends IEventHandler {
        void onPackageReplaced(String packageName);
    }

    public interface PackageRemoveEvent extends IEventHandler {
        public void onPackageRemoved(String packageName);

        /**
         * A second removal callback, separate from onPackageRemoved, given the same argument.
         */
        public void onPackageFullyRemoved(String packageName);
    }
}
