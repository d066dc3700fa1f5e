/*
 * Carries a progress button's colours, texts, progress and status across view-state saving,
 * flattening them into a Parcel and rebuilding them from one. Android calls writeToParcel to save
 * and CREATOR.createFromParcel to restore, and that goes through the Parcel constructor. A Parcel
 * holds no field names, so both paths must touch the same fields in the same order with the same
 * types.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a ProgressButton: its colours, texts, progress and status.
 */
public class ProgressButtonSavedState extends View.BaseSavedState {

    /**
     * Used by the platform to rebuild the state from a Parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<ProgressButtonSavedState> CREATOR = new Creator<ProgressButtonSavedState>() {
        @Override
        public ProgressButtonSavedState createFromParcel(Parcel in) {
            return new ProgressButtonSavedState(in);
        }

        @Override
        public ProgressButtonSavedState[] newArray(int size) {
            return new ProgressButtonSavedState[size];
        }
    };

    public int cornerRadius;
    public int reachedAreaColor;
    public int unReachedAreaColor;
    public int borderColor;
    public int textColor;
    public int unFinishedPressedColor;
    public int finishedPressedColor;
    public int failColor;
    public int failPressedColor;
    public float textSize;
    public float progressRatio;
    public boolean drawText;
    public String text;
    public String textFail;
    public String textLoading;
    public String textLoaded;
    public boolean drawBorder;
    public int status;

    public ProgressButtonSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    ProgressButtonSavedState(Parcel in) {
        // The superclass state comes first in the Parcel, matching super.writeToParcel at the
        // start of writeToParcel.
        super(in);
        cornerRadius = in.readInt();
        reachedAreaColor = in.readInt();
        unReachedAreaColor = in.readInt();
        borderColor = in.readInt();
        textColor = in.readInt();
        unFinishedPressedColor = in.readInt();
        finishedPressedColor = in.readInt();
        failColor = in.readInt();
        failPressedColor = in.readInt();
        textSize = in.readFloat();
        progressRatio = in.readFloat();
        // Booleans travel as ints: writeToParcel writes 1 or 0, and any nonzero value reads back
        // as true.
        drawText = in.readInt() != 0;
        // Strings may be null, and readString gives back null where writeString wrote null.
        text = in.readString();
        textFail = in.readString();
        textLoading = in.readString();
        textLoaded = in.readString();
        drawBorder = in.readInt() != 0;
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(cornerRadius);
        out.writeInt(reachedAreaColor);
        out.writeInt(unReachedAreaColor);
        out.writeInt(borderColor);
        out.writeInt(textColor);
        out.writeInt(unFinishedPressedColor);
        out.writeInt(finishedPressedColor);
        out.writeInt(failColor);
        out.writeInt(failPressedColor);
        out.writeFloat(textSize);
        out.writeFloat(progressRatio);
        out.writeInt(drawText ? 1 : 0);
        out.writeString(text);
        out.writeString(textFail);
        out.writeString(textLoading);
        out.writeString(textLoaded);
        out.writeInt(drawBorder ? 1 : 0);
        out.writeInt(status);
    }
}
