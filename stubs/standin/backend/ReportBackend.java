/*
 * Stand-in for the app's backend server, which can't be had: the reports users make of content
 * (topics, comments, photos, groups, recruit posts).
 */
package standin.backend;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResponseEnvelope;
import unnamed.SearchPageRequest;

/**
 * The reports of cmd 162 (OperationActivityManager.report): SearchPageRequest pageIndex = what kind
 * of content (ReportBizType: 0 guild photo, 1 album, 2 circle topic, 3 topic comment, 4 group, 5
 * recruit post), pageSize = the reason, keyword = the JSON that names the content. An account
 * reports a piece of content once. Shares the lock of {@link BackendState}.
 */
public class ReportBackend {

    /** Answer code of content the account reported already. */
    static final int ERR_REPORTED = -1520;

    /** One report. */
    public static final class Report {
        public final int uid;
        public final int bizType;
        public final int reason;
        public final String content;

        Report(int uid, int bizType, int reason, String content) {
            this.uid = uid;
            this.bizType = bizType;
            this.reason = reason;
            this.content = content;
        }
    }

    private final BackendState state;
    private final List<Report> reports = new ArrayList<Report>();

    ReportBackend(BackendState state) {
        this.state = state;
    }

    /** The reports made so far, oldest first. */
    public List<Report> reports() {
        synchronized (state) {
            return new ArrayList<Report>(reports);
        }
    }

    /** cmd 162. Answer ResponseEnvelope: payload = the text the client shows. */
    BackendState.Reply handle(BackendState.Session session, byte[] body) throws InvalidProtocolBufferNanoException {
        SearchPageRequest req = SearchPageRequest.parseFrom(body);
        ResponseEnvelope resp = new ResponseEnvelope();
        synchronized (state) {
            boolean again = false;
            for (Report r : reports) {
                again |= r.uid == session.uid && r.bizType == req.pageIndex && r.content.equals(req.keyword);
            }
            if (again) {
                resp.header = BackendState.status(ERR_REPORTED, "reported already");
            } else {
                reports.add(new Report(session.uid, req.pageIndex, req.pageSize, req.keyword));
                resp.header = BackendState.status(BackendState.OK, "");
                resp.payload = "举报成功，我们会尽快处理";
            }
        }
        BackendServer.log("uid %d reports %d %s (reason %d) -> %d", session.uid, req.pageIndex, req.keyword,
                req.pageSize, resp.header.code);
        return new BackendState.Reply(BackendState.OK, resp, false);
    }
}
