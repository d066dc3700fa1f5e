/*
 * Holds one recruitment image's thumbnail URL, full URL and pixel width and height, copied from a
 * RecruitImage. GuildRecruitDetailInfo creates one for each image in an Item. writeToParcel and
 * the Parcel constructor share one field order: thumbnail, image, width, height.
 */
package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.RecruitImage;

public class GuildRecruitImageInfo implements Parcelable {

    public String mThumbUrl = "";
    public String mImageUrl = "";
    public int imageWidth;
    public int imageHeight;

    public GuildRecruitImageInfo() {
    }

    /**
     * image must be non-null. Its URLs replace the empty-string defaults as they are, null
     * included.
     */
    public GuildRecruitImageInfo(RecruitImage image) {
        mThumbUrl = image.thumbUrl;
        mImageUrl = image.imageUrl;
        imageWidth = image.width;
        imageHeight = image.height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mThumbUrl);
        dest.writeString(this.mImageUrl);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
    }

    /**
     * Reads in writeToParcel's order, so reordering either one breaks the other.
     */
    protected GuildRecruitImageInfo(Parcel in) {
        this.mThumbUrl = in.readString();
        this.mImageUrl = in.readString();
        this.imageWidth = in.readInt();
        this.imageHeight = in.readInt();
    }

    public static final Creator<GuildRecruitImageInfo> CREATOR = new Parcelable.Creator<GuildRecruitImageInfo>() {
            @Override
            public GuildRecruitImageInfo createFromParcel(Parcel source) {
                return new GuildRecruitImageInfo(source);
            }

            @Override
            public GuildRecruitImageInfo[] newArray(int size) {
                return new GuildRecruitImageInfo[size];
            }
    };
}
