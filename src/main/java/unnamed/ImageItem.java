/*
 * A picture entry holding an id, thumbnail and full paths, name, time and size. It can travel in a
 * Parcel or through Java serialization. Two items are equal when their image paths match, so
 * separate objects for the same file count as one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageItem implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public String name;
    public long time;
    public int size;

    public ImageItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof ImageItem) {
            ImageItem item = (ImageItem) o;
            // Only imagePath is compared, and this item's imagePath must be non-null for the call
            // to succeed.
            return this.imagePath.equals(item.imagePath);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals; a null path hashes to 0.
        return imagePath == null ? 0 : imagePath.hashCode();
    }

    // 接口方法
    public int describeContents() {
        return 0;
    }

    // 写入接口函数，打包
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, field for field.
        dest.writeString(imageId);
        dest.writeString(thumbnailPath);
        dest.writeString(imagePath);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeInt(size);
    }

    // 静态变量CREATOR，用来实现Parcelable协议
    public static final Creator<ImageItem> CREATOR = new ImageItemCreator();

    // 读出接口，创建
    public ImageItem(Parcel in) {
        imageId = in.readString();
        thumbnailPath = in.readString();
        imagePath = in.readString();
        name = in.readString();
        time = in.readLong();
        size = in.readInt();
    }
}
