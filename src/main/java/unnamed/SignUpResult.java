package unnamed;

/**
 * Holds the code and msg values parsed from JSON.
 */
public class SignUpResult {

    @JsonField(name = "code")
    public int code;

    @JsonField(name = "msg")
    public String msg;

    @Override
    public String toString() {
        return "SignUpResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
