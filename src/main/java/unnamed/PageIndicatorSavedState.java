/*
 * Carries a page indicator's current page number through Android's view state save and restore,
 * stored after the parent view state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a page indicator: the current page.
 */
public class PageIndicatorSavedState extends View.BaseSavedState {

    public static final Creator<PageIndicatorSavedState> CREATOR = new Creator<PageIndicatorSavedState>() {
        @Override
        public PageIndicatorSavedState createFromParcel(Parcel in) {
            return new PageIndicatorSavedState(in);
        }

        @Override
        public PageIndicatorSavedState[] newArray(int size) {
            return new PageIndicatorSavedState[size];
        }
    };

    public int currentPage;

    public PageIndicatorSavedState(Parcelable superState) {
        super(superState);
    }

    private PageIndicatorSavedState(Parcel in) {
        super(in);
        // Read after the parent state to match writeToParcel's order; if either side changes
        // order, the wrong bytes are read.
        currentPage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentPage);
    }
}
