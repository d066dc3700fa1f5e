/*
 * Creator callbacks for ParcelableRecord through the support library's compat API:
 * createFromParcel hands the parcel and class loader to the ParcelableRecord constructor, and
 * newArray returns a typed array of the requested size with null slots.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class ParcelCreator implements ParcelableCompatCreatorCallbacks<ParcelableRecord> {

    @Override
    public ParcelableRecord createFromParcel(Parcel in, ClassLoader loader) {
        return readRecord(in, loader);
    }

    @Override
    public ParcelableRecord[] newArray(int size) {
        return newRecordArray(size);
    }

    public ParcelableRecord readRecord(Parcel in, ClassLoader loader) {
        return new ParcelableRecord(in, loader);
    }

    public ParcelableRecord[] newRecordArray(int size) {
        return new ParcelableRecord[size];
    }
}
