/*
 * Gives interest group list rows a common construction order: the subclass finds its child views,
 * then a click handler is attached, and each bind call fills the views from one contact. Clicks
 * reach whichever item listener the adapter set last.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.Map;

/**
 * Base ViewHolder
 * 定义操作ViewHolder的基本方法
 */
public abstract class BaseInterestGroupViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    protected ItemClickListener5 itemClickListener;

    /**
     * 使用手动配置model view的方式将这些方法定义到基类中来
     * 在每个类中都需要进行绑定view的初始化
     *
     * @param context
     * @param itemView
     */
    public BaseInterestGroupViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Called from the constructor, so subclass field initializers have not yet run when
        // bindViews executes.
        bindViews(itemView);
        initClickListener();
    }

    // 绑定view
    protected abstract void bindViews(View itemView);

    protected void initClickListener() {
        itemView.setOnClickListener(new BaseItemClickListener(this));
    }

    public void setItemClickListener(ItemClickListener5 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract void bind(InterestGroupContact contact, Map<Integer, Integer> indexMap);
}
