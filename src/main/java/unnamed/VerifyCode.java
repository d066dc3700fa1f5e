package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image verify code fetched for a login: its key and time as the server sent them, and the
 * image bytes, which are replaced by the typed code before it is checked.
 */
public class VerifyCode implements Parcelable {
    public long key;
    public int timestamp;
    public byte[] verifyCode;

    public VerifyCode(BinaryChunk chunk) {
        key = chunk.timestamp;
        timestamp = chunk.length;
        verifyCode = chunk.blob;
    }

    public VerifyCode(Parcel in) {
        key = in.readLong();
        timestamp = in.readInt();
        verifyCode = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(key);
        dest.writeInt(timestamp);
        dest.writeByteArray(verifyCode);
    }

    public static final Parcelable.Creator<VerifyCode> CREATOR = new Parcelable.Creator<VerifyCode>() {
        @Override
        public VerifyCode createFromParcel(Parcel in) {
            return new VerifyCode(in);
        }

        @Override
        public VerifyCode[] newArray(int size) {
            return new VerifyCode[size];
        }
    };
}
