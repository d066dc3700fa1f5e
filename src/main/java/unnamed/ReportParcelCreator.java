/*
 * Rebuilds UserItem objects from a Parcel by passing it to the UserItem(Parcel) constructor, and
 * allocates empty UserItem arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return newReport(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newReportArray(size);
    }

    public UserItem newReport(Parcel parcel) {
        return new UserItem(parcel);
    }

    public UserItem[] newReportArray(int size) {
        return new UserItem[size];
    }
}
