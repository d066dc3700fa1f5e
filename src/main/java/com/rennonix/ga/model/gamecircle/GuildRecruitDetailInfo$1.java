package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the protected Parcel constructor of GuildRecruitDetailInfo. newArray returns an
 * array of the requested length.
 */
final class GuildRecruitDetailInfo$1 implements Parcelable.Creator<GuildRecruitDetailInfo> {
        @Override
        public GuildRecruitDetailInfo createFromParcel(Parcel source) {
            return new GuildRecruitDetailInfo(source);
        }

        @Override
        public GuildRecruitDetailInfo[] newArray(int size) {
            return new GuildRecruitDetailInfo[size];
        }
}
