/*
 * Gson-mapped choice item that also acts as a CharSequence over its display text, so it can be
 * passed straight to text APIs. Each CharSequence method rebuilds that text through
 * getDisplayText.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SignUpOption implements CharSequence {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_full")
    private boolean full;
    @SerializedName("signup_cnt")
    private int signupCount;

    public int getId() {
        return id;
    }

    public String getDisplayText() {
        // A full option shows its name with a "full" suffix; otherwise it shows the name with the
        // sign-up count, e.g. name A with count 12 gives "A（12人已选）". A null name gives an empty
        // string.
        return name != null ? (isFull() ? String.format("%s（报名人数已满）", name) : String.format("%s（%d人已选）", name, signupCount)) : "";
    }

    public boolean isFull() {
        return full;
    }

    @Override
    public int length() {
        // Measures freshly built text, so the length changes if the count or the full flag changes
        // between calls.
        return getDisplayText().length();
    }

    @Override
    public char charAt(int index) {
        return getDisplayText().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return getDisplayText().subSequence(start, end);
    }

    @Override
    public String toString() {
        return getDisplayText();
    }
}
