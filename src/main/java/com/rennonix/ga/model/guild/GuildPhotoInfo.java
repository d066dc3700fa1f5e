/*
 * Carries one guild album photo, copying its ids, URLs, creator and creation time from a Badge,
 * and passes between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must keep the same field order, because Parcel reads values back by position.
 */
package com.rennonix.ga.model.guild;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Badge;

public class GuildPhotoInfo implements Parcelable {
    public long albumId;
    public long photoId;
    public long guildId;
    public String thumbUrl = "";
    public String photoUrl = "";
    public String creatorAccount = "";
    public int createTime;

    public GuildPhotoInfo() {

    }

    /**
     * Copies fields one to one; a null string in the source replaces the empty-string defaults.
     */
    public GuildPhotoInfo(Badge p) {
        albumId = p.albumId;
        photoId = p.photoId;
        guildId = p.guildId;
        thumbUrl = p.thumbUrl;
        photoUrl = p.photoUrl;
        creatorAccount = p.creatorAccount;
        createTime = p.createTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three longs, three strings, then the int.
     */
    private GuildPhotoInfo(Parcel in) {
        albumId = in.readLong();
        photoId = in.readLong();
        guildId = in.readLong();
        thumbUrl = in.readString();
        photoUrl = in.readString();
        creatorAccount = in.readString();
        createTime = in.readInt();
    }

    public static final Parcelable.Creator<GuildPhotoInfo> CREATOR = new Parcelable.Creator<GuildPhotoInfo>() {

        @Override
        public GuildPhotoInfo createFromParcel(Parcel source) {
            return new GuildPhotoInfo(source);
        }

        @Override
        public GuildPhotoInfo[] newArray(int size) {
            return new GuildPhotoInfo[size];
        }

    };


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeLong(photoId);
        dest.writeLong(guildId);
        dest.writeString(thumbUrl);
        dest.writeString(photoUrl);
        dest.writeString(creatorAccount);
        dest.writeInt(createTime);
    }

}
