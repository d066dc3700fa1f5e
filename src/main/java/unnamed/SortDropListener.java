package unnamed;

import com.mobeta.android.dslv.DragSortListView;
import com.rennonix.ga.client.user.gamecircles.FgmSortMyGameCircleList;

/**
 * A circle dropped at a new place moves there in the sort list.
 */
public class SortDropListener implements DragSortListView.DropListener {
    final FgmSortMyGameCircleList fragment;

    public SortDropListener(FgmSortMyGameCircleList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        fragment.adapter.moveCircle(from, to);
    }
}
