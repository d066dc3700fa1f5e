/*
 * Carries a shared link as a chat message that can travel in a Parcel. create fills the link,
 * picture and share type after the base message fields. CREATOR rebuilds the message through
 * create from the parcel.
 */
package com.rennonix.ga.model.im.extend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link shared into a chat: the link, its picture and the kind of share.
 */
public class ShareMessage extends ExtendedMessage implements Parcelable {
    public String link = "";
    public String imageUrl = "";
    public int shareType;

    public ShareMessage(int messageType, String account, String content) {
        super(messageType, account, content);
    }

    public static ShareMessage create(int messageType, String account, String content, String link,
            String imageUrl, int shareType) {
        ShareMessage message = new ShareMessage(messageType, account, content);
        message.link = link;
        message.imageUrl = imageUrl;
        message.shareType = shareType;
        return message;
    }

    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel in) {
            // Reads the type as an int, then account, content, link and imageUrl as strings, and
            // shareType as an int. This is the order writeToParcel uses, and changing one side
            // alone shifts every later field.
            return create(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first so that they line up with create's first three parameters on
        // the read side.
        dest.writeInt(getMessageType());
        dest.writeString(getAccount());
        dest.writeString(getContent());
        dest.writeString(link);
        dest.writeString(imageUrl);
        dest.writeInt(shareType);
    }
}
