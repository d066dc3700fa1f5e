/*
 * Orders views by elevation Z, highest first, so sorting a list puts the topmost view at index 0.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.Comparator;

public class CardZComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareByZ((View) o, (View) o1);
    }

    public int compareByZ(View first, View second) {
        float firstZ = ViewCompat.getZ(first);
        float secondZ = ViewCompat.getZ(second);
        // Example: Z values 4 and 2 return -1, so the view at 4 comes first; equal Z returns 0.
        return firstZ > secondZ ? -1 : (firstZ < secondZ ? 1 : 0);
    }
}
