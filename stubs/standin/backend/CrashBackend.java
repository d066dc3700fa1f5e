/*
 * Stand-in for the app's backend server, which can't be had: it keeps the crash reports (cmd 158)
 * and the log upload reports (cmd 163) that clients send, and pushes the server's "pull log"
 * (push cmd 1) that asks a client for its logs.
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentRecord;
import unnamed.CrashReportRequest;
import unnamed.CrashReportResponse;
import unnamed.HeaderRequest;
import unnamed.PullLogRequest;
import unnamed.PushPacket;

/**
 * The reports clients sent, as sent, from logged-in accounts only; CrashReporter2 sends them.
 */
public class CrashBackend {

    /** Push command of the server's pull-log request (CrashReporter2.pushCmd). */
    static final int PUSH_PULL_LOG = 1;
    /** Answer code of a report sent for another account than the session's. */
    static final int ERR_NOT_YOURS = -2;

    private final BackendState state;
    private final List<CrashReportRequest> crashReports = new ArrayList<CrashReportRequest>();
    private final List<ContentRecord> logReports = new ArrayList<ContentRecord>();

    CrashBackend(BackendState state) {
        this.state = state;
    }

    BackendState.Reply handle(BackendState.Session session, int cmd, byte[] body)
            throws InvalidProtocolBufferNanoException {
        BackendState.Account me = state.accountOf(session);
        if (me == null) {
            return new BackendState.Reply(BackendState.ERR_SESSION_EXPIRED, null, false);
        }
        if (cmd == 158) {
            // CrashReportRequest: uid, reportId = the uploaded file's key, crashTime = its stamp
            CrashReportRequest req = CrashReportRequest.parseFrom(body);
            CrashReportResponse resp = new CrashReportResponse();
            resp.result = keep(me, req.uid, req, crashReports);
            BackendServer.log("crash report %s of uid %d at %s -> %d", req.reportId, req.uid, req.crashTime, resp.result.code);
            return new BackendState.Reply(BackendState.OK, resp, false);
        }
        // cmd 163. ContentRecord: version = uid, kind = 0 uploaded / 1 upload failed / 2 too big
        // off Wi-Fi / 3 no logs, tags = the uploaded keys, then the device and its network
        ContentRecord req = ContentRecord.parseFrom(body);
        HeaderRequest resp = new HeaderRequest();
        resp.header = keep(me, req.version, req, logReports);
        BackendServer.log("log upload report kind %d of uid %d (%s, %s) -> %d", req.kind, req.version, req.link,
                req.summary, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }

    private synchronized <T extends MessageNano> unnamed.StatusReport keep(BackendState.Account me, int uid, T report,
            List<T> reports) {
        if (uid != me.uid) {
            return BackendState.status(ERR_NOT_YOURS, "report of another account");
        }
        reports.add(report);
        return BackendState.status(BackendState.OK, "");
    }

    /** The crash reports kept (cmd 158), oldest first. */
    public synchronized List<CrashReportRequest> crashReports() {
        return new ArrayList<CrashReportRequest>(crashReports);
    }

    /** The log upload reports kept (cmd 163), oldest first. */
    public synchronized List<ContentRecord> logReports() {
        return new ArrayList<ContentRecord>(logReports);
    }

    /**
     * The server asks the account's clients for their logs (push cmd 1, PullLogRequest), from
     * startDate to endDate (yyyy-MM-dd, blank: the latest log); force uploads a big zip off Wi-Fi.
     * Returns how many connections got it.
     */
    public int pullLog(String account, boolean force, String startDate, String endDate) {
        BackendState.Account target = state.findAccount(account);
        if (target == null || state.server == null) {
            return 0;
        }
        PullLogRequest req = new PullLogRequest();
        req.forceUpload = force;
        req.startDate = startDate;
        req.endDate = endDate;
        PushPacket packet = new PushPacket();
        packet.cmd = PUSH_PULL_LOG;
        packet.data = MessageNano.toByteArray(req);
        return state.server.pushPacket(target.uid, MessageNano.toByteArray(packet));
    }
}
