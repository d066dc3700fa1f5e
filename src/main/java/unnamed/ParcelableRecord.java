package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;

/**
 * A saved view state read back through ParcelCreator, which passes the class loader on.
 */
public class ParcelableRecord extends AbsSavedState {
    public static final Creator<ParcelableRecord> CREATOR = ParcelableCompat.newCreator(new ParcelCreator());

    public ParcelableRecord(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
