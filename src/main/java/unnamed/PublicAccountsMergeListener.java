/*
 * Merge callback for the public-accounts database that logs the outcome on HomeActivity's tag and,
 * on error, also shows the error text as a toast.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.home.HomeActivity;

public class PublicAccountsMergeListener implements MergeCallback {
    final HomeActivity activity;

    public PublicAccountsMergeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String value) {
        Log.d(activity.tag, "public accounts db merge ok:" + value);
    }

    @Override
    public void onError(String value) {
        Log.d(activity.tag, "public accounts db merge error:" + value);
        // The application context is used for the toast.
        UiHelper.showToastMessage(activity.getApplicationContext(), value);
    }
}
