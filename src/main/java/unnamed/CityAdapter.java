/*
 * Wheel adapter that renders each entry of the activity's provinceNames list as one text row,
 * inflated from text_item with the text placed in the R.id.text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

public class CityAdapter extends BaseWheelTextAdapter
{
    final InterestGroupRegistrationActivity activity;

    public CityAdapter(InterestGroupRegistrationActivity activity, Context context)
    {
        super(context, R.layout.text_item, 0);

        this.activity = activity;
        setItemTextResource(R.id.text);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent)
    {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemCount()
    {
        // Count and text both read activity.provinceNames directly, with no copy kept here, so an
        // index passed to getItemText must be below this count.
        return activity.provinceNames.size();
    }

    @Override
    protected CharSequence getItemText(int index)
    {
        return activity.provinceNames.get(index);
    }
}
