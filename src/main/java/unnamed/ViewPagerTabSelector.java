/*
 * onAccept moves the pager to the accepted tab's position index, so tab positions must match page
 * indices one to one. Reject and ignore leave the page unchanged.
 */
package unnamed;

import android.support.v4.view.ViewPager;

/**
 * 把对Tab的操作回调, 同步到ViewPager的页面设置
 */
public class ViewPagerTabSelector implements OperationCallbacks {
    private final ViewPager pager;

    /**
     * @param pager 想要关联的ViewPager
     */
    public ViewPagerTabSelector(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAccept(TabLayoutTab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onReject(TabLayoutTab tab) {
    }

    @Override
    public void onIgnore(TabLayoutTab tab) {
    }
}
