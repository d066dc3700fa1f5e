/*
 * Parcelable creator for ImageItem. Reading delegates to the ImageItem Parcel constructor, and
 * arrays come back typed as ImageItem[] behind the raw Creator methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ImageItem readFromParcel(Parcel source) {
        return new ImageItem(source);
    }

    public ImageItem[] createArray(int size) {
        return new ImageItem[size];
    }
}
