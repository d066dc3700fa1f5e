/*
 * Models a post in a circle: its ids, sender, title, content, image lists, like and comment
 * counts, and a bit set of state flags. Instances are built from a SessionDetailsMessage or
 * refreshed by either merge, which applies data only when both circleId and topicId match, and
 * toPbModel turns a topic back into a message. The type queries read two different fields: type
 * for official posts, and newType for top, normal and empty-section posts. topicState carries
 * independent flag bits. The topic crosses Android components as a Parcelable, and writing and
 * reading walk the same fixed field order.
 */
package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SessionDetailsMessage;

public class GameCircleTopicInfo implements Parcelable {
    /**
     * -2 marks a placeholder entry for an empty section. It is the initial newType, so a
     * default-constructed topic, or one read back from a parcel, reports isEmptySectionTopic as
     * true.
     */
    public static final int TOPIC_EMPTY_SECTION = -2;
    public static final int TOPIC_TYPE_FAILED = -1;
    public static final int TOPIC_TYPE_NORMAL = 0;
    public static final int TOPIC_TYPE_TOP = 1;
    public static final int TOPIC_TYPE_OFFICIAL = 2;
    /**
     * Flags combined in topicState. The values 1, 4 and 8 are separate bits, so one topic can
     * carry several at once; for example, 5 means highlight plus activity.
     */
    public static final int TOPIC_STATE_HIGH_LIGHT = 1;
    public static final int TOPIC_STATE_ACTIVITY = 4;
    public static final int TOPIC_STATE_GAME_DOWNLOAD = 8;

    public int circleId;
    public int topicId;
    /**
     * Raw type taken from the message's thirdCount. Of the queries here, only isOfficialTopic
     * reads it.
     */
    int type = TOPIC_TYPE_NORMAL;
    public GameCircleUserInfo sender = new GameCircleUserInfo();
    public int sendTime;
    public String title = "";
    public String content = "";
    public List<String> imgThumbUrlList = new ArrayList<>();
    public List<String> imgUrlList = new ArrayList<>();
    public int likeCount;
    public int commentCount;
    public boolean isLiked;
    public String clientId = "";
    public List<String> imgKeyList = new ArrayList<>();
    /**
     * Device-side image paths. The message conversions here neither fill nor read them; they
     * travel only through the parcel.
     */
    public List<String> localImgThumbPathList = new ArrayList<>();
    public List<String> localImgPathList = new ArrayList<>();

    /**
     * Category read by isTopTopic, isNormalTopic, isEmptySectionTopic and getTopicType. It is set
     * from fifteenthCount and is not parceled.
     */
    private int newType = TOPIC_EMPTY_SECTION;
    public int latestCommentTime;
    public int topicState = 0;
    public boolean imgCompressed; // 图片是否压缩过
    /**
     * Set only by the message constructor, and only when sessionInfo is present. Both merges,
     * toPbModel and the parcel leave it out.
     */
    public CircleTopicGameDownloadInfo downloadInfo;

    public GameCircleTopicInfo() {
    }

    /**
     * extraDetail must be non-null, because GameCircleUserInfo reads its fields directly. A null
     * tagListA or tagListB gives an empty list. A null tagListC leaves imgKeyList as its initial
     * empty list.
     */
    public GameCircleTopicInfo(SessionDetailsMessage sessionDetails) {
        circleId = sessionDetails.firstCount;
        topicId = sessionDetails.secondCount;
        type = sessionDetails.thirdCount;
        sender = new GameCircleUserInfo(sessionDetails.extraDetail);
        sendTime = sessionDetails.fifthCount;
        title = sessionDetails.title;
        content = sessionDetails.subtitle;

        imgThumbUrlList = new ArrayList<>();
        if (sessionDetails.tagListA != null) {
            for (int i = 0; i < sessionDetails.tagListA.length; i++) {
                imgThumbUrlList.add(sessionDetails.tagListA[i]);
            }
        }

        imgUrlList = new ArrayList<>();
        if (sessionDetails.tagListB != null) {
            for (int i = 0; i < sessionDetails.tagListB.length; i++) {
                imgUrlList.add(sessionDetails.tagListB[i]);
            }
        }

        likeCount = sessionDetails.tenthCount;
        commentCount = sessionDetails.eleventhCount;
        isLiked = sessionDetails.twelfthFlag;
        clientId = sessionDetails.label;

        if (sessionDetails.tagListC != null) {
            imgKeyList = new ArrayList<>();
            for (int i = 0; i < sessionDetails.tagListC.length; i++) {
                imgKeyList.add(sessionDetails.tagListC[i]);
            }
        }

        newType = sessionDetails.fifteenthCount;
        latestCommentTime = sessionDetails.seventeenthCount;
        topicState = sessionDetails.eighteenthCount;
        if (sessionDetails.sessionInfo != null) {
            downloadInfo = new CircleTopicGameDownloadInfo(sessionDetails.sessionInfo);
        }
    }

    /**
     * Applies another copy of the same topic; a different circleId or topicId makes the call do
     * nothing. Afterwards the lists and the sender are shared by reference, so changing one
     * object's list also changes the other's. The local image path lists, imgCompressed and
     * downloadInfo keep this object's values.
     */
    public void merge(GameCircleTopicInfo topicInfo) {
        if (circleId == topicInfo.circleId && topicId == topicInfo.topicId) {
            type = topicInfo.type;
            sender = topicInfo.sender;
            sendTime = topicInfo.sendTime;
            title = topicInfo.title;
            content = topicInfo.content;
            imgThumbUrlList = topicInfo.imgThumbUrlList;
            imgUrlList = topicInfo.imgUrlList;
            likeCount = topicInfo.likeCount;
            commentCount = topicInfo.commentCount;
            isLiked = topicInfo.isLiked;
            clientId = topicInfo.clientId;
            imgKeyList = topicInfo.imgKeyList;

            newType = topicInfo.newType;
            latestCommentTime = topicInfo.latestCommentTime;
            topicState = topicInfo.topicState;
        }
    }

    /**
     * Uses the same match rule as the other merge but builds new lists. Image URL lists become
     * empty when the message has none, while a null tagListC keeps the current imgKeyList.
     * downloadInfo is not refreshed here.
     */
    public void merge(SessionDetailsMessage sessionDetails) {
        if (circleId == sessionDetails.firstCount && topicId == sessionDetails.secondCount) {
            type = sessionDetails.thirdCount;
            sender = new GameCircleUserInfo(sessionDetails.extraDetail);
            sendTime = sessionDetails.fifthCount;
            title = sessionDetails.title;
            content = sessionDetails.subtitle;

            imgThumbUrlList = new ArrayList<>();
            if (sessionDetails.tagListA != null) {
                imgThumbUrlList.addAll(Arrays.asList(sessionDetails.tagListA));
            }

            imgUrlList = new ArrayList<>();
            if (sessionDetails.tagListB != null) {
                imgUrlList.addAll(Arrays.asList(sessionDetails.tagListB));
            }

            likeCount = sessionDetails.tenthCount;
            commentCount = sessionDetails.eleventhCount;
            isLiked = sessionDetails.twelfthFlag;
            clientId = sessionDetails.label;

            if (sessionDetails.tagListC != null) {
                imgKeyList = new ArrayList<>();
                imgKeyList.addAll(Arrays.asList(sessionDetails.tagListC));
            }

            newType = sessionDetails.fifteenthCount;
            latestCommentTime = sessionDetails.seventeenthCount;
            topicState = sessionDetails.eighteenthCount;
        }
    }

    /**
     * Fills the message fields the constructor reads, except fifteenthCount, seventeenthCount,
     * eighteenthCount and sessionInfo, which are not set.
     */
    public SessionDetailsMessage toPbModel() {
        SessionDetailsMessage pb = new SessionDetailsMessage();
        pb.secondCount = topicId;
        pb.firstCount = circleId;
        // Only the top type survives: type 1 gives 1, while normal 0 and official 2 both give 0.
        switch (type) {
            case TOPIC_TYPE_TOP:
                pb.thirdCount = 1;
                break;
            default:
                pb.thirdCount = 0;
                break;
        }
        // A null sender leaves extraDetail unset instead of failing.
        if (sender != null) {
            pb.extraDetail = sender.toPbModel();
        }
        pb.fifthCount = sendTime;
        pb.title = title;
        pb.subtitle = content;
        // Each list is copied into an array in order. A null list leaves the matching array unset.
        if (imgThumbUrlList != null) {
            pb.tagListA = new String[imgThumbUrlList.size()];
            for (int i = 0; i < imgThumbUrlList.size(); i++) {
                pb.tagListA[i] = imgThumbUrlList.get(i);
            }
        }
        if (imgUrlList != null) {
            pb.tagListB = new String[imgUrlList.size()];
            for (int i = 0; i < imgUrlList.size(); i++) {
                pb.tagListB[i] = imgUrlList.get(i);
            }
        }
        pb.tenthCount = likeCount;
        pb.eleventhCount = commentCount;
        pb.twelfthFlag = isLiked;
        pb.label = clientId;
        if (imgKeyList != null) {
            pb.tagListC = new String[imgKeyList.size()];
            for (int i = 0; i < imgKeyList.size(); i++) {
                pb.tagListC[i] = imgKeyList.get(i);
            }
        }
        return pb;
    }

    // 是否为置顶的贴子
    public boolean isTopTopic() {
        // Reads newType, not type, so this can be true while isOfficialTopic is also true: for
        // example, type 2 with newType 1.
        return newType == TOPIC_TYPE_TOP;
    }

    public boolean isEmptySectionTopic() {
        return newType == TOPIC_EMPTY_SECTION;
    }

    // 是否为普通的贴子
    public boolean isNormalTopic() {
        return newType == TOPIC_TYPE_NORMAL;
    }

    // 是否为官方的贴子
    public boolean isOfficialTopic() {
        return type == TOPIC_TYPE_OFFICIAL;
    }

    public boolean isHighLightTopic() {
        // Tests only bit 1, whatever other flags are set.
        return (topicState & TOPIC_STATE_HIGH_LIGHT) > 0;
    }

    /**
     * Changes only the highlight bit. For example, topicState 5 with false gives 5 & ~1 = 4, and 4
     * with true gives 5.
     */
    public void setHighLight(boolean hightLight) {
        if (hightLight) {
            topicState = topicState | TOPIC_STATE_HIGH_LIGHT;
        } else {
            topicState = topicState & (~TOPIC_STATE_HIGH_LIGHT);
        }
    }

    public boolean isActivityTopic() {
        // Tests bit 4. TOPIC_STATE_GAME_DOWNLOAD has no query method here.
        return (topicState & TOPIC_STATE_ACTIVITY) > 0;
    }

    public int getTopicType() {
        // Returns newType, not the raw type field.
        return newType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match CREATOR.createFromParcel exactly. A new field has
     * to go in at the same position in both. newType, latestCommentTime, imgCompressed and
     * downloadInfo are not written, so a copy read back has their initial values; for example,
     * newType is TOPIC_EMPTY_SECTION.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.circleId);
        dest.writeInt(this.topicId);
        dest.writeInt(this.type);
        // The sender is written as a nested parcelable, so createFromParcel must read it back with
        // readParcelable at the same position.
        dest.writeParcelable(this.sender, 1);
        dest.writeInt(this.sendTime);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeStringList(this.imgThumbUrlList);
        dest.writeStringList(this.imgUrlList);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.commentCount);
        // The boolean is stored as one byte, 1 or 0, and is read back as true only for 1.
        dest.writeByte((byte) (this.isLiked ? 1 : 0));
        dest.writeString(this.clientId);
        dest.writeStringList(this.imgKeyList);
        dest.writeStringList(this.localImgThumbPathList);
        dest.writeStringList(this.localImgPathList);
        dest.writeInt(this.topicState);
    }

    public static final Parcelable.Creator<GameCircleTopicInfo> CREATOR = new Parcelable.Creator<GameCircleTopicInfo>() {
        @Override
        public GameCircleTopicInfo createFromParcel(Parcel source) {
            // Starts from the default constructor so the image lists already exist for
            // readStringList to fill, and the fields that are not read keep their initial values.
            GameCircleTopicInfo info = new GameCircleTopicInfo();
            info.circleId = source.readInt();
            info.topicId = source.readInt();
            info.type = source.readInt();
            // Resolves the nested sender with GameCircleUserInfo's own class loader.
            info.sender = (GameCircleUserInfo)source.readParcelable(GameCircleUserInfo.class.getClassLoader());
            info.sendTime = source.readInt();
            info.title = source.readString();
            info.content = source.readString();
            source.readStringList(info.imgThumbUrlList);
            source.readStringList(info.imgUrlList);
            info.likeCount = source.readInt();
            info.commentCount = source.readInt();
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
                return new GameCircleTopicInfo[size];
                }
    };

    @Override
    public String toString() {
        // The identity hash in hex tells apart instances whose fields are equal. newType,
        // latestCommentTime, topicState and downloadInfo are not printed.
        return "GameCircleTopicInfo{@"
                + Integer.toHexString(System.identityHashCode(this))
                + ";circleId=" + circleId + ", topicId=" + topicId + ", type=" + type + ", sender="
                + sender + ", sendTime=" + sendTime + ", title='" + title + "', content='"
                + content + "', imgThumbUrlList=" + imgThumbUrlList + ", imgUrlList=" + imgUrlList
                + ", likeCount=" + likeCount + ", commentCount=" + commentCount + ", isLiked="
                + isLiked + ", clientId='" + clientId + "', imgKeyList=" + imgKeyList
                + ", localImgThumbPathList=" + localImgThumbPathList + ", localImgPathList="
                + localImgPathList + "}";
    }
}
