/*
 * Copies the code, message and detail from an ErrorProto's rank, label and detail fields; a null
 * proto leaves errorCode at 0 and both strings null.
 */
package unnamed;

public class ErrorInfo {
    public int errorCode;
    public String errorMsg;
    public String errorDetail;

    public ErrorInfo(ErrorProto proto) {
        if (proto != null) {
            this.errorCode = proto.rank;
            this.errorMsg = proto.label;
            this.errorDetail = proto.detail;
        }
    }
}
