/*
 * Stand-in for the app's backend server, which can't be had: its operations (splash campaigns,
 * lotteries, red-packet stages) and the plug-ins' own packets (the transmission cmd 10001 and its
 * push, cmd 9).
 */
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BinaryPayload;

/**
 * Plug-in transmissions: a plug-in's packet (BinaryPayload: version = the plug-in's app id,
 * payload = its bytes) is a line in that plug-in's hall; the sender gets it back signed with its
 * nickname, every other account hears it as a push.
 */
public class OperationBackend {

    private final BackendState state;
    /** Per plug-in app id: the hall's lines, oldest first. */
    private final Map<Integer, List<String>> halls = new HashMap<Integer, List<String>>();

    OperationBackend(BackendState state) {
        this.state = state;
    }

    /** cmd 10001: the plug-in's line, signed, back to the sender and pushed to the others. */
    BackendState.Reply transmit(BackendState.Account from, BinaryPayload req) {
        if (from == null) {
            return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
        }
        BinaryPayload line = hallLine(req.version, from, new String(req.payload, StandardCharsets.UTF_8));
        return new BackendState.Reply(BackendState.OK, line, false);
    }

    /** Another account says a line in the plug-in's hall, as its plug-in would. */
    public void say(int appId, String account, String text) {
        hallLine(appId, state.findAccount(account), text);
    }

    /** The hall's lines so far. */
    public synchronized List<String> hall(int appId) {
        List<String> lines = halls.get(appId);
        return lines == null ? new ArrayList<String>() : new ArrayList<String>(lines);
    }

    private BinaryPayload hallLine(int appId, BackendState.Account from, String text) {
        String line = from.nickname + ": " + text;
        synchronized (this) {
            List<String> lines = halls.get(appId);
            if (lines == null) {
                lines = new ArrayList<String>();
                halls.put(appId, lines);
            }
            lines.add(line);
        }
        BinaryPayload packet = new BinaryPayload();
        packet.version = appId;
        packet.payload = line.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = BinaryPayload.toByteArray(packet);
        for (BackendState.Account a : state.allAccounts()) {
            if (a.uid != from.uid && state.server != null) {
                state.server.pushFramed(9, a.uid, bytes);
            }
        }
        BackendServer.log("plugin %d hall: %s", appId, line);
        return packet;
    }
}
