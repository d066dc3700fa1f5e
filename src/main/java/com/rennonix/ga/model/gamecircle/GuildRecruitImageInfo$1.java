package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the protected Parcel constructor of GuildRecruitImageInfo. newArray returns an
 * array of the requested length.
 */
final class GuildRecruitImageInfo$1 implements Parcelable.Creator<GuildRecruitImageInfo> {
        @Override
        public GuildRecruitImageInfo createFromParcel(Parcel source) {
            return new GuildRecruitImageInfo(source);
        }

        @Override
        public GuildRecruitImageInfo[] newArray(int size) {
            return new GuildRecruitImageInfo[size];
        }
}
