/*
 * Parcelable creator for GrowInfo that reads level, medal list and uid in the order writeToParcel
 * writes them. The one-argument form loads list elements with GrowInfo's own class loader; the
 * other form uses the loader it is given.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class GrowInfoCreator implements Parcelable.ClassLoaderCreator<GrowInfo> {

	@Override
	public GrowInfo createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public GrowInfo createFromParcel(Parcel parcel, ClassLoader classLoader) {
		return readFromParcelWithLoader(parcel, classLoader);
	}

	@Override
	public GrowInfo[] newArray(int size) {
		return createArray(size);
	}

	public GrowInfo readFromParcelWithLoader(Parcel parcel, ClassLoader classLoader) {
		GrowInfo growInfo = new GrowInfo();
		growInfo.level = parcel.readInt();
		// readList appends into the empty medal list that the no-arg GrowInfo constructor created.
		parcel.readList(growInfo.medalList, classLoader);
		growInfo.uid = parcel.readInt();
		return growInfo;
	}

	public GrowInfo readFromParcel(Parcel parcel) {
		GrowInfo growInfo = new GrowInfo();
		growInfo.level = parcel.readInt();
		parcel.readList(growInfo.medalList, GrowInfo.class.getClassLoader());
		growInfo.uid = parcel.readInt();
		return growInfo;
	}

	public GrowInfo[] createArray(int size) {
		// A negative size gives an empty array instead of throwing.
		return new GrowInfo[Math.max(size, 0)];
	}
}
