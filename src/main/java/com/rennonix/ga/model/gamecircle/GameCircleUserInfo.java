/*
 * Holds a post author's identity: uid, account, name, sex, guild id, guild name and role, and
 * growth info. It converts to and from ExtraDetail and is parceled field by field. The topic model
 * builds one from each message's extraDetail and nests it in its own parcel. Both CREATOR entry
 * points read the fields in the order writeToParcel writes them.
 */
package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ExtraDetail;
import unnamed.GrowInfo;

public class GameCircleUserInfo implements Parcelable {
    public int uid;
    public String account = "";
    public String name = "";
    public int sex;
    public int guildId;
    public String guildName = "";
    public int guildRole;
    /**
     * Starts as the shared GrowInfo.EMPTY_INFO rather than null, so toPbModel works on a
     * default-constructed user.
     */
    public GrowInfo growInfo = GrowInfo.EMPTY_INFO;

    public GameCircleUserInfo() {
    }

    /**
     * extraDetail must be non-null. growInfo is wrapped in a new GrowInfo instead of keeping
     * extraDetail.growInfo.
     */
    public GameCircleUserInfo(ExtraDetail extraDetail) {
        uid = extraDetail.uid;
        account = extraDetail.account;
        name = extraDetail.name;
        sex = extraDetail.sex;
        guildId = extraDetail.guildId;
        guildName = extraDetail.guildName;
        guildRole = extraDetail.guildRole;
        growInfo = new GrowInfo(extraDetail.growInfo);
    }

    /**
     * growInfo must be non-null. Default construction gives EMPTY_INFO, but a user read from a
     * parcel holds whatever readParcelable returned.
     */
    public ExtraDetail toPbModel() {
        ExtraDetail pb = new ExtraDetail();
        pb.uid = uid;
        pb.account = account;
        pb.name = name;
        pb.sex = sex;
        pb.guildId = guildId;
        pb.guildName = guildName;
        pb.guildRole = guildRole;
        pb.growInfo = growInfo.toPBModel();
        return pb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match both createFromParcel methods in CREATOR.
        dest.writeInt(this.uid);
        dest.writeString(this.account);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeInt(this.guildId);
        dest.writeString(this.guildName);
        dest.writeInt(this.guildRole);
        // The flags are passed on to growInfo unchanged.
        dest.writeParcelable(this.growInfo, flags);
    }

    /**
     * A ClassLoaderCreator, so Parcel may call either overload. Both read the same fields in the
     * same way and ignore any loader passed in.
     */
    public static final Parcelable.ClassLoaderCreator<GameCircleUserInfo> CREATOR = new Parcelable.ClassLoaderCreator<GameCircleUserInfo>() {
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
            // Uses GrowInfo's own class loader so the class resolves whatever loader the caller
            // used.
            info.growInfo = (GrowInfo)source.readParcelable(GrowInfo.class.getClassLoader());
            return info;
        }

        @Override
        public GameCircleUserInfo[] newArray(int size) {
            return new GameCircleUserInfo[size];
        }

        @Override
        public GameCircleUserInfo createFromParcel(Parcel source, ClassLoader loader) {
                // Repeats the one-argument version's reads, so any change to the field order must
                // be made in both.
                GameCircleUserInfo info = new GameCircleUserInfo();
            info.uid = source.readInt();
            info.account = source.readString();
            info.name = source.readString();
            info.sex = source.readInt();
            info.guildId = source.readInt();
            info.guildName = source.readString();
            info.guildRole = source.readInt();
            info.growInfo = (GrowInfo)source.readParcelable(GrowInfo.class.getClassLoader());
            return info;
        }
    };

    @Override
    public String toString() {
        // growInfo is not printed.
        return "GameCircleUserInfo{" +
                "uid=" + uid +
                ", account='" + account + '\'' +
                ", name='" + name + '\'' +
                ", sex=" + sex +
                ", guildId=" + guildId +
                ", guildName='" + guildName + '\'' +
                ", guildRole=" + guildRole +
                '}';
    }
}
