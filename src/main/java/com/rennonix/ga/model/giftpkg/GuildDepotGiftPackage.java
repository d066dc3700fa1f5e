/*
 * Holds one guild depot gift package, filled either from the server proto or rebuilt from a Parcel
 * when it is passed between Android components. The private Parcel constructor must read the nine
 * fields in the same order and with the same types that writeToParcel writes them, and CREATOR is
 * the only way that constructor is reached. compareTo gives the order used when sorting a list of
 * these packages.
 */
package com.rennonix.ga.model.giftpkg;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GuildDepotGiftPackageProto;

/**
 * A gift package in the guild depot, which the guild can send out as red gift packages. Times are
 * in seconds.
 */
public class GuildDepotGiftPackage implements Parcelable, Comparable<GuildDepotGiftPackage> {
    public static final Parcelable.Creator<GuildDepotGiftPackage> CREATOR = new Parcelable.Creator<GuildDepotGiftPackage>() {
        @Override
        public GuildDepotGiftPackage createFromParcel(Parcel in) {
            return new GuildDepotGiftPackage(in);
        }

        @Override
        public GuildDepotGiftPackage[] newArray(int size) {
            return new GuildDepotGiftPackage[size];
        }
    };

    public int giftPackageId;
    public String name = "";
    public String intro = "";
    public String iconUrl = "";
    public int exchangeBegin;
    public int exchangeEnd;
    public int leftCount;
    public int applyPassTime;
    public boolean isExceed;

    public GuildDepotGiftPackage() {
    }

    public GuildDepotGiftPackage(GuildDepotGiftPackageProto proto) {
        giftPackageId = proto.giftPackageId;
        name = proto.name;
        intro = proto.intro;
        iconUrl = proto.iconUrl;
        exchangeBegin = proto.exchangeBegin;
        exchangeEnd = proto.exchangeEnd;
        leftCount = proto.leftCount;
        applyPassTime = proto.applyPassTime;
        isExceed = proto.isExceed;
    }

    /**
     * Private, so a Parcel is only turned back into a package through CREATOR; each read must
     * match the write at the same position in writeToParcel.
     */
    private GuildDepotGiftPackage(Parcel in) {
        giftPackageId = in.readInt();
        name = in.readString();
        intro = in.readString();
        iconUrl = in.readString();
        exchangeBegin = in.readInt();
        exchangeEnd = in.readInt();
        leftCount = in.readInt();
        applyPassTime = in.readInt();
        // The boolean travels as an int, and any non-zero value reads back as true.
        isExceed = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(giftPackageId);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(iconUrl);
        dest.writeInt(exchangeBegin);
        dest.writeInt(exchangeEnd);
        dest.writeInt(leftCount);
        dest.writeInt(applyPassTime);
        // 1 for true and 0 for false, the encoding the Parcel constructor reads back.
        dest.writeInt(isExceed ? 1 : 0);
    }

    /**
     * Packages still in their exchange period first, each group with the latest passed apply first.
     */
    @Override
    public int compareTo(GuildDepotGiftPackage another) {
        if (isExceed != another.isExceed) {
            // An exceeded package sorts after one that is not, so this true and another false
            // gives 1.
            return isExceed ? 1 : -1;
        }
        // A larger applyPassTime sorts first: with this at 200 and another at 100, the result is
        // 100 - 200 = -100, so this package comes first.
        return another.applyPassTime - applyPassTime;
    }
}
