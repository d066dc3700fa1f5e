/*
 * Represents one circle notification, a comment or a like on a topic, built from a
 * GameCircleMessageProto. The constructor normalises type and keeps non-null defaults for the
 * sender and content fields when the proto leaves them null.
 */
package com.rennonix.ga.model.gamecircle;

import unnamed.GameCircleMessageProto;

public class GameCircleMessageInfo {

	public static final int TYPE_COMMENT = 1;
	public static final int TYPE_LIKE = 2;
	public static final int STATUS_UNREAD = 0;
	public static final int STATUS_READ = 1;
	public int svrMsgId; 
	public int circleId;
	public int topicId;
	public int type;
	public int commentId;
	public GameCircleUserInfo sender = new GameCircleUserInfo();
	public String commentContent = "";
	public int repliedCommentId; 
	public String repliedCommentContent = ""; 
	public GameCircleUserInfo repliedSender = new GameCircleUserInfo(); 
	public int msgTime;
	/**
	 * The constructor never sets this, so new messages hold 0, which is STATUS_UNREAD.
	 */
	public int readStatus; 
	public int sysMsgType; 

	public GameCircleMessageInfo() {
	}

	public GameCircleMessageInfo(GameCircleMessageProto commentInfo) {
		this.svrMsgId = commentInfo.svrMsgId;
		this.circleId = commentInfo.circleId;
		this.topicId = commentInfo.topicId;
		// Only 2 is kept as a like; any other value, such as 0, 1 or 3, becomes a comment.
		switch (commentInfo.type) {
			case TYPE_LIKE:
				this.type = TYPE_LIKE;
				break;
			default:
				this.type = TYPE_COMMENT;
				break;
		}
		this.commentId = commentInfo.commentId;
		if (commentInfo.sender != null) {
			this.sender = new GameCircleUserInfo(commentInfo.sender);
		}
		// A null content keeps the empty-string default, and repliedCommentContent below follows
		// the same rule.
		if (commentInfo.commentContent != null) {
			this.commentContent = commentInfo.commentContent;
		}
		this.repliedCommentId = commentInfo.repliedCommentId;
		if (commentInfo.repliedCommentContent != null) {
			this.repliedCommentContent = commentInfo.repliedCommentContent;
		}
		if (commentInfo.repliedSender != null) {
			this.repliedSender = new GameCircleUserInfo(commentInfo.repliedSender);
		}
		this.msgTime = commentInfo.msgTime;
		this.sysMsgType = commentInfo.sysMsgType;
	}

}
