/*
 * Describes an available upgrade for an installed game. It can be built from a GameUpgradePb or
 * from an installed PackageInfo. toPbData turns it back into protobuf form.
 */
package com.rennonix.ga.model.game;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import unnamed.GameUpgradePb;

public class GameUpgradeInfo {
    public int gameId;
    public int versionCode;
    public String currentGamePkg;
    public String newGamePkg;
    public ApplicationInfo applicationInfo;

    /**
     * TextUtils.isEmpty treats both null and "" as empty. In either case newGamePkg falls back to
     * currentGamePkg, so a same-package upgrade names the package twice.
     */
    public GameUpgradeInfo(GameUpgradePb upgradePb) {
        gameId = upgradePb.gameId;
        versionCode = upgradePb.versionCode;
        currentGamePkg = upgradePb.currentGamePkg;
        if (TextUtils.isEmpty(upgradePb.newGamePkg)) {
            newGamePkg = currentGamePkg;
        } else {
            newGamePkg = upgradePb.newGamePkg;
        }
    }

    /**
     * No server id is known here, so gameId is 0 and newGamePkg is "". The ApplicationInfo is kept
     * for showing the local icon.
     */
    public GameUpgradeInfo(PackageInfo packageInfo) {
        gameId = 0;
        versionCode = packageInfo.versionCode;
        currentGamePkg = packageInfo.packageName;
        applicationInfo = packageInfo.applicationInfo;
        newGamePkg = "";
    }

    /**
     * Writes the four scalar fields. applicationInfo has no protobuf counterpart and is dropped.
     */
    public GameUpgradePb toPbData() {
        GameUpgradePb upgradePb = new GameUpgradePb();

        upgradePb.gameId = gameId;
        upgradePb.versionCode = versionCode;
        upgradePb.currentGamePkg = currentGamePkg;
        upgradePb.newGamePkg = newGamePkg;

        return upgradePb;
    }

    @Override
    public String toString() {
        return "GameUpgradeInfo{" +
                "gameId=" + gameId +
                ", versionCode=" + versionCode +
                ", currentGamePkg='" + currentGamePkg + '\'' +
                ", newGamePkg='" + newGamePkg + '\'' +
                ", applicationInfo=" + applicationInfo +
                '}';
    }
}
