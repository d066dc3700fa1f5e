/*
 * Stand-in for the app's backend server, which can't be had: the avatars (face icons) of the
 * accounts.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.BlobRequest;
import unnamed.GetBigFaceRequest;
import unnamed.GetBigFaceResponse;
import unnamed.GetSmallFaceRequest;
import unnamed.ItemInfo3;
import unnamed.SyncRecord;

/**
 * Stand-in for the app's backend server, which can't be had: each account's avatar as its client
 * uploaded it, with its md5 and a small copy. Answers the commands FaceIconManager sends: upload
 * my avatar (20), an account's small avatar (21) and its large avatar (22). Shares the lock of
 * {@link BackendState}.
 */
public class PictureBackend {

    /** Answer code of an account without an avatar, or of an upload that is not a picture. */
    static final int ERR_NO_FACE = -1301;
    /** The small avatar's side, in pixels. */
    static final int SMALL_SIZE = 128;

    /** One avatar: the picture as uploaded, its md5 and its small copy. */
    static final class Face {
        final byte[] large;
        final byte[] small;
        final String md5;

        Face(byte[] large, byte[] small, String md5) {
            this.large = large;
            this.small = small;
            this.md5 = md5;
        }
    }

    private final BackendState state;
    private final Map<String, Face> faces = new HashMap<String, Face>();

    PictureBackend(BackendState state) {
        this.state = state;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        synchronized (state) {
            switch (cmd) {
                case 20:
                    return upload(state.accountOf(session), BlobRequest.parseFrom(body));
                case 21:
                    return smallFace(GetSmallFaceRequest.parseFrom(body));
                case 22:
                    return largeFace(GetBigFaceRequest.parseFrom(body));
                default:
                    return null;
            }
        }
    }

    /**
     * The account's client uploads the picture as its avatar, as cmd 20 does; false if it is no
     * picture.
     */
    public boolean setAvatar(String account, byte[] picture) {
        synchronized (state) {
            byte[] small = scaled(picture);
            if (small == null) {
                return false;
            }
            faces.put(account, new Face(picture, small, BackendState.md5(picture)));
            BackendServer.log("avatar of %s: %d bytes", account, picture.length);
            return true;
        }
    }

    /** The avatar the account uploaded, or null. */
    public byte[] avatarOf(String account) {
        synchronized (state) {
            Face face = faces.get(account);
            return face == null ? null : face.large;
        }
    }

    /**
     * cmd 20. BlobRequest: data = the picture, label = my account, or "<id>@guild" for the icon of
     * the guild I chair or help run. Answer ItemInfo3: info, text = md5.
     */
    private BackendState.Reply upload(BackendState.Account me, BlobRequest req) {
        if (me == null) {
            return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
        }
        ItemInfo3 resp = new ItemInfo3();
        if (!mayUpload(me, req.label) || req.data == null || !setAvatar(req.label, req.data)) {
            resp.info = BackendState.status(ERR_NO_FACE, "the avatar can't be set");
        } else {
            resp.info = BackendState.status(BackendState.OK, "");
            resp.text = faces.get(req.label).md5;
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private boolean mayUpload(BackendState.Account me, String label) {
        HomeShortcutBackend.Guild g = state.homeShortcuts.guilds.get(me.guildId);
        int role = GuildMemberBackend.role(g, me);
        return me.account.equals(label) || g != null && (g.id + "@guild").equals(label)
                && (role == HomeShortcutBackend.ROLE_CHAIRMAN || role == GuildMemberBackend.ROLE_ADMIN);
    }

    /**
     * cmd 21. GetSmallFaceRequest: account. Answer SyncRecord: header, payload = the small
     * avatar, summary = the account, title = the md5.
     */
    private BackendState.Reply smallFace(GetSmallFaceRequest req) {
        SyncRecord resp = new SyncRecord();
        Face face = faces.get(req.account);
        if (face == null) {
            resp.header = BackendState.status(ERR_NO_FACE, "no avatar");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            resp.payload = face.small;
            resp.summary = req.account;
            resp.title = face.md5;
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /**
     * cmd 22. GetBigFaceRequest: text = the account. Answer GetBigFaceResponse: header, payload =
     * the avatar, label = the md5, note = the account.
     */
    private BackendState.Reply largeFace(GetBigFaceRequest req) {
        GetBigFaceResponse resp = new GetBigFaceResponse();
        Face face = faces.get(req.text);
        if (face == null) {
            resp.header = BackendState.status(ERR_NO_FACE, "no avatar");
        } else {
            resp.header = BackendState.status(BackendState.OK, "");
            resp.payload = face.large;
            resp.label = face.md5;
            resp.note = req.text;
        }
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    /** The picture scaled to SMALL_SIZE square, as a PNG; null if it is no picture. */
    private static byte[] scaled(byte[] picture) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(picture));
            if (src == null) {
                return null;
            }
            BufferedImage small = new BufferedImage(SMALL_SIZE, SMALL_SIZE, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = small.createGraphics();
            g.drawImage(src, 0, 0, SMALL_SIZE, SMALL_SIZE, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(small, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
