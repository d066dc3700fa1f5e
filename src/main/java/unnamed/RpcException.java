/*
 * Unchecked exception that carries a numeric RPC code and text; formatMessage builds its message,
 * so code 5 with text "busy" gives "RPCException: [5] : busy".
 */
package unnamed;

public final class RpcException extends RuntimeException
{
    private int code;
    private String description;
    private String detail;

    public RpcException(Integer code, String msg)
    {
        super(formatMessage(code, msg));
        // A null code is stored as 0, while the message leaves the bracketed part out.
        this.code = code != null ? code : 0;
        this.description = msg;
    }

    public RpcException(Integer code, String msg, Throwable e)
    {
        super(formatMessage(code, msg), e);
        this.code = code != null ? code : 0;
        this.description = msg;
    }

    private static String formatMessage(Integer code, String msg)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("RPCException: ");
        if ( code != null )
        {
            sb.append("[").append(code).append("]");
        }
        // This separator is appended even when both parts are null, giving "RPCException:  : ".
        sb.append(" : ");
        if ( msg != null )
        {
            sb.append(msg);
        }
        return sb.toString();
    }

    public final void setDetail(String detail)
    {
        this.detail = detail;
    }
}
