package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.SparseArray;
import android.view.View;

/**
 * Saved state holding a sparse array of parcelables keyed by int.
 */
public class SavedBehaviorState extends View.BaseSavedState {
    public static final Creator<SavedBehaviorState> CREATOR = ParcelableCompat.newCreator(new ParcelCreatorCallbacks());
    public SparseArray<Parcelable> behaviorStates;

    /**
     * Reads in the order writeToParcel writes: a count, then the keys, then the values.
     */
    public SavedBehaviorState(Parcel parcel, ClassLoader classLoader) {
        super(parcel);
        int readInt = parcel.readInt();
        // The key array must have the written length, so it is sized from the count.
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.behaviorStates = new SparseArray<>(readInt);
        for (int i = 0; i < readInt; i++) {
            this.behaviorStates.append(iArr[i], readParcelableArray[i]);
        }
    }

    public SavedBehaviorState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // A null map is written as count 0 with empty arrays, and reading it back gives an empty
        // map.
        int size = this.behaviorStates != null ? this.behaviorStates.size() : 0;
        parcel.writeInt(size);
        int[] iArr2 = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            // Keys and values share an index, so pair i is rebuilt from position i of both arrays.
            iArr2[i2] = this.behaviorStates.keyAt(i2);
            parcelableArr[i2] = this.behaviorStates.valueAt(i2);
        }
        parcel.writeIntArray(iArr2);
        parcel.writeParcelableArray(parcelableArr, i);
    }
}
