/*
 * Stand-in for the app's backend server, which can't be had: the game circles, their topics,
 * comments and likes, and the circle messages of their authors.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.Allowance;
import unnamed.CircleDetailReq;
import unnamed.CircleDetailResp;
import unnamed.CircleDynamicDataListReq;
import unnamed.CircleDynamicDataListResp;
import unnamed.CircleDynamicDataProto;
import unnamed.CircleGamePb;
import unnamed.ClientConfig;
import unnamed.CommentListReq;
import unnamed.CommentListResp;
import unnamed.DeleteCommentReq;
import unnamed.DeleteCommentResp;
import unnamed.DeleteTopicReq;
import unnamed.DeleteTopicResp;
import unnamed.Detail;
import unnamed.ExtraDetail;
import unnamed.GameCircleMessageProto;
import unnamed.GetPageRequest;
import unnamed.IdQuery;
import unnamed.ItemInfo2;
import unnamed.JoinCircleReq;
import unnamed.JoinCircleResp;
import unnamed.KeyValue;
import unnamed.LikeTopicReq;
import unnamed.LikeTopicResp;
import unnamed.Lookup;
import unnamed.Node;
import unnamed.PageInfo;
import unnamed.PagedRequest;
import unnamed.PbCircleInfo;
import unnamed.PbCircleMessage;
import unnamed.QuitCircleResp;
import unnamed.RangeRequest;
import unnamed.RecordEnvelope;
import unnamed.ResponseBatch;
import unnamed.SearchRequest3;
import unnamed.SearchRequest4;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;
import unnamed.TaskDetails;
import unnamed.TopicInfoReq;
import unnamed.TopicInfoResp;
import unnamed.TopicLikeUserListReq;
import unnamed.TopicLikeUserListResp;
import unnamed.TopicListReq;
import unnamed.TopicListResp;
import unnamed.UserTopicListReq;
import unnamed.UserTopicListResp;

/**
 * The game circles (one per game of {@link GameBackend}, with its id), who follows each and in
 * which order each account keeps its own, the topics posted in them with their pictures, likes,
 * reports and comments, and the messages a topic's author gets when someone comments on or likes
 * it. Answers the commands GameCircleManager sends: join (144), quit (145), like (151), report
 * (152), delete a topic (153) or a comment (154), mark messages read (157), order my circles
 * (177), the recommended, my and new circle lists (300), topic lists (303), a topic (304), post a
 * topic (305), comments (306), post a comment (307), a circle's detail (308), a user's topics
 * (309) and a topic's likers (310). In the sync of type {@link #SYNC_TYPE} each account gets the
 * circles (sync cmd 22) and its circle messages (sync cmd 16), each under the key it was given
 * when it changed. Shares the lock of {@link BackendState}.
 */
public class CircleBackend {

    /** The sync type whose items carry the circles and the circle messages. */
    public static final int SYNC_TYPE = 7;
    static final int SYNC_CMD_MESSAGE = 16;
    static final int SYNC_CMD_CIRCLE = 22;
    /** Answer code of a circle or topic that doesn't exist. */
    static final int ERR_NOT_FOUND = -1500;
    /** Answer code of a join of a followed circle, or a quit of one not followed. */
    static final int ERR_FOLLOW_STATE = -1501;
    /** Answer code of an order that is not the account's circles. */
    static final int ERR_ORDER = -1502;
    /** Answer code of a blank topic or comment. */
    static final int ERR_EMPTY = -1503;
    /** Answer code of a topic or comment that the account may not delete. */
    static final int ERR_NOT_OWNER = -1504;
    /** Answer code of a topic the account reported already. */
    static final int ERR_REPORTED = -1505;

    /** Circle list kinds of cmd 300, as the client asks for them. */
    static final int LIST_RECOMMEND = 1;
    static final int LIST_MINE = 2;
    static final int LIST_NEW = 3;
    /** Topic list kinds of cmd 303: all topics, newest first, and the highlighted ones. */
    static final int TOPICS_ALL = 4;
    static final int TOPICS_HIGHLIGHT = 5;
    static final int TOPIC_STATE_HIGHLIGHT = 1;
    /** The topic type of the circle keeper's topics, whose content is the address of their web page. */
    public static final int TOPIC_OFFICIAL = 2;

    /** One game circle. */
    public static final class Circle {
        public final int id;
        public final String name;
        public final int gameId;
        public final String pkg;
        /** 1: a game's circle with all its tabs. */
        public int type = 1;
        public boolean welfare;
        /** Listed among the new game circles. */
        public boolean isNew;
        public final Set<Integer> followers = new LinkedHashSet<Integer>();
        final List<Topic> topics = new ArrayList<Topic>();

        Circle(int id, String name, int gameId, String pkg) {
            this.id = id;
            this.name = name;
            this.gameId = gameId;
            this.pkg = pkg;
        }
    }

    /** One topic. */
    public static final class Topic {
        public final int id;
        public final int circleId;
        public final int authorUid;
        public final String title;
        public final String content;
        /** The pictures: the upload host's keys of those a client uploaded, or addresses. */
        public final List<String> images;
        final int time;
        public int state;
        /** 0 a user's topic, {@link #TOPIC_OFFICIAL} the circle keeper's. */
        public int type;
        public final Set<Integer> likers = new LinkedHashSet<Integer>();
        public final Set<Integer> reporters = new LinkedHashSet<Integer>();
        public final List<Comment> comments = new ArrayList<Comment>();

        Topic(int id, int circleId, int authorUid, String title, String content, List<String> images, int time) {
            this.id = id;
            this.circleId = circleId;
            this.authorUid = authorUid;
            this.title = title;
            this.content = content;
            this.images = images;
            this.time = time;
        }
    }

    /** One comment. */
    public static final class Comment {
        public final int id;
        public final int authorUid;
        public final String content;
        public final Comment replied;
        final int time;

        Comment(int id, int authorUid, String content, Comment replied, int time) {
            this.id = id;
            this.authorUid = authorUid;
            this.content = content;
            this.replied = replied;
            this.time = time;
        }
    }

    /** A message to a topic's author: a comment (1) or a like (2) on it. */
    public static final class Message {
        public final int id;
        public final int type;
        final Topic topic;
        final int senderUid;
        final Comment comment;
        final int time;
        public boolean read;
        int key;

        Message(int id, int type, Topic topic, int senderUid, Comment comment, int time) {
            this.id = id;
            this.type = type;
            this.topic = topic;
            this.senderUid = senderUid;
            this.comment = comment;
            this.time = time;
        }
    }

    private final BackendState state;
    final Map<Integer, Circle> circles = new LinkedHashMap<Integer, Circle>();
    /** Per uid: the circles the account follows, in its order. */
    private final Map<Integer, List<Integer>> mine = new HashMap<Integer, List<Integer>>();
    /** Per uid: its circle messages, oldest first. */
    private final Map<Integer, List<Message>> messages = new HashMap<Integer, List<Message>>();
    /** Per uid: the sync key under which the account gets the circles. */
    private final Map<Integer, Integer> circleKeys = new HashMap<Integer, Integer>();
    private int nextTopicId = 1;
    private int nextCommentId = 1;
    private int nextMessageId = 1;

    CircleBackend(BackendState state) {
        this.state = state;
    }

    /** Opens the game's circle (its id is the game's circle id) and returns it. */
    public Circle addCircle(GameBackend.Game game) {
        synchronized (state) {
            Circle c = new Circle(game.circleId, game.name, game.id, game.pkg);
            circles.put(c.id, c);
            for (BackendState.Account a : state.allAccounts()) {
                circleKeys.put(a.uid, state.nextSyncKey(a, SYNC_TYPE));
            }
            BackendServer.log("circle %d %s", c.id, c.name);
            return c;
        }
    }

    /** The account follows the circle, as its client's join does. */
    public void follow(BackendState.Account a, Circle c) {
        synchronized (state) {
            join(a.uid, c);
        }
    }

    /** The ids of the circles the account follows, in its order. */
    public List<Integer> circlesOf(BackendState.Account a) {
        synchronized (state) {
            return new ArrayList<Integer>(mineOf(a.uid));
        }
    }

    /** The account posts a topic in the circle, as its client's publish does. */
    public Topic post(BackendState.Account a, Circle c, String title, String content, String... images) {
        synchronized (state) {
            return addTopic(a.uid, c, title, content, Arrays.asList(images));
        }
    }

    /** The account comments on the topic, as its client does; its author gets a message. */
    public Comment comment(BackendState.Account a, Topic t, String content) {
        synchronized (state) {
            return addComment(a.uid, t, content, null);
        }
    }

    /** The account likes the topic, as its client does; its author gets a message. */
    public void like(BackendState.Account a, Topic t) {
        synchronized (state) {
            if (t.likers.add(a.uid)) {
                tell(t, 2, a.uid, null);
            }
        }
    }

    /** Highlights the topic, as the circle's keeper does: it joins the circle's hot topics. */
    public void highlight(Topic t) {
        synchronized (state) {
            t.state |= TOPIC_STATE_HIGHLIGHT;
        }
    }

    /** The circle's topics, newest first. */
    public List<Topic> topicsOf(Circle c) {
        synchronized (state) {
            return new ArrayList<Topic>(c.topics);
        }
    }

    /** The account's circle messages, oldest first. */
    public List<Message> messagesOf(BackendState.Account a) {
        synchronized (state) {
            List<Message> list = messages.get(a.uid);
            return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
        }
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            BackendState.Account me = state.accountOf(session.uid);
            if (me == null) {
                return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
            }
            switch (cmd) {
                case 144:
                    return join(me, JoinCircleReq.parseFrom(body));
                case 145:
                    return quit(me, PagedRequest.parseFrom(body));
                case 151:
                    return like(me, LikeTopicReq.parseFrom(body));
                case 152:
                    return report(me, RangeRequest.parseFrom(body));
                case 153:
                    return deleteTopic(me, DeleteTopicReq.parseFrom(body));
                case 154:
                    return deleteComment(me, DeleteCommentReq.parseFrom(body));
                case 157:
                    return markRead(me, GetPageRequest.parseFrom(body));
                case 177:
                    return order(me, IdQuery.parseFrom(body));
                case 300:
                    return circleList(me, CircleDynamicDataListReq.parseFrom(body));
                case 303:
                    return topicList(me, TopicListReq.parseFrom(body));
                case 304:
                    return topicInfo(me, TopicInfoReq.parseFrom(body));
                case 305:
                    return postTopic(me, SearchRequest4.parseFrom(body));
                case 306:
                    return commentList(me, CommentListReq.parseFrom(body));
                case 307:
                    return postComment(me, SearchRequest3.parseFrom(body));
                case 308:
                    return detail(me, CircleDetailReq.parseFrom(body));
                case 309:
                    return userTopics(me, UserTopicListReq.parseFrom(body));
                case 310:
                    return likers(TopicLikeUserListReq.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    /**
     * Adds the circles (sync cmd 22, PbCircleInfo each) and the account's new circle messages (sync
     * cmd 16, PbCircleMessage each) to a sync of {@link #SYNC_TYPE}: those whose key is after the
     * client's.
     */
    void addToSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        if (req.syncType != SYNC_TYPE) {
            return;
        }
        List<SyncItem> all = new ArrayList<SyncItem>();
        if (resp.items != null) {
            all.addAll(Arrays.asList(resp.items));
        }
        Integer key = circleKeys.get(a.uid);
        if (key != null && key > req.syncKey && key <= resp.currentKey) {
            for (Circle c : circles.values()) {
                PbCircleInfo info = new PbCircleInfo();
                info.circle = circle(c);
                all.add(HomeShortcutBackend.syncItem(SYNC_CMD_CIRCLE, info));
            }
        }
        List<Message> list = messages.get(a.uid);
        for (Message m : list == null ? new ArrayList<Message>() : list) {
            if (m.key > req.syncKey && m.key <= resp.currentKey) {
                all.add(HomeShortcutBackend.syncItem(SYNC_CMD_MESSAGE, message(m)));
            }
        }
        resp.items = all.toArray(new SyncItem[0]);
    }

    private List<Integer> mineOf(int uid) {
        List<Integer> list = mine.get(uid);
        if (list == null) {
            list = new ArrayList<Integer>();
            mine.put(uid, list);
        }
        return list;
    }

    private boolean join(int uid, Circle c) {
        if (!c.followers.add(uid)) {
            return false;
        }
        mineOf(uid).add(c.id);
        return true;
    }

    /** cmd 144. JoinCircleReq: circleIds. Answer JoinCircleResp: the circles joined. */
    private BackendState.Reply join(BackendState.Account me, JoinCircleReq req) {
        JoinCircleResp resp = new JoinCircleResp();
        List<Integer> joined = new ArrayList<Integer>();
        int code = BackendState.OK;
        for (int id : req.circleIds) {
            Circle c = circles.get(id);
            if (c == null) {
                code = ERR_NOT_FOUND;
            } else if (join(me.uid, c)) {
                joined.add(id);
            } else {
                code = ERR_FOLLOW_STATE;
            }
        }
        resp.baseResp = BackendState.status(joined.isEmpty() ? code : BackendState.OK,
                joined.isEmpty() ? "circle not joined" : "");
        resp.joinCircleIds = BackendState.ints(joined);
        BackendServer.log("uid %d joins circles %s -> %s", me.uid, Arrays.toString(req.circleIds), joined);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 145. PagedRequest: offset = the circle. Answer QuitCircleResp. */
    private BackendState.Reply quit(BackendState.Account me, PagedRequest req) {
        QuitCircleResp resp = new QuitCircleResp();
        resp.circleId = req.offset;
        Circle c = circles.get(req.offset);
        if (c == null) {
            resp.baseResp = BackendState.status(ERR_NOT_FOUND, "no such circle");
        } else if (!c.followers.remove(me.uid)) {
            resp.baseResp = BackendState.status(ERR_FOLLOW_STATE, "circle not followed");
        } else {
            mineOf(me.uid).remove(Integer.valueOf(c.id));
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("uid %d quits circle %d -> %d", me.uid, req.offset, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 177. IdQuery: ids = the account's circles in the new order. Answer Lookup: that order. */
    private BackendState.Reply order(BackendState.Account me, IdQuery req) {
        Lookup resp = new Lookup();
        List<Integer> wanted = new ArrayList<Integer>();
        for (int id : req.ids) {
            wanted.add(id);
        }
        List<Integer> list = mineOf(me.uid);
        if (wanted.size() != list.size() || !wanted.containsAll(list)) {
            resp.target = BackendState.status(ERR_ORDER, "not the account's circles");
        } else {
            list.clear();
            list.addAll(wanted);
            resp.target = BackendState.status(BackendState.OK, "");
            resp.ids = BackendState.ints(list);
        }
        BackendServer.log("uid %d orders circles %s -> %d", me.uid, wanted, resp.target.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 300. CircleDynamicDataListReq: reqType 1 all circles, most followed first, 2 the account's
     * in its order, 3 the new game circles.
     */
    private BackendState.Reply circleList(BackendState.Account me, CircleDynamicDataListReq req) {
        List<Circle> list = new ArrayList<Circle>();
        if (req.reqType == LIST_MINE) {
            for (int id : mineOf(me.uid)) {
                list.add(circles.get(id));
            }
        } else {
            for (Circle c : circles.values()) {
                if (req.reqType != LIST_NEW || c.isNew) {
                    list.add(c);
                }
            }
            if (req.reqType == LIST_RECOMMEND) {
                list.sort((x, y) -> y.followers.size() - x.followers.size());
            }
        }
        CircleDynamicDataListResp resp = new CircleDynamicDataListResp();
        resp.baseResp = BackendState.status(BackendState.OK, "");
        resp.reqType = req.reqType;
        resp.dynamicDataList = new CircleDynamicDataProto[list.size()];
        for (int i = 0; i < list.size(); i++) {
            resp.dynamicDataList[i] = dynamic(me, list.get(i));
        }
        BackendServer.log("uid %d circle list %d -> %d", me.uid, req.reqType, list.size());
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 308. CircleDetailReq: circleId. Answer CircleDetailResp: the circle and its counts. */
    private BackendState.Reply detail(BackendState.Account me, CircleDetailReq req) {
        CircleDetailResp resp = new CircleDetailResp();
        resp.circleId = req.circleId;
        Circle c = circles.get(req.circleId);
        if (c == null) {
            resp.baseResp = BackendState.status(ERR_NOT_FOUND, "no such circle");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
            resp.circle = circle(c);
            resp.dynamicData = dynamic(me, c);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 303. TopicListReq: the circle, reqType (5 the highlighted topics, else all), pages of
     * pageCount from pagePosition. Answer TopicListResp: that page, newest first.
     */
    private BackendState.Reply topicList(BackendState.Account me, TopicListReq req) {
        TopicListResp resp = new TopicListResp();
        resp.circleId = req.circleId;
        resp.reqType = req.reqType;
        resp.pageCount = req.pageCount;
        resp.pagePosition = req.pagePosition;
        Circle c = circles.get(req.circleId);
        if (c == null) {
            resp.baseResp = BackendState.status(ERR_NOT_FOUND, "no such circle");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        List<Topic> list = new ArrayList<Topic>();
        for (Topic t : c.topics) {
            if (req.reqType != TOPICS_HIGHLIGHT || (t.state & TOPIC_STATE_HIGHLIGHT) != 0) {
                list.add(t);
            }
        }
        resp.baseResp = BackendState.status(BackendState.OK, "");
        resp.topics = topics(me, page(list, req.pagePosition, req.pageCount));
        resp.latestTopicId = c.topics.isEmpty() ? 0 : c.topics.get(0).id;
        BackendServer.log("circle %d topics type %d page %d -> %d", c.id, req.reqType, req.pagePosition, resp.topics.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private static <T> List<T> page(List<T> list, int position, int count) {
        int from = Math.min(list.size(), Math.max(0, position) * Math.max(1, count));
        int to = count <= 0 ? list.size() : Math.min(list.size(), from + count);
        return list.subList(from, to);
    }

    /** cmd 304. TopicInfoReq: circle and topic. Answer TopicInfoResp. */
    private BackendState.Reply topicInfo(BackendState.Account me, TopicInfoReq req) {
        TopicInfoResp resp = new TopicInfoResp();
        resp.circleId = req.circleId;
        resp.topicId = req.topicId;
        Topic t = findTopic(req.circleId, req.topicId);
        if (t == null) {
            resp.baseResp = BackendState.status(ERR_NOT_FOUND, "no such topic");
        } else {
            resp.baseResp = BackendState.status(BackendState.OK, "");
            resp.topic = topic(me, t);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 305. SearchRequest4: flags = the circle, token = title, locale = content, tags = the
     * pictures' keys. Answer RecordEnvelope: meta = the topic.
     */
    private BackendState.Reply postTopic(BackendState.Account me, SearchRequest4 req) {
        RecordEnvelope resp = new RecordEnvelope();
        resp.text = req.name;
        Circle c = circles.get(req.flags);
        String title = req.token == null ? "" : req.token.trim();
        String content = req.locale == null ? "" : req.locale.trim();
        if (c == null) {
            resp.header = BackendState.status(ERR_NOT_FOUND, "no such circle");
        } else if (title.isEmpty() && content.isEmpty()) {
            resp.header = BackendState.status(ERR_EMPTY, "empty topic");
        } else {
            Topic t = addTopic(me.uid, c, title, content, Arrays.asList(req.tags));
            resp.header = BackendState.status(BackendState.OK, "");
            resp.meta = topic(me, t);
        }
        BackendServer.log("uid %d posts topic in circle %d -> %d", me.uid, req.flags, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private Topic addTopic(int uid, Circle c, String title, String content, List<String> images) {
        Topic t = new Topic(nextTopicId++, c.id, uid, title, content, new ArrayList<String>(images), now());
        c.topics.add(0, t);
        return t;
    }

    /** cmd 306. CommentListReq: circle, topic, startIndex, pageCount. Answer CommentListResp, oldest first. */
    private BackendState.Reply commentList(BackendState.Account me, CommentListReq req) {
        CommentListResp resp = new CommentListResp();
        resp.circleId = req.circleId;
        resp.topicId = req.topicId;
        resp.startIndex = req.startIndex;
        Topic t = findTopic(req.circleId, req.topicId);
        if (t == null) {
            resp.baseResp = BackendState.status(ERR_NOT_FOUND, "no such topic");
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        int from = Math.min(t.comments.size(), Math.max(0, req.startIndex));
        int to = req.pageCount <= 0 ? t.comments.size() : Math.min(t.comments.size(), from + req.pageCount);
        List<Comment> list = t.comments.subList(from, to);
        resp.baseResp = BackendState.status(BackendState.OK, "");
        resp.comments = new Node[list.size()];
        for (int i = 0; i < list.size(); i++) {
            resp.comments[i] = comment(t, list.get(i));
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 307. SearchRequest3: kind = the circle, level = the topic, mode = the comment replied to
     * (0 none), name = the text. Answer ItemInfo2: extra = the comment.
     */
    private BackendState.Reply postComment(BackendState.Account me, SearchRequest3 req) {
        ItemInfo2 resp = new ItemInfo2();
        resp.kind = req.kind;
        resp.level = req.level;
        resp.mode = req.mode;
        Topic t = findTopic(req.kind, req.level);
        String content = req.name == null ? "" : req.name.trim();
        if (t == null) {
            resp.info = BackendState.status(ERR_NOT_FOUND, "no such topic");
        } else if (content.isEmpty()) {
            resp.info = BackendState.status(ERR_EMPTY, "empty comment");
        } else {
            Comment replied = null;
            for (Comment x : t.comments) {
                if (x.id == req.mode) {
                    replied = x;
                }
            }
            Comment added = addComment(me.uid, t, content, replied);
            resp.info = BackendState.status(BackendState.OK, "");
            resp.extra = comment(t, added);
        }
        BackendServer.log("uid %d comments on topic %d -> %d", me.uid, req.level, resp.info.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private Comment addComment(int uid, Topic t, String content, Comment replied) {
        Comment added = new Comment(nextCommentId++, uid, content, replied, now());
        t.comments.add(added);
        tell(t, 1, uid, added);
        return added;
    }

    /** cmd 151. LikeTopicReq: circle, topic, like or not. Answer LikeTopicResp. */
    private BackendState.Reply like(BackendState.Account me, LikeTopicReq req) {
        LikeTopicResp resp = new LikeTopicResp();
        resp.circleId = req.circleId;
        resp.topicId = req.topicId;
        resp.like = req.like;
        Topic t = findTopic(req.circleId, req.topicId);
        if (t == null) {
            resp.baseResp = BackendState.status(ERR_NOT_FOUND, "no such topic");
        } else {
            if (req.like && t.likers.add(me.uid)) {
                tell(t, 2, me.uid, null);
            } else if (!req.like) {
                t.likers.remove(me.uid);
            }
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("uid %d likes topic %d: %b -> %d", me.uid, req.topicId, req.like, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 152. RangeRequest: start = the circle, end = the topic. Answer Allowance; once per account. */
    private BackendState.Reply report(BackendState.Account me, RangeRequest req) {
        Allowance resp = new Allowance();
        resp.first = req.start;
        resp.second = req.end;
        Topic t = findTopic(req.start, req.end);
        if (t == null) {
            resp.info = BackendState.status(ERR_NOT_FOUND, "no such topic");
        } else if (!t.reporters.add(me.uid)) {
            resp.info = BackendState.status(ERR_REPORTED, "reported already");
        } else {
            resp.info = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("uid %d reports topic %d -> %d", me.uid, req.end, resp.info.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 153. DeleteTopicReq: circle, topic; its author alone may. */
    private BackendState.Reply deleteTopic(BackendState.Account me, DeleteTopicReq req) {
        DeleteTopicResp resp = new DeleteTopicResp();
        resp.circleId = req.circleId;
        resp.topicId = req.topicId;
        Topic t = findTopic(req.circleId, req.topicId);
        if (t == null) {
            resp.baseResp = BackendState.status(ERR_NOT_FOUND, "no such topic");
        } else if (t.authorUid != me.uid) {
            resp.baseResp = BackendState.status(ERR_NOT_OWNER, "not the author");
        } else {
            circles.get(t.circleId).topics.remove(t);
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        BackendServer.log("uid %d deletes topic %d -> %d", me.uid, req.topicId, resp.baseResp.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 154. DeleteCommentReq: circle, topic, comment; its author or the topic's may. */
    private BackendState.Reply deleteComment(BackendState.Account me, DeleteCommentReq req) {
        DeleteCommentResp resp = new DeleteCommentResp();
        resp.circleId = req.circleId;
        resp.topicId = req.topicId;
        resp.commentId = req.commentId;
        Topic t = findTopic(req.circleId, req.topicId);
        Comment found = null;
        for (Comment x : t == null ? new ArrayList<Comment>() : t.comments) {
            if (x.id == req.commentId) {
                found = x;
            }
        }
        if (found == null) {
            resp.baseResp = BackendState.status(ERR_NOT_FOUND, "no such comment");
        } else if (found.authorUid != me.uid && t.authorUid != me.uid) {
            resp.baseResp = BackendState.status(ERR_NOT_OWNER, "not the author");
        } else {
            t.comments.remove(found);
            resp.baseResp = BackendState.status(BackendState.OK, "");
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 157. GetPageRequest: pageSize = the newest message read. Answer PageInfo. */
    private BackendState.Reply markRead(BackendState.Account me, GetPageRequest req) {
        int marked = 0;
        List<Message> list = messages.get(me.uid);
        for (Message m : list == null ? new ArrayList<Message>() : list) {
            if (m.id <= req.pageSize && !m.read) {
                m.read = true;
                marked++;
            }
        }
        PageInfo resp = new PageInfo();
        resp.info = BackendState.status(BackendState.OK, "");
        resp.code = marked;
        BackendServer.log("uid %d reads circle messages up to %d: %d", me.uid, req.pageSize, marked);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 309. UserTopicListReq: uid, circleId and topicId = the last topic of the page before (0
     * the first page), size. Answer UserTopicListResp: the user's topics of all circles, newest
     * first.
     */
    private BackendState.Reply userTopics(BackendState.Account me, UserTopicListReq req) {
        List<Topic> list = new ArrayList<Topic>();
        for (Circle c : circles.values()) {
            for (Topic t : c.topics) {
                if (t.authorUid == req.uid && (req.topicId == 0 || t.id < req.topicId)) {
                    list.add(t);
                }
            }
        }
        list.sort((x, y) -> y.id - x.id);
        UserTopicListResp resp = new UserTopicListResp();
        resp.baseResp = BackendState.status(BackendState.OK, "");
        resp.uid = req.uid;
        resp.topicId = req.topicId;
        resp.topics = topics(me, req.size > 0 && list.size() > req.size ? list.subList(0, req.size) : list);
        BackendServer.log("topics of uid %d after %d -> %d", req.uid, req.topicId, resp.topics.length);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** cmd 310. TopicLikeUserListReq: circle, topic. Answer TopicLikeUserListResp: the likers' names. */
    private BackendState.Reply likers(TopicLikeUserListReq req) {
        TopicLikeUserListResp resp = new TopicLikeUserListResp();
        resp.circleId = req.circleId;
        resp.topicId = req.topicId;
        Topic t = findTopic(req.circleId, req.topicId);
        List<String> names = new ArrayList<String>();
        for (int uid : t == null ? new LinkedHashSet<Integer>() : t.likers) {
            names.add(state.accountOf(uid).nickname);
        }
        resp.baseResp = BackendState.status(t == null ? ERR_NOT_FOUND : BackendState.OK, "");
        resp.userNames = names.toArray(new String[0]);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private Topic findTopic(int circleId, int topicId) {
        Circle c = circles.get(circleId);
        for (Topic t : c == null ? new ArrayList<Topic>() : c.topics) {
            if (t.id == topicId) {
                return t;
            }
        }
        return null;
    }

    /** A comment or like by another account becomes a message of the topic's author. */
    private void tell(Topic t, int type, int senderUid, Comment comment) {
        BackendState.Account author = state.accountOf(t.authorUid);
        if (author == null || senderUid == t.authorUid) {
            return;
        }
        Message m = new Message(nextMessageId++, type, t, senderUid, comment, now());
        m.key = state.nextSyncKey(author, SYNC_TYPE);
        List<Message> list = messages.get(author.uid);
        if (list == null) {
            list = new ArrayList<Message>();
            messages.put(author.uid, list);
        }
        list.add(m);
        BackendServer.log("circle message %d (type %d) to uid %d", m.id, type, author.uid);
        state.notifySync(author.uid, SYNC_TYPE);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String timeDesc(int time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date(time * 1000L));
    }

    /** A circle as CircleInfo reads a TaskDetails. */
    private static TaskDetails circle(Circle c) {
        TaskDetails d = new TaskDetails();
        d.kind = c.id;
        d.url = c.name;
        d.flags = c.type;
        d.host = "";
        d.token = "";
        d.meta = new CircleGamePb();
        d.meta.gameId = c.gameId;
        d.meta.gameName = c.name;
        d.meta.gamePackage = c.pkg;
        d.meta.summary = c.name;
        return d;
    }

    /** A circle's counts for the account, as CircleDynamicDataInfo reads them. */
    private static CircleDynamicDataProto dynamic(BackendState.Account me, Circle c) {
        CircleDynamicDataProto d = new CircleDynamicDataProto();
        d.circleId = c.id;
        d.circleName = c.name;
        d.iconUrl = "";
        d.gameId = c.gameId;
        d.followerNumber = c.followers.size();
        d.isFollow = c.followers.contains(me.uid);
        d.topicCount = c.topics.size();
        int today = now() - 86400;
        for (Topic t : c.topics) {
            if (t.time > today) {
                d.todayTopicCount++;
            }
        }
        d.hasWelfare = c.welfare;
        return d;
    }

    private ClientConfig[] topics(BackendState.Account me, List<Topic> list) {
        ClientConfig[] out = new ClientConfig[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = topic(me, list.get(i));
        }
        return out;
    }

    /** A topic as CircleTopicInfo reads a ClientConfig. */
    private ClientConfig topic(BackendState.Account me, Topic t) {
        ClientConfig c = new ClientConfig();
        c.minVersion = t.circleId;
        c.maxVersion = t.id;
        c.deviceId = t.title;
        c.region = t.content;
        c.retryCount = t.time;
        c.versionCode = t.type;
        c.items = new KeyValue[t.images.size()];
        for (int i = 0; i < c.items.length; i++) {
            // an uploaded picture goes out as its address on the upload host
            String image = t.images.get(i).contains("://") ? t.images.get(i) : state.albums.url(t.images.get(i));
            c.items[i] = new KeyValue();
            c.items[i].key = image;
            c.items[i].value = image;
            c.items[i].flags = 200;
            c.items[i].size = 200;
        }
        c.timeoutMs = t.likers.size();
        c.pollIntervalMs = t.comments.size();
        c.batchSize = t.likers.contains(me.uid) ? 1 : 0;
        c.cacheTtl = t.state;
        // the topic's last activity: its newest comment, or its posting
        c.priority = t.comments.isEmpty() ? t.time : t.comments.get(t.comments.size() - 1).time;
        c.settings = user(t.authorUid);
        c.endpoint = timeDesc(t.time);
        c.authToken = t.comments.isEmpty() ? "" : timeDesc(c.priority);
        return c;
    }

    /** A comment as CircleTopicCommentInfo reads a Node. */
    private Node comment(Topic t, Comment x) {
        Node n = new Node();
        n.kind = x.id;
        n.mode = t.circleId;
        n.level = t.id;
        n.label = x.content;
        n.detail = user(x.authorUid);
        n.note = timeDesc(x.time);
        if (x.replied != null) {
            n.parent = comment(t, x.replied);
        }
        return n;
    }

    private Detail user(int uid) {
        BackendState.Account a = state.accountOf(uid);
        Detail d = new Detail();
        d.uid = uid;
        d.account = a == null ? "" : a.account;
        d.name = a == null ? "" : a.nickname;
        d.sex = a == null ? 0 : a.gender;
        return d;
    }

    private ExtraDetail sender(int uid) {
        BackendState.Account a = state.accountOf(uid);
        ExtraDetail d = new ExtraDetail();
        d.uid = uid;
        d.account = a.account;
        d.name = a.nickname;
        d.sex = a.gender;
        d.guildId = a.guildId;
        return d;
    }

    /** A message as CircleMessageDao reads a PbCircleMessage. */
    private PbCircleMessage message(Message m) {
        PbCircleMessage pb = new PbCircleMessage();
        pb.type = m.type;
        pb.circleId = m.topic.circleId;
        pb.topicId = m.topic.id;
        pb.commentId = m.comment == null ? 0 : m.comment.id;
        GameCircleMessageProto info = new GameCircleMessageProto();
        info.svrMsgId = m.id;
        info.circleId = m.topic.circleId;
        info.topicId = m.topic.id;
        info.type = m.type;
        info.commentId = pb.commentId;
        info.sender = sender(m.senderUid);
        info.commentContent = m.comment == null ? "" : m.comment.content;
        if (m.comment != null && m.comment.replied != null) {
            info.repliedCommentId = m.comment.replied.id;
            info.repliedCommentContent = m.comment.replied.content;
            info.repliedSender = sender(m.comment.replied.authorUid);
        }
        info.msgTime = m.time;
        pb.messageInfo = info;
        return pb;
    }
}
