/*
 * Gson-mapped response holding a numeric code and a message, with toString for logging.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SignUpResult {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return "SignUpResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
