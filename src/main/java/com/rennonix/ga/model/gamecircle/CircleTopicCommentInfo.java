/*
 * Comment on a circle topic, built either locally for posting (circle, topic, text and optional
 * local image paths) or from a Node, and turned back into a Node by toPbModel. Replies nest:
 * repliedComment is another instance built recursively from Node.parent, and toPbModel recurses
 * the same way. Images are kept as CircleCommentImageInfo entries and flattened into URL lists by
 * the two getters.
 */
package com.rennonix.ga.model.gamecircle;

import java.util.ArrayList;
import java.util.List;

import unnamed.Node;
import unnamed.StringPairMessage;

public class CircleTopicCommentInfo {
    public static final int COMMENT_STSTUS_DELETE = 1;
    public static final int COMMENT_STSTUS_NORMAL = 0;
    public static final int COMMENT_STSTUS_SHIELD = 2;
    public String content = "";
    public int circleId;
    public int commentId;
    public CircleUserInfo creator = new CircleUserInfo();
    public int status;
    public int topicId;
    public int createTime;
    public CircleTopicCommentInfo repliedComment = null;
    public String createTimeDesc;
    public List<CircleCommentImageInfo> imageList = new ArrayList();
    public List<String> imgKeyList = new ArrayList();
    public List<String> localImgPathList = new ArrayList();
    public List<String> localImgThumbPathList = new ArrayList();

    public CircleTopicCommentInfo(int circleId, int topicId, String content) {
        this.circleId = circleId;
        this.topicId = topicId;
        this.content = content;
        // Both posting constructors attach a default comment as repliedComment, so toPbModel emits
        // one extra parent Node; that default's own repliedComment is null, which ends the
        // recursion.
        this.repliedComment = new CircleTopicCommentInfo();
    }

    public CircleTopicCommentInfo(int circleId, int topicId, String content, List<String> localImgPathList) {
        this.circleId = circleId;
        this.topicId = topicId;
        this.content = content;
        // The caller's list is stored as given, not copied, replacing the empty default; passing
        // null leaves the field null.
        this.localImgPathList = localImgPathList;
        this.repliedComment = new CircleTopicCommentInfo();
    }

    /**
     * Maps kind to commentId, mode to circleId, level to topicId, label to content, end to status
     * and note to createTimeDesc. createTime, imgKeyList and the local path lists are not read
     * from the Node.
     */
    public CircleTopicCommentInfo(Node commentDetail) {
        this.commentId = commentDetail.kind;
        this.circleId = commentDetail.mode;
        this.topicId = commentDetail.level;
        this.content = commentDetail.label;
        this.creator =  new CircleUserInfo(commentDetail.detail);
        this.status = commentDetail.end;
        // Each parent Node adds one nested level; without a parent, repliedComment stays null.
        if (commentDetail.parent != null) {
            this.repliedComment = new CircleTopicCommentInfo(commentDetail.parent);
        }
        this.createTimeDesc = commentDetail.note;
        if (commentDetail.items != null) {
            for (int i = 0; i < commentDetail.items.length; i++) {
                this.imageList.add(new CircleCommentImageInfo(commentDetail.items[i]));
            }
        }
    }

    public CircleTopicCommentInfo() {
    }

    /**
     * Returns a new list in imageList order, empty when imageList is null or empty; two images
     * give their two full URLs.
     */
    public List<String> getImageUrlList() {
        List<String> imageList = new ArrayList();
        if (this.imageList != null && this.imageList.size() > 0) {
            for (CircleCommentImageInfo circleTopicImageInfo : this.imageList) {
                imageList.add(circleTopicImageInfo.imageUrl);
            }
        }
        return imageList;
    }

    /**
     * Same walk as getImageUrlList, but collects thumbUrl.
     */
    public List<String> getThumbImageUrlList() {
        List<String> imageList = new ArrayList();
        if (this.imageList != null && this.imageList.size() > 0) {
            for (CircleCommentImageInfo circleTopicImageInfo : this.imageList) {
                imageList.add(circleTopicImageInfo.thumbUrl);
            }
        }
        return imageList;
    }


    public Node toPbModel() {
        Node CircleCommentCS = new Node();
        CircleCommentCS.kind = this.commentId;
        CircleCommentCS.mode = this.circleId;
        CircleCommentCS.level = this.topicId;
        CircleCommentCS.label = this.content;
        CircleCommentCS.detail = this.creator.toPbModel();
        CircleCommentCS.end = this.status;
        if (this.repliedComment != null) {
            CircleCommentCS.parent = this.repliedComment.toPbModel();
        }
        CircleCommentCS.note = this.createTimeDesc;
        if (this.imageList != null) {
            // Array length equals the list size, so an empty list yields a zero-length array,
            // while a null imageList leaves items unset.
            CircleCommentCS.items = new StringPairMessage[this.imageList.size()];   
            for (int i = 0; i < this.imageList.size(); i++) {
                CircleCommentCS.items[i] = this.imageList.get(i).toPbModel();
            }
        }
        return CircleCommentCS;
    }
}
