/*
 * Pager transform that sets each page's alpha from its distance from the centre.
 */
package unnamed;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

import com.rennonix.ga.client.home.HomeActivity;

public class FadePageTransformer implements PageTransformer {
    final HomeActivity activity;

    public FadePageTransformer(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float position) {
        // Pages more than one width away keep their last alpha. Example: position 0.1 gives (0.9 -
        // 0.85) / 0.15 ≈ 0.33, so alpha 0.6.
        if (position >= -1.0f && position <= 1.0f) {
            // Fully opaque when centred, fading to 0.4 once a page is 0.15 off centre
            float alpha = (Math.max(0.85f, 1.0f - Math.abs(position)) - 0.85f) / 0.14999998f;
            view.setAlpha(0.4f + (0.6f * alpha));
        }
    }
}
