package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the fields in exactly the order GameCircleTopicInfo.writeToParcel writes them. Any change
 * to one side must be made to the other.
 */
final class GameCircleTopicInfo$1 implements Parcelable.Creator<GameCircleTopicInfo> {
    @Override
    public GameCircleTopicInfo createFromParcel(Parcel source) {
        GameCircleTopicInfo info = new GameCircleTopicInfo();
        info.circleId = source.readInt();
        info.topicId = source.readInt();
        info.type = source.readInt();
        info.sender = (GameCircleUserInfo)source.readParcelable(GameCircleUserInfo.class.getClassLoader());
        info.sendTime = source.readInt();
        info.title = source.readString();
        info.content = source.readString();
        // readStringList fills the list the new object already holds. This relies on the field
        // initializers in GameCircleTopicInfo.
        source.readStringList(info.imgThumbUrlList);
        source.readStringList(info.imgUrlList);
        info.likeCount = source.readInt();
        info.commentCount = source.readInt();
        // Any byte other than 1 reads as false.
        info.isLiked = source.readByte() == 1;
        info.clientId = source.readString();
        source.readStringList(info.imgKeyList);
        source.readStringList(info.localImgThumbPathList);
        source.readStringList(info.localImgPathList);
        info.topicState = source.readInt();
        return info;
    }

    @Override
    public GameCircleTopicInfo[] newArray(int size) {
            return new GameCircleTopicInfo[0];
            }
}
