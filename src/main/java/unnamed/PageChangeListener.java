/*
 * Keeps the panel's dots in step with the pager. On each page selection, it stores the index in
 * the panel and redraws the dots. Scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{
  final ChatMenuPanel panel;

      PageChangeListener(ChatMenuPanel panel) {
        this.panel = panel;
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // 更新指示器

        panel.currentPage = position;
        panel.updateIndicators();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    }
