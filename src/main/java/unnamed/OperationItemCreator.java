/*
 * Parcelable creator that rebuilds CircleOperationItem objects, and arrays of them, from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class OperationItemCreator implements Parcelable.Creator<CircleOperationItem> {

    @Override
    public CircleOperationItem createFromParcel(Parcel in) {
        return readItem(in);
    }

    @Override
    public CircleOperationItem[] newArray(int size) {
        return newItemArray(size);
    }

    public CircleOperationItem readItem(Parcel in) {
        CircleOperationItem item = new CircleOperationItem();
        // Parcel reads are positional, so this order of id, textColor, backgroundRes, content must
        // match the order the item was written.
        item.id = in.readInt();
        item.textColor = in.readInt();
        item.backgroundRes = in.readInt();
        item.content = in.readString();
        return item;
    }

    public CircleOperationItem[] newItemArray(int size) {
        return new CircleOperationItem[size];
    }

}
