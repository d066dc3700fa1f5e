/*
 * Holds one game-circle topic and converts it to and from the ClientConfig message and through an
 * Android Parcel. Both constructors start from the same defaults: type TOPIC_EMPTY_SECTION, empty
 * strings and lists, and a blank creator. The ClientConfig constructor then overwrites those
 * defaults field by field, and merge(ClientConfig) does the same to an existing instance.
 * topicState is a bit set, read and changed by the is… and setHighLight helpers, while type holds
 * a single value. writeToParcel and CREATOR must keep one field order, and toPbModel rebuilds a
 * ClientConfig from the current fields.
 */
package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rennonix.ga.base.util.FacePatternUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientConfig;
import unnamed.KeyValue;

public class CircleTopicInfo implements Parcelable {

	public static final int TOPIC_TYPE_FAILED = -1;

	public static final int TOPIC_TYPE_NORMAL = 0;


	public static final int TOPIC_TYPE_CUNZAIGAN = 1;

	public static final int TOPIC_TYPE_OFFICIAL = 2;

	/**
	 * -2 does not come from the server type values; both constructors start with it, so
	 * isEmptySectionTopic is true until a type is assigned.
	 */
	public static final int TOPIC_EMPTY_SECTION = -2;

	/**
	 * State values are single bits so that several can be held at once; for example 2 | 4 = 6
	 * marks a stuck activity topic.
	 */
	public static final int TOPIC_STATE_NONE = 0;

	public static final int TOPIC_STATE_HIGH_LIGHT = 1;

	public static final int TOPIC_STATE_STICK = 2;

	public static final int TOPIC_STATE_ACTIVITY = 4;

	public static final int TOPIC_STATE_GAME_DOWNLOAD = 8;

	/**
	 * Package-private; outside the package it is read through getTopicType.
	 */
	int type;
	public int circleId;
	public int topicId;
	public String title;
	public String content;
	public int createTime;
	public List<CircleTopicImageInfo> imageList;
	/**
	 * imgKeyList, the two local path lists and imgCompressed travel only through the parcel; none
	 * of the ClientConfig conversions read or write them.
	 */
	public List<String> imgKeyList;
	public List<String> localImgThumbPathList;
	public List<String> localImgPathList;
	public boolean imgCompressed; 

	public int likeCount; 
	public int commentCount; 
	public int isLiked; 
	public int topicState; 
	public int lastCommentTime; 
	public CircleUserInfo creator; 
	public String createTimeDesc; 
	public String lastCommentTimeDesc; 

	public CircleTopicGameDownloadInfo downloadInfo; 

	public String clientId; 

	/**
	 * CREATOR builds on this constructor, so the lists already exist when the parcel reader fills
	 * them.
	 */
	public CircleTopicInfo() {
		this.type = TOPIC_EMPTY_SECTION;
		this.title = "";
		this.content = "";
		this.imageList = new ArrayList<CircleTopicImageInfo>();
		this.imgKeyList = new ArrayList<String>();
		this.localImgThumbPathList = new ArrayList<String>();
		this.localImgPathList = new ArrayList<String>();
		this.topicState = TOPIC_STATE_NONE;
		this.creator = new CircleUserInfo();
		this.createTimeDesc = "";
		this.lastCommentTimeDesc = "";
		this.clientId = "";
	}

	public CircleTopicInfo(ClientConfig topicInfo) {
		this.type = TOPIC_EMPTY_SECTION;
		this.title = "";
		this.content = "";
		this.imageList = new ArrayList<CircleTopicImageInfo>();
		this.imgKeyList = new ArrayList<String>();
		this.localImgThumbPathList = new ArrayList<String>();
		this.localImgPathList = new ArrayList<String>();
		this.topicState = TOPIC_STATE_NONE;
		this.creator = new CircleUserInfo();
		this.createTimeDesc = "";
		this.lastCommentTimeDesc = "";
		this.clientId = "";

		// The string fields take whatever the message holds, so the empty-string defaults above do
		// not survive if the message carries null.
		this.type = topicInfo.versionCode;
		this.circleId = topicInfo.minVersion;
		this.topicId = topicInfo.maxVersion;
		this.title = topicInfo.deviceId;
		this.content = topicInfo.region;
		this.createTime = topicInfo.retryCount;
		// A null items array leaves the empty imageList from the defaults.
		if (topicInfo.items != null) {
			for (int i = 0; i < topicInfo.items.length; i++) {
				this.imageList.add(new CircleTopicImageInfo(topicInfo.items[i]));
			}
		}
		this.likeCount = topicInfo.timeoutMs;
		this.commentCount = topicInfo.pollIntervalMs;
		this.isLiked = topicInfo.batchSize;
		this.topicState = topicInfo.cacheTtl;
		this.lastCommentTime = topicInfo.priority;
		this.creator = new CircleUserInfo(topicInfo.settings);
		this.createTimeDesc = topicInfo.endpoint;
		this.lastCommentTimeDesc = topicInfo.authToken;
		// downloadInfo stays null unless baseInfo is present.
		if (topicInfo.baseInfo != null) {
			this.downloadInfo = new CircleTopicGameDownloadInfo(topicInfo.baseInfo);
		}
	}

	/**
	 * Updates this instance in place, so code already holding the object sees the new values.
	 */
	public void merge(ClientConfig topicInfo) {
		this.type = topicInfo.versionCode;
		this.circleId = topicInfo.minVersion;
		this.topicId = topicInfo.maxVersion;
		this.title = topicInfo.deviceId;
		this.content = topicInfo.region;
		this.createTime = topicInfo.retryCount;
		// Null items keeps the current images. Any array replaces them, and clearing first stops
		// repeated merges from piling up entries; an empty array leaves the list empty.
		if (topicInfo.items != null) {
			this.imageList.clear();
			for (KeyValue kvModel : topicInfo.items) {
				this.imageList.add(new CircleTopicImageInfo(kvModel));
			}
		}
		this.likeCount = topicInfo.timeoutMs;
		this.commentCount = topicInfo.pollIntervalMs;
		this.isLiked = topicInfo.batchSize;
		this.topicState = topicInfo.cacheTtl;
		this.lastCommentTime = topicInfo.priority;
		// creator is always replaced; when settings is null, CircleUserInfo(Detail) leaves its
		// defaults.
		this.creator = new CircleUserInfo(topicInfo.settings);
		this.createTimeDesc = topicInfo.endpoint;
		this.lastCommentTimeDesc = topicInfo.authToken;
		// A null baseInfo keeps the previous downloadInfo instead of clearing it.
		if (topicInfo.baseInfo != null) {
			this.downloadInfo = new CircleTopicGameDownloadInfo(topicInfo.baseInfo);
		}
	}

	/**
	 * Assigns references rather than copies, so imageList, creator and downloadInfo become shared
	 * with topic. clientId, imgKeyList, the local path lists and imgCompressed keep this object's
	 * values.
	 */
	public void merge(CircleTopicInfo topic) {
		this.type = topic.type;
		this.circleId = topic.circleId;
		this.topicId = topic.topicId;
		this.title = topic.title;
		this.content = topic.content;
		this.createTime = topic.createTime;
		this.imageList = topic.imageList;
		this.likeCount = topic.likeCount;
		this.commentCount = topic.commentCount;
		this.isLiked = topic.isLiked;
		this.topicState = topic.topicState;
		this.lastCommentTime = topic.lastCommentTime;
		this.creator = topic.creator;
		this.createTimeDesc = topic.createTimeDesc;
		this.lastCommentTimeDesc = topic.lastCommentTimeDesc;
		this.downloadInfo = topic.downloadInfo;
	}

	public ClientConfig toPbModel() {
		ClientConfig topicInfo = new ClientConfig();
		// Only OFFICIAL is sent as it is. CUNZAIGAN (1), FAILED (-1) and EMPTY_SECTION (-2) all go
		// out as NORMAL (0).
		switch (this.type) {
			case TOPIC_TYPE_OFFICIAL:
				topicInfo.versionCode = TOPIC_TYPE_OFFICIAL;
				break;
			default:
				topicInfo.versionCode = TOPIC_TYPE_NORMAL;
				break;
		}
		topicInfo.minVersion = this.circleId;
		topicInfo.maxVersion = this.topicId;
		topicInfo.deviceId = this.title;
		topicInfo.region = this.content;
		topicInfo.retryCount = this.createTime;
		// The array is sized to the list, and each image is converted in list order.
		if (this.imageList != null) {
			topicInfo.items = new KeyValue[this.imageList.size()];
			for (int i = 0; i < this.imageList.size(); i++) {
				topicInfo.items[i] = this.imageList.get(i).toPbModel();
			}
		}
		topicInfo.timeoutMs = this.likeCount;
		topicInfo.pollIntervalMs = this.commentCount;
		topicInfo.batchSize = this.isLiked;
		if (this.creator != null) {
			topicInfo.settings = this.creator.toPbModel();
		}
		topicInfo.cacheTtl = this.topicState;
		topicInfo.priority = this.lastCommentTime;
		topicInfo.settings = this.creator.toPbModel();
		topicInfo.endpoint = this.createTimeDesc;
		topicInfo.authToken = this.lastCommentTimeDesc;
		return topicInfo;
	}

	/**
	 * Tests only the STICK bit. So 2 counts as top, and so does 3 (STICK plus
	 * HIGH_LIGHT).
	 */
	public boolean isTopTopic() {
		return (this.topicState & TOPIC_STATE_STICK) > 0;
	}

	public boolean isEmptySectionTopic() {
		return this.type == TOPIC_EMPTY_SECTION;
	}

	public boolean isNormalTopic() {
		return this.type == TOPIC_TYPE_NORMAL;
	}

	public boolean isOfficialTopic() {
		return this.type == TOPIC_TYPE_OFFICIAL;
	}

	public boolean isHighLightTopic() {
		// Tests only the HIGH_LIGHT bit: a state of 3 gives true and a state of 2 gives false.
		return (this.topicState & TOPIC_STATE_HIGH_LIGHT) > 0;
	}
	public void setHighLight(boolean isHighLight) {
		// Only bit 1 changes: setting turns 6 into 7, and clearing turns 7 into 6, so the stick
		// and activity bits are kept.
		if(isHighLight) {
			topicState |= TOPIC_STATE_HIGH_LIGHT;
		} else {
			topicState &= ~TOPIC_STATE_HIGH_LIGHT;
		}
	}

	public boolean isActivityTopic() {
		return (this.topicState & TOPIC_STATE_ACTIVITY) > 0;
	}

	public int getTopicType() {
		return this.type;
	}

	public int getTopicState(){
		return this.topicState;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads in exactly this order, so a new field must be added at the same
		// position in both methods.
		dest.writeInt(this.type);
		dest.writeInt(this.circleId);
		dest.writeInt(this.topicId);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeInt(this.createTime);
		dest.writeTypedList(imageList);
		dest.writeStringList(this.imgKeyList);
		dest.writeStringList(this.localImgThumbPathList);
		dest.writeStringList(this.localImgPathList);
		// The boolean is stored as one byte, 1 or 0.
		dest.writeByte((byte) (imgCompressed ? 1 : 0));
		dest.writeInt(this.likeCount);
		dest.writeInt(this.commentCount);
		dest.writeInt(this.isLiked);
		dest.writeInt(this.topicState);
		dest.writeInt(this.lastCommentTime);
		dest.writeParcelable(this.creator, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeString(this.createTimeDesc);
		dest.writeString(this.lastCommentTimeDesc);
		dest.writeString(this.clientId);
	}

	public static final Parcelable.Creator<CircleTopicInfo> CREATOR = new Parcelable.Creator<CircleTopicInfo>() {
		@Override
		public CircleTopicInfo createFromParcel(Parcel source) {
			CircleTopicInfo topic = new CircleTopicInfo();
			topic.type = source.readInt();
			topic.circleId = source.readInt();
			topic.topicId = source.readInt();
			topic.title = source.readString();
			topic.content = source.readString();
			topic.createTime = source.readInt();
			// readTypedList and readStringList fill the lists that the default constructor
			// created.
			source.readTypedList(topic.imageList, CircleTopicImageInfo.CREATOR);
			source.readStringList(topic.imgKeyList);
			source.readStringList(topic.localImgThumbPathList);
			source.readStringList(topic.localImgPathList);
			// Only byte 1 reads back as true.
			topic.imgCompressed = source.readByte() == 1;
			topic.likeCount = source.readInt();
			topic.commentCount = source.readInt();
			topic.isLiked = source.readInt();
			topic.topicState = source.readInt();
			topic.lastCommentTime = source.readInt();
			topic.creator = source.readParcelable(CircleUserInfo.class.getClassLoader());
			topic.createTimeDesc = source.readString();
			topic.lastCommentTimeDesc = source.readString();
			topic.clientId = source.readString();
			return topic;
		}

		@Override
		public CircleTopicInfo[] newArray(int size) {
			return new CircleTopicInfo[size];
		}
	};

	/**
	 * Builds a new list on each call, empty when there are no images, with one URL per image in
	 * imageList order.
	 */
	public List<String> getImageUrlList() {
		List<String> ret = new ArrayList<String>();
		if (imageList != null && imageList.size() > 0) {
			for (CircleTopicImageInfo info : imageList) {
				ret.add(info.imageUrl);
			}
		}
		return ret;
	}

	/**
	 * Same as getImageUrlList but collects thumbUrl.
	 */
	public List<String> getThubImageUrlList() {
		List<String> ret = new ArrayList<String>();
		if (imageList != null && imageList.size() > 0) {
			for (CircleTopicImageInfo info : imageList) {
				ret.add(info.thumbUrl);
			}
		}
		return ret;
	}

	public String getShareContent() {
		String text;
		// Official and CUNZAIGAN topics use the title even when it is empty. Other types fall back
		// to content when the title is null or empty, and the chosen text then goes through
		// FacePatternUtil.getShareFacePattern.
		if (type == TOPIC_TYPE_OFFICIAL || type == TOPIC_TYPE_CUNZAIGAN) {
			text = title;
		} else {
			text = title;
			if (TextUtils.isEmpty(text)) {
				text = content;
			}
		}
		return FacePatternUtil.getShareFacePattern(text);
	}

	@Override
	public String toString() {
		return "GameCircleTopicInfo{" + "@" + Integer.toHexString(System.identityHashCode(this)) + ";" +
			", type=" + type +
			"circleId=" + circleId +
			", topicId=" + topicId +
			", title='" + title + '\'' +
			", content='" + content + '\'' +
			", createTime=" + createTime +
			", likeCount='" + likeCount + '\'' +
			", commentCount=" + commentCount +
			", isLiked=" + isLiked +
			", topicState=" + topicState +
			", lastCommentTime=" + lastCommentTime +
			", createTimeDesc=" + createTimeDesc +
			", lastCommentTimeDesc='" + lastCommentTimeDesc + '}';
	}

}
