/*
 * Checked exception carrying an HTTP transport error code and detail; code 404 with detail
 * "timeout" gives "Http Transport error[404] : timeout", and a null code drops the bracket and is
 * stored as 0.
 */
package unnamed;

public final class HttpTransportException extends Exception {
    private int errorCode;
    private String detail;

    public HttpTransportException(Integer code, String detail) {
        super("Http Transport error" + (code != null ? "[" + code + "]" : "") + " : " + (detail != null ? detail : ""));
        this.errorCode = code != null ? code : 0;
        this.detail = detail;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getDetail() {
        return this.detail;
    }
}
