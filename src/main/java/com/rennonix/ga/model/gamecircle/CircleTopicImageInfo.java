/*
 * Topic image with thumbnail URL, full URL, width and height. It converts to and from a KeyValue
 * (key for the thumbnail, value for the full URL, flags for width, size for height) and passes
 * between Android components as a Parcelable.
 */
package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.KeyValue;

public class CircleTopicImageInfo implements Parcelable {
    public static final Creator<CircleTopicImageInfo> CREATOR = new Creator<CircleTopicImageInfo>() {
        // Parcel values are read by position, so the order thumbUrl, imageUrl, width, height must
        // match writeToParcel exactly; any reordering mixes up the fields.
        public CircleTopicImageInfo createFromParcel(Parcel parcel) {
            CircleTopicImageInfo circleTopicImageInfo = new CircleTopicImageInfo();
            circleTopicImageInfo.thumbUrl = parcel.readString();
            circleTopicImageInfo.imageUrl = parcel.readString();
            circleTopicImageInfo.imageWidth = parcel.readInt();
            circleTopicImageInfo.imageHeight = parcel.readInt();
            return circleTopicImageInfo;
        }

        public CircleTopicImageInfo[] newArray(int size) {
            return new CircleTopicImageInfo[size];
        }
    };
    public String imageUrl = "";
    public int imageWidth;
    public int imageHeight;
    public String thumbUrl = "";
    
    /**
     * Used by CREATOR, which then fills every field from the parcel.
     */
    public CircleTopicImageInfo(){
        
    }
    public CircleTopicImageInfo(KeyValue taskOption) {
        this.thumbUrl = taskOption.key;
        this.imageUrl = taskOption.value;
        this.imageWidth = taskOption.flags; 
        this.imageHeight = taskOption.size;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbUrl);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
    }
    
    /**
     * Mirrors the KeyValue constructor, so converting back and forth keeps all four values in
     * their slots.
     */
    public KeyValue toPbModel() {
        KeyValue keyValuePair = new KeyValue();
        keyValuePair.key = this.thumbUrl;
        keyValuePair.value = this.imageUrl;
        keyValuePair.flags =  this.imageWidth;
        keyValuePair.size = this.imageHeight;
        return keyValuePair;
    }
}
