package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter for the province picker. It shows its own copy of a province name list as text
 * rows from text_item, and updateProvinces replaces that copy.
 */
public class ProvinceAdapter extends BaseWheelTextAdapter
{
    final InterestGroupRegistrationActivity activity;
    /**
     * Starts empty, so the wheel has no rows until updateProvinces is called.
     */
    List<String> provinces = new ArrayList<String>();

    public ProvinceAdapter(InterestGroupRegistrationActivity activity, Context context)
    {
        super(context, R.layout.text_item, 0);

        this.activity = activity;
        setItemTextResource(R.id.text);
    }

    public void updateProvinces(List<String> provinces)
    {
        // Cleared first, so a null argument empties the list instead of keeping the old names.
        this.provinces.clear();

        if (provinces != null)
        {
            this.provinces.addAll(provinces);
        }
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent)
    {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemCount()
    {
        return provinces.size();
    }

    @Override
    protected CharSequence getItemText(int index)
    {
        // index must be below getItemCount().
        return provinces.get(index);
    }
}
