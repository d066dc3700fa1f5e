/*
 * Saves a SparseArray of Parcelable states keyed by int alongside a view's own saved state.
 * writeToParcel writes the count, then the keys as an int array, then the values as a Parcelable
 * array. The parcel constructor reads them back in that order, so both sides must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.SparseArray;
import android.view.View;

public class SavedBehaviorState extends View.BaseSavedState {
    public static final Creator<SavedBehaviorState> CREATOR = ParcelableCompat.newCreator(new ParcelCreatorCallbacks());
    public SparseArray<Parcelable> behaviorStates;

    public SavedBehaviorState(Parcel parcel, ClassLoader classLoader) {
        super(parcel);
        int size = parcel.readInt();
        int[] keys = new int[size];
        // readIntArray needs an array of exactly the written length, which is why the count is
        // read first.
        parcel.readIntArray(keys);
        Parcelable[] states = parcel.readParcelableArray(classLoader);
        this.behaviorStates = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            this.behaviorStates.append(keys[i], states[i]);
        }
    }

    /**
     * A state built this way leaves behaviorStates null until a caller fills it.
     */
    public SavedBehaviorState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // A null map is written as size 0 with empty arrays, so reading it back gives an empty
        // SparseArray rather than null.
        int size = this.behaviorStates != null ? this.behaviorStates.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.behaviorStates.keyAt(i);
            states[i] = this.behaviorStates.valueAt(i);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(states, flags);
    }
}
