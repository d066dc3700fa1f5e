/*
 * List item for a user that holds an account, a name and an intro. It loads its small icon from
 * the account through ImageLoader2 and can be written to and read from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public class UserItem extends ItemInfo implements Parcelable {

    private String account;
    private String name;
    private String intro;

    public UserItem(String account, String name, String intro) {
        this.account = account;
        this.name = name;
        this.intro = intro;
    }

    public UserItem(Parcel in) {
        // Reads the fields in the order writeToParcel writes them: account, name, intro. Changing
        // one order without the other swaps field values.
        account = in.readString();
        name = in.readString();
        intro = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(name);
        dest.writeString(intro);
    }

    @Override
    public void getItemIcon(ImageView imageView) {
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(imageView.getContext(), account, imageView);
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public String getItemIntro() {
        return intro;
    }

    /**
     * Android looks up this static CREATOR field when it rebuilds a UserItem from a parcel.
     */
    public static final Parcelable.Creator<UserItem> CREATOR = new ReportParcelCreator();
}
