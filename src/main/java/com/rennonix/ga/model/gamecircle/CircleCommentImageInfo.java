/*
 * Comment image pair holding a thumbnail URL and a full image URL. It converts to and from a
 * StringPairMessage, with firstText as the thumbnail and secondText as the full image, and it
 * travels between Android components as a Parcelable.
 */
package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringPairMessage;

public class CircleCommentImageInfo implements Parcelable {
    public static final Creator<CircleCommentImageInfo> CREATOR = new Creator<CircleCommentImageInfo>() {
        // Reads thumbUrl before imageUrl to match the write order in writeToParcel; swapping
        // either side would exchange the two URLs.
        public CircleCommentImageInfo createFromParcel(Parcel parcel) {
            CircleCommentImageInfo circleTopicImageInfo = new CircleCommentImageInfo();
            circleTopicImageInfo.thumbUrl = parcel.readString();
            circleTopicImageInfo.imageUrl = parcel.readString();
            return circleTopicImageInfo;
        }

        public CircleCommentImageInfo[] newArray(int size) {
            return new CircleCommentImageInfo[size];
        }
    };
    public String imageUrl = "";
    public String thumbUrl = "";

    public CircleCommentImageInfo() {
    }

    public CircleCommentImageInfo(StringPairMessage taskOption) {
        this.thumbUrl = taskOption.firstText;
        this.imageUrl = taskOption.secondText;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbUrl);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reverses the StringPairMessage constructor, so a round trip keeps thumbUrl and imageUrl in
     * their own slots.
     */
    public StringPairMessage toPbModel() {
        StringPairMessage stringPairMessage = new StringPairMessage();
        stringPairMessage.firstText = this.thumbUrl;
        stringPairMessage.secondText = this.imageUrl;
        return stringPairMessage;
    }
}
