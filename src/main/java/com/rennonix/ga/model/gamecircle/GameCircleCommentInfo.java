/*
 * Represents one comment on a circle topic. It is built either locally from circle, topic and text
 * or from a DeviceRecordMessage, and toPbModel turns it back into a DeviceRecordMessage. The
 * replied… fields hold the comment being answered, and sender defaults to a blank
 * GameCircleUserInfo.
 */
package com.rennonix.ga.model.gamecircle;

import unnamed.DeviceRecordMessage;

public class GameCircleCommentInfo {

	public int commentId;
	public int circleId;
	public int topicId;
	public String content = "";
	public GameCircleUserInfo sender = new GameCircleUserInfo();
	public int sendTime;
	public int repliedCommentId; 
	public String repliedAccount = ""; 
	public String repliedName = ""; 
	public String repliedContent = ""; 
	public boolean repliedDelete; 
	public boolean isDelete; 

	/**
	 * For a comment composed on the device: commentId and sendTime stay 0 and sender keeps its
	 * blank default.
	 */
	public GameCircleCommentInfo(int circleId, int topicId, String content) {
		this.circleId = circleId;
		this.topicId = topicId;
		this.content = content;
	}

	public GameCircleCommentInfo(DeviceRecordMessage comment) {
		this.commentId = comment.firstId;
		this.circleId = comment.secondId;
		this.topicId = comment.thirdId;
		this.content = comment.name;
		// Without extraDetail, the blank default sender is kept.
		if (comment.extraDetail != null) {
			this.sender = new GameCircleUserInfo(comment.extraDetail);
		}
		this.sendTime = comment.code;

		this.repliedCommentId = comment.level;
		this.repliedAccount = comment.address;
		this.repliedName = comment.description;
		this.repliedContent = comment.notes;
		this.repliedDelete = comment.enabled;

		this.isDelete = comment.archived;
	}

	public DeviceRecordMessage toPbModel() {
		DeviceRecordMessage comment = new DeviceRecordMessage();
		comment.firstId = this.commentId;
		comment.secondId = this.circleId;
		comment.thirdId = this.topicId;
		comment.name = this.content;
		// extraDetail is left unset when sender is null.
		if (this.sender != null) {
			comment.extraDetail = this.sender.toPbModel();
		}
		comment.code = this.sendTime;

		comment.level = this.repliedCommentId;
		comment.address = this.repliedAccount;
		comment.description = this.repliedName;
		comment.notes = this.repliedContent;
		comment.enabled = this.repliedDelete;
		return comment;
	}

}
