/*
 * Defines the upgrade service: it checks for, downloads and installs new versions, including
 * forced upgrades. It also records whether the user has been prompted about, or has read, the new
 * version and install steps. The check, download and install calls report their outcome through a
 * ResultCallback.
 */
package unnamed;

import com.rennonix.ga.service.util.UpgradeInfo;

public interface UpgradeService extends ServiceBase {
    void checkUpgrade(ResultCallback resultCallback);

    void downloadVersion(String url, String version, ResultCallback resultCallback);

    int getLatestVersionBit();

    String getLatestVersionString();

    UpgradeInfo getProcessingForceUpgradeInfo();

    UpgradeInfo getUpgradeInfo();

    boolean hasNewAppVersion();

    boolean hasNewAppVersionPrompt();

    boolean hasNewAppVersionRead();

    boolean hasNewVersionDownloaded();

    boolean hasNewVersionInstallPrompt();

    void installForceUpgrade(String path, ResultCallback resultCallback);

    void installVersion(String path, String version, ResultCallback resultCallback);

    boolean isDownloadedPackageAvailable();

    void markNewAppVersionPrompt();

    void markNewAppVersionRead();

    void markNewVersionInstallPrompt();

    boolean mustForceUpgrade();

    void reDownloadVersion(ResultCallback resultCallback);
}
