package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GrowthInfo;

/**
 * A ClassLoaderCreator, so Parcel may call either createFromParcel overload. Both must read in
 * GameCircleUserInfo.writeToParcel order, and must change together.
 */
final class GameCircleUserInfo$1 implements Parcelable.ClassLoaderCreator<GameCircleUserInfo> {
    @Override
    public GameCircleUserInfo createFromParcel(Parcel source) {
        GameCircleUserInfo info = new GameCircleUserInfo();
        info.uid = source.readInt();
        info.account = source.readString();
        info.name = source.readString();
        info.sex = source.readInt();
        info.guildId = source.readInt();
        info.guildName = source.readString();
        info.guildRole = source.readInt();
        // Uses GrowthInfo's own class loader so the class resolves whatever loader the caller
        // used.
        info.growInfo = (GrowthInfo)source.readParcelable(GrowthInfo.class.getClassLoader());
        return info;
    }

    @Override
    public GameCircleUserInfo[] newArray(int size) {
        return new GameCircleUserInfo[0];
    }

    @Override
    public GameCircleUserInfo createFromParcel(Parcel source, ClassLoader loader) {
            GameCircleUserInfo info = new GameCircleUserInfo();
        info.uid = source.readInt();
        info.account = source.readString();
        info.name = source.readString();
        info.sex = source.readInt();
        info.guildId = source.readInt();
        info.guildName = source.readString();
        info.guildRole = source.readInt();
        info.growInfo = (GrowthInfo)source.readParcelable(GrowthInfo.class.getClassLoader());
        return info;
    }
}
