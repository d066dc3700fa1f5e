/*
 * Picks one view handler at class load by platform version, with Lollipop and newer getting a
 * different class than older releases, and routes applyElevation to it. A separate factory
 * supplies the animator implementation.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class ElevationCompat {

    static final DataSupplier sDefaultImpl = new VersionAwareFactory();
    private static ViewCallback sImpl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sImpl = new ClickForwarder();
        } else {
            sImpl = new NoOpClickListener3();
        }
    }

    public static void applyElevation(View view) {
        sImpl.onViewClick(view);
    }

    public static AnimatorWrapper getImplInstance() {
        return sDefaultImpl.getImpl();
    }
}
