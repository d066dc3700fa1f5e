/*
 * Selects the first page, index 0, of the float window's page indicator when the view it is
 * attached to is tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.floatwindow.widget.FloatViewPageIndicator;

public class IndicatorFirstClick implements View.OnClickListener{

    final FloatViewPageIndicator indicator;

    public IndicatorFirstClick(FloatViewPageIndicator pageIndicator){
        indicator = pageIndicator;
    }

    @Override
    public void onClick(View v) {
        indicator.setCurrentItem(0);
    }
}
