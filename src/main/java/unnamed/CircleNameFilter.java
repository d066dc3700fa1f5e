/*
 * Filters the search adapter's full circle list by name substring, then hands the matches back to
 * the adapter, which regroups them for display. When nothing matches, it returns one blank circle
 * so the list still has a row, which the adapter shows as a placeholder if its circleId is 0.
 */
package unnamed;

import android.widget.Filter;

import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

import java.util.ArrayList;
import java.util.List;

class CircleNameFilter extends Filter {

    final CircleSearchAdapter adapter;

    CircleNameFilter(CircleSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // setCircles rebuilds the sections and notifies the list.
        List<CircleDynamicDataInfo> filteredCircles = (List<CircleDynamicDataInfo>) results.values;
        adapter.setCircles(filteredCircles);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<CircleDynamicDataInfo> filteredCircles = new ArrayList<>();
        for (CircleDynamicDataInfo circle : adapter.allCircles) {
            // The match is case-sensitive, and an empty constraint matches every circle.
            if (circle.circleName.contains(constraint)) {
                filteredCircles.add(circle);
            }
        }
        if (filteredCircles.size() == 0) {
            filteredCircles.add(new CircleDynamicDataInfo());
        }
        FilterResults results = new FilterResults();
        results.count = filteredCircles.size();
        results.values = filteredCircles;
        return results;
    }
}
