/*
 * Recreates SavedBehaviorState objects from a Parcel with the given class loader, and makes arrays
 * of them, for use with the support library's compat Parcelable creator.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class ParcelCreatorCallbacks implements ParcelableCompatCreatorCallbacks<SavedBehaviorState> {
    @Override public SavedBehaviorState createFromParcel(Parcel in, ClassLoader loader) {
      return new SavedBehaviorState(in, loader);
    }

    @Override public SavedBehaviorState[] newArray(int size) {
      return new SavedBehaviorState[size];
    }
  }
