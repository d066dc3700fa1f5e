/*
 * Stand-in for the app's backend server, which can't be had: the chat part. It keeps the messages
 * one account sends another, their attachments, and per receiving account the sync key that
 * brings them to it (sync type 11).
 */
package standin.backend;

import com.google.protobuf.nano.MessageNano;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import unnamed.DetailedResponse;
import unnamed.FileChunk;
import unnamed.HeaderResponse;
import unnamed.ImMessagePb;
import unnamed.ItemRef;
import unnamed.PageRequest6;
import unnamed.ResponseBatch;
import unnamed.SearchParams;
import unnamed.StatusReport;
import unnamed.SyncItem;
import unnamed.SyncRequestMessage;
import unnamed.TextRequest2;
import unnamed.UploadRequest;

/**
 * The chat commands of the stand-in backend: send (cmd 11), attachment upload (cmd 23) and
 * download (cmd 38), mark read (cmd 26), and the chat items of a type-11 sync (cmd 32). A message
 * reaches its receiver's feed when it is sent, or, when it has an attachment, once the attachment
 * is uploaded; the receiver's connections then get the new-data push (cmd 4, sync type 11).
 * Everything is locked on the BackendState, whose accounts and sync keys it shares.
 */
public class ChatBackend {

    /** Sync type of one-to-one messages, and the SyncItem cmd they go under. */
    public static final int SYNC_TYPE_IM = 11;
    static final int ITEM_IM = 1;
    /** A team voice call-in. */
    static final int TYPE_CALL_IN = 24;
    /** Items in one sync answer; the client asks again while its key is behind. */
    static final int SYNC_PAGE = 20;
    /** The receiver is no account here (the client shows "not a friend"). */
    public static final int ERR_NOT_FRIEND = -202;
    /** No attachment under the key. */
    public static final int ERR_NO_ATTACHMENT = -205;
    /** Thumbnails of images are at most this wide and high. */
    static final int THUMB_SIZE = 120;

    /** One message as the server keeps it. */
    public static final class Message {
        public final int id;
        public final String from;
        public final String to;
        public final int type;
        public final int sentAt;
        public String content;
        /** The key of the attachment (image, voice), or null. */
        public String key;
        public byte[] attachment;
        byte[] atDescription;
        /** Its key in the receiver's feed; 0 until delivered. */
        public int syncKey;
        /** A call-in's end (server seconds), else 0. */
        public int expireAt;
        /** Whether the receiver has marked it read (cmd 26). */
        public boolean read;
        /** The sender's name where the sender is no account here, or null. */
        String fromName;

        Message(int id, String from, String to, int type, int sentAt) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.sentAt = sentAt;
        }
    }

    private final BackendState state;
    private final Map<String, Message> byKey = new HashMap<String, Message>();
    /** Receiver uid → the messages delivered to it, in sync key order. */
    private final Map<Integer, List<Message>> feeds = new HashMap<Integer, List<Message>>();
    /**
     * Server ids never repeat, across restarts of the stand-in too: a device keeps the ids it has
     * seen, and its message table holds each server id once.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    ChatBackend(BackendState state) {
        this.state = state;
    }

    /**
     * cmd 11. UploadRequest: token = receiver account, count = message type, offset = the
     * client's id, length = send time, title = content, enabled = has an attachment, label = the
     * login key. Answer SearchParams: client = status, endIndex = server id, maxResults = server
     * time, language = the login key, locale = the key to upload the attachment under.
     */
    BackendState.Reply send(BackendState.Session session, UploadRequest req) {
        SearchParams resp = new SearchParams();
        synchronized (state) {
            BackendState.Account me = state.accountOf(session);
            BackendState.Account to = state.findAccount(req.token);
            if (me == null) {
                resp.client = status(BackendState.ERR_SESSION_EXPIRED, "not logged in");
            } else if (to == null && state.groups.group(req.token) != null) {
                sendToGroup(me, state.groups.group(req.token), req, resp);
            } else if (to == null) {
                resp.client = status(ERR_NOT_FRIEND, req.token + " is no account");
            } else {
                Message m = add(me.account, to.account, req.count, req.title);
                resp.client = status(BackendState.OK, "");
                resp.endIndex = m.id;
                resp.maxResults = m.sentAt;
                resp.language = req.label;
                if (req.enabled) {
                    // the client downloads the attachment by the content it receives
                    m.key = "att" + m.id;
                    m.content = m.key;
                    byKey.put(m.key, m);
                    resp.locale = m.key;
                } else {
                    deliver(m, to);
                }
            }
            BackendServer.log("message %d from uid %d to %s type %d -> %d", resp.endIndex, session.uid, req.token,
                    req.count, resp.client.code);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * A message to a temp group that the sender is in reaches each other member under the group's
     * account. A call-in (type 24) carries when the caller may call the group in again
     * (TeamVoiceBackend), which the answer's sortOrder tells the caller too.
     */
    private Message sendToGroup(BackendState.Account me, GroupBackend.TempGroup g, UploadRequest req, SearchParams resp) {
        if (!g.members.contains(me.account)) {
            resp.client = status(ERR_NOT_FRIEND, me.account + " is not in " + g.account);
            return null;
        }
        int end = req.count == TYPE_CALL_IN ? state.teamVoice.callIn(me.account, g.account) : 0;
        Message m = null;
        for (String member : g.members) {
            if (!member.equals(me.account)) {
                m = add(me.account, g.account, req.count, req.title);
                m.expireAt = end;
                deliver(m, state.findAccount(member));
                resp.endIndex = m.id;
                resp.maxResults = m.sentAt;
            }
        }
        resp.client = status(BackendState.OK, "");
        resp.language = req.label;
        resp.sortOrder = end;
        return m;
    }

    /**
     * cmd 23. FileChunk: version = server id, fileName = key, chunkData = the file, checksum = the
     * attachment description. The message then reaches its receiver. Answer ItemRef: client =
     * status, ordinal = server id.
     */
    BackendState.Reply upload(BackendState.Session session, FileChunk req) {
        ItemRef resp = new ItemRef();
        resp.ordinal = req.version;
        synchronized (state) {
            Message m = byKey.get(req.fileName);
            BackendState.Account me = state.accountOf(session);
            if (m == null || m.id != req.version || me == null || !me.account.equals(m.from)) {
                resp.client = status(ERR_NO_ATTACHMENT, "no message waits for " + req.fileName);
            } else {
                m.attachment = req.chunkData;
                m.atDescription = req.checksum;
                if (m.syncKey == 0) {
                    deliver(m, state.findAccount(m.to));
                }
                resp.client = status(BackendState.OK, "");
            }
            BackendServer.log("attachment %s (%d bytes) -> %d", req.fileName, req.chunkData.length, resp.client.code);
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 38. TextRequest2: text = key, count = server id. Answer DetailedResponse: header, code =
     * server id, message = key, payload = the file, token = the requester's peer in that chat.
     */
    BackendState.Reply download(BackendState.Session session, TextRequest2 req) {
        DetailedResponse resp = new DetailedResponse();
        resp.code = req.count;
        resp.message = req.text;
        synchronized (state) {
            Message m = byKey.get(req.text);
            BackendState.Account me = state.accountOf(session);
            if (m == null || m.attachment == null || me == null
                    || !(me.account.equals(m.from) || me.account.equals(m.to))) {
                resp.header = status(ERR_NO_ATTACHMENT, "no attachment " + req.text);
            } else {
                resp.header = status(BackendState.OK, "");
                resp.payload = m.attachment;
                resp.token = me.account.equals(m.to) ? m.from : m.to;
            }
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 26. PageRequest6: query = the peer account, pageSize = the newest server id read. Marks
     * the messages of that peer to the account read, up to the id.
     */
    BackendState.Reply markRead(BackendState.Session session, PageRequest6 req) {
        HeaderResponse resp = new HeaderResponse();
        synchronized (state) {
            BackendState.Account me = state.accountOf(session);
            List<Message> feed = me == null ? null : feeds.get(me.uid);
            if (feed != null) {
                for (Message m : feed) {
                    if (m.from.equals(req.query) && (req.pageSize == 0 || m.id <= req.pageSize)) {
                        m.read = true;
                    }
                }
            }
            resp.header = status(me == null ? BackendState.ERR_SESSION_EXPIRED : BackendState.OK, "");
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 32, type 11: the messages delivered to the account after the client's key, at most a
     * page; currentKey is the key of the last one given, newestSyncKey the account's newest.
     */
    void fillSync(BackendState.Account a, SyncRequestMessage req, ResponseBatch resp) {
        synchronized (state) {
            List<Message> feed = feeds.get(a.uid);
            List<SyncItem> items = new ArrayList<SyncItem>();
            int newest = feed == null || feed.isEmpty() ? 0 : feed.get(feed.size() - 1).syncKey;
            // a key this server never gave (a device that synced with an earlier run of it) starts
            // over from the first message
            int from = req.syncKey > newest ? 0 : req.syncKey;
            int current = from;
            if (feed != null) {
                for (Message m : feed) {
                    if (m.syncKey > from && items.size() < SYNC_PAGE) {
                        SyncItem item = new SyncItem();
                        item.cmd = ITEM_IM;
                        item.data = MessageNano.toByteArray(toPb(m));
                        items.add(item);
                        current = m.syncKey;
                    }
                }
            }
            resp.items = items.toArray(new SyncItem[items.size()]);
            resp.currentKey = items.isEmpty() ? newest : current;
            resp.newestSyncKey = newest;
            resp.maxKey = newest;
        }
    }

    /**
     * Sends a message as the account named (account name or phone) to another, as that account's
     * client would, with its attachment already uploaded; the receiver's connections get the push.
     * To a temp group of the sender's (without attachment), each other member gets it. Returns the
     * message (the last member's copy), or null when either account is unknown.
     */
    public Message sendAs(String from, String to, int type, String content, byte[] attachment) {
        return sendAs(from, to, type, content, attachment, null);
    }

    /**
     * As sendAs, with the attachment description (a voice's length, an image's kind) its client
     * sends with the upload.
     */
    public Message sendAs(String from, String to, int type, String content, byte[] attachment, byte[] atDescription) {
        synchronized (state) {
            BackendState.Account sender = state.findAccount(from);
            BackendState.Account receiver = state.findAccount(to);
            if (sender != null && receiver == null && state.groups.group(to) != null && attachment == null) {
                UploadRequest req = new UploadRequest();
                req.token = to;
                req.count = type;
                req.title = content;
                return sendToGroup(sender, state.groups.group(to), req, new SearchParams());
            }
            if (sender == null || receiver == null) {
                return null;
            }
            Message m = add(sender.account, receiver.account, type, content);
            if (attachment != null) {
                m.key = "att" + m.id;
                m.content = m.key;
                m.attachment = attachment;
                m.atDescription = atDescription;
                byKey.put(m.key, m);
            }
            deliver(m, receiver);
            return m;
        }
    }

    /**
     * A message the account (account name or phone) says in a group: each member (uids) other
     * than the sender gets it in its feed, with the group's account as the receiver, as that
     * account's client would have sent it. Returns the sender's copy, or null if it is unknown.
     */
    public Message sendToGroup(String from, String group, Iterable<Integer> members, int type, String content) {
        synchronized (state) {
            BackendState.Account sender = state.findAccount(from);
            Message sent = sender == null ? null : add(sender.account, group, type, content);
            for (int uid : members) {
                if (sent != null && uid != sender.uid) {
                    deliver(add(sender.account, group, type, content), state.accountOf(uid));
                }
            }
            return sent;
        }
    }

    /**
     * The sender's own copy of a message the server sent for the account to another account or
     * group, which its client never wrote itself: it reaches the sender's feed under the
     * receiver, and the sender's connections get the push.
     */
    Message sendToSender(BackendState.Account sender, String to, int type, String content) {
        synchronized (state) {
            Message m = add(sender.account, to, type, content);
            deliver(m, sender);
            return m;
        }
    }

    /** The messages delivered to the account (account name or phone), oldest first. */
    public List<Message> messagesTo(String account) {
        synchronized (state) {
            BackendState.Account a = state.findAccount(account);
            List<Message> feed = a == null ? null : feeds.get(a.uid);
            return feed == null ? new ArrayList<Message>() : new ArrayList<Message>(feed);
        }
    }

    private Message add(String from, String to, int type, String content) {
        Message m = new Message(NEXT_ID.getAndIncrement(), from, to, type, (int) (System.currentTimeMillis() / 1000));
        m.content = content == null ? "" : content;
        return m;
    }

    /** Appends the message to the receiver's feed under its next key and pushes the new data. */
    private void deliver(Message m, BackendState.Account to) {
        List<Message> feed = feeds.get(to.uid);
        if (feed == null) {
            feed = new ArrayList<Message>();
            feeds.put(to.uid, feed);
        }
        Integer key = to.syncKeys.get(SYNC_TYPE_IM);
        m.syncKey = (key == null ? 0 : key) + 1;
        to.syncKeys.put(SYNC_TYPE_IM, m.syncKey);
        feed.add(m);
        if (state.server != null) {
            state.server.pushSync(to.uid, SYNC_TYPE_IM);
        }
    }

    private ImMessagePb toPb(Message m) {
        ImMessagePb pb = new ImMessagePb();
        pb.syncKey = m.syncKey;
        pb.msgType = m.type;
        pb.subIndex = m.id;
        pb.subType = m.sentAt;
        pb.senderAccount = m.from;
        pb.receiverAccount = m.to;
        pb.fromAccount = m.from;
        pb.toAccount = m.to;
        pb.content = m.content;
        BackendState.Account sender = state.findAccount(m.from);
        pb.senderName = sender != null ? sender.nickname : m.fromName != null ? m.fromName : m.from;
        BackendState.Account receiver = state.findAccount(m.to);
        pb.receiverName = receiver == null ? m.to : receiver.nickname;
        if (receiver == null && sender != null) {
            // a group's message: the sender's uid, which the client's member actions take
            pb.extraInt2 = sender.uid;
        }
        pb.contentCategory = m.read ? 1 : 0;
        pb.extraInt1 = m.expireAt;
        if (m.atDescription != null) {
            pb.atDescriptionData = m.atDescription;
        }
        if (m.type == 2 && m.attachment != null) {
            pb.thumbData = thumbnail(m.attachment);
        }
        return pb;
    }

    /** The image scaled down to fit THUMB_SIZE, as a PNG; the bytes as they are if not readable. */
    private static byte[] thumbnail(byte[] image) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(image));
            if (src == null) {
                return image;
            }
            double scale = Math.min(1.0, (double) THUMB_SIZE / Math.max(src.getWidth(), src.getHeight()));
            int w = Math.max(1, (int) (src.getWidth() * scale));
            int h = Math.max(1, (int) (src.getHeight() * scale));
            BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = thumb.createGraphics();
            g.drawImage(src, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(thumb, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return image;
        }
    }

    private static StatusReport status(int code, String message) {
        StatusReport s = new StatusReport();
        s.code = code;
        s.message = message;
        return s;
    }

    /**
     * Sends a text as a sender that is no account here (an official account, "&lt;id&gt;@public",
     * named fromName) to the account named; its connections get the push. Returns the message, or
     * null when the receiver is unknown.
     */
    Message sendFrom(String from, String fromName, String to, String text) {
        synchronized (state) {
            BackendState.Account receiver = state.findAccount(to);
            if (receiver == null) {
                return null;
            }
            Message m = add(from, receiver.account, 1, text);
            m.fromName = fromName;
            deliver(m, receiver);
            return m;
        }
    }

    /**
     * As sendFrom, with the message type: a sender that is no account here (the guild assistant)
     * sends a message of that type to the account named.
     */
    Message sendTyped(String from, String fromName, String to, int type, String content) {
        synchronized (state) {
            BackendState.Account receiver = state.findAccount(to);
            if (receiver == null) {
                return null;
            }
            Message m = add(from, receiver.account, type, content);
            m.fromName = fromName;
            deliver(m, receiver);
            return m;
        }
    }
}
