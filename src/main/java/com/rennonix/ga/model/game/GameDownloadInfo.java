/*
 * Tracks one game download: its URL, progress, local file, package and checksums. The state field
 * takes one of the four STATE constants. The upgrade constructor starts a record in
 * STATE_DOWNLOAD_UPDATE and carries over the installed app's ApplicationInfo. getLocalIcon then
 * loads the icon from that ApplicationInfo through the package manager.
 */
package com.rennonix.ga.model.game;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class GameDownloadInfo {
    /**
     * Values for state. New records start in progress.
     */
    public static final int STATE_IN_PROGRESS = 0;
    public static final int STATE_DOWNLOADED = 1;
    public static final int STATE_DOWNLOAD_INTERRUPT = 2;
    public static final int STATE_DOWNLOAD_UPDATE = 3;

    /**
     * Values for gameType. The default is TYPE_OTHER.
     */
    public static final int TYPE_GUILD = 0;
    public static final int TYPE_OTHER = 1;

    public int gameId;
    public String url = "";
    public int state = STATE_IN_PROGRESS;
    public float progress;
    public String localFilePath = "";
    public String pkgName = "";
    public String channelName = "";//专属渠道名
    public String fileName = "";
    public String gameName = "";
    public String notifyContentMsg;
    public String downloadedPercentTotalSize;
    public int gameType = TYPE_OTHER;
    public String gameIcon = "";
    public String oldPkgName = "";
    public String fileMd5 = "";
    public String headMd5 = "";

    //更新的游戏信息，配合state = STATE_DOWNLOAD_UPDATE 使用，展示用
    public ApplicationInfo applicationInfo;

    public GameDownloadInfo() {
    }

    /**
     * Takes the game id, both package names and the ApplicationInfo from the upgrade record. The
     * URL, file fields and progress stay at their defaults.
     */
    public GameDownloadInfo(GameUpgradeInfo upgradeInfo) {
        gameId = upgradeInfo.gameId;
        state = STATE_DOWNLOAD_UPDATE;
        pkgName = upgradeInfo.newGamePkg;
        oldPkgName = upgradeInfo.currentGamePkg;
        applicationInfo = upgradeInfo.applicationInfo;
    }

    /**
     * Returns null when no ApplicationInfo was attached, which is the case for records built with
     * the no-argument constructor. Otherwise it asks the given context's package manager for the
     * icon.
     */
    public Drawable getLocalIcon(Context context) {
        if (applicationInfo == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        return applicationInfo.loadIcon(pm);
    }

    /**
     * Lists only the main fields. The checksums, channel, icon and type are left out.
     */
    @Override
    public String toString() {
        return "GameDownloadInfo{" +
                "gameId=" + gameId +
                ", url='" + url + '\'' +
                ", state=" + state +
                ", progress=" + progress +
                ", localFilePath='" + localFilePath + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", gameName='" + gameName + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
