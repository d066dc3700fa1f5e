/*
 * Grid adapter over a fixed list. Each cell inflates a layout, shows the item's bitmap in
 * imgExpression at the item's alpha, and gets a click listener that reports the item to the
 * adapter's listener. The listener is read at click time, so setListener may be called after the
 * views exist.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class ExpressionAdapter<T extends ExpressionItem2> extends BaseAdapter {

    private int defaultLayoutId = R.layout.emoticons_item;
    private List<T> items;
    private Context context;
    private int customLayoutId;
    OnItemSelectListener<T> listener;

    public ExpressionAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemSelectListener<T> listener) {
        this.listener = listener;
    }

    public int getLayoutId() {
        // A custom id of 0 means unset and selects emoticons_item.
        return customLayoutId == 0 ? defaultLayoutId : customLayoutId;
    }

    public void setCustomLayoutId(int layoutId) {
        this.customLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Recycled views are reused; new ones are inflated without a parent.
            view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        }
        T expression = getItemAt(position);
        ImageView img = (ImageView) view.findViewById(R.id.imgExpression);
        // A new drawable is built on every bind and takes the item's alpha.
        Drawable drawable = new BitmapDrawable(context.getResources(), expression.loadBitmap(context));
        drawable.setAlpha(expression.getAlpha());
        img.setImageDrawable(drawable);
        // A fresh listener per bind makes a recycled view report the item now at this position.
        view.setOnClickListener(new AdapterClickListener(this, expression));
        return view;
    }
}
