package unnamed;

/**
 * One join request as the handle list delivers it: the applicant, the account applied to, the
 * applicant's message and the handling state (0 open, 1 done).
 */
public class HandleRecord {
    public String fromAccount = "";
    public String fromNick = "";
    public String toAccount = "";
    public int applyId;
    public String verifyMsg = "";
    public int status;
}
