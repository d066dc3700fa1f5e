package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the circle operation dialog. id is what the click listeners switch on; textColor
 * and backgroundRes are resource ids; content is the text shown.
 */
public class CircleOperationItem implements Parcelable {

    public static final Creator<CircleOperationItem> CREATOR = new OperationItemCreator();

    public int id;
    public int textColor;
    public int backgroundRes;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as OperationItemCreator.readItem: id, text color, background, content.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(textColor);
        dest.writeInt(backgroundRes);
        dest.writeString(content);
    }
}
