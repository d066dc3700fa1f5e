/*
 * Carries a user or guild name card as a chat message that can travel in a Parcel. create is the
 * only path that sets the card fields. CREATOR also goes through create, reading an int and then
 * five strings in the order writeToParcel writes them: message type, account, content, name,
 * accountID and accountAlias.
 */
package com.rennonix.ga.model.im.extend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's (type 0) or guild's (type 1) card sent into a chat: the shown name, the guild's shown
 * id and the user's remark.
 */
public class NameCardMessage extends ExtendedMessage implements Parcelable {
    private String name = "";
    private String accountID = "";
    private String accountAlias = "";

    /**
     * Leaves the card fields empty; create is what fills them.
     */
    public NameCardMessage(int messageType, String account, String content) {
        super(messageType, account, content);
    }

    public static NameCardMessage create(int messageType, String account, String content, String name,
            String accountID, String accountAlias) {
        NameCardMessage message = new NameCardMessage(messageType, account, content);
        message.name = name;
        message.accountID = accountID;
        message.accountAlias = accountAlias;
        return message;
    }

    public String getName() {
        return name;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public static final Creator<NameCardMessage> CREATOR = new Creator<NameCardMessage>() {
        @Override
        public NameCardMessage createFromParcel(Parcel in) {
            // Java evaluates the arguments from left to right, so the reads happen in create's
            // parameter order. Changing either this side or writeToParcel on its own shifts every
            // later field.
            return create(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public NameCardMessage[] newArray(int size) {
            return new NameCardMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getMessageType());
        dest.writeString(getAccount());
        dest.writeString(getContent());
        dest.writeString(name);
        dest.writeString(accountID);
        dest.writeString(accountAlias);
    }
}
