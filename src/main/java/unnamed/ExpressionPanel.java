/*
 * Builds the face-input panel. It inflates a root layout, a ViewPager, and a row of page dots. The
 * pager shows one ExpressionPagerAdapter over the repository's faces, wrapped in
 * ExpressionPagerBridge. Choosing a face edits the given EditText through FaceInputListener.
 * PageChangeListener2 stores the selected global page in currentPage and calls updateDots, which
 * draws one dot per page of the current adapter and highlights the local position. The index lists
 * are filled by the bridge's constructor and must exist before updateDots runs.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpressionPanel {

    private ViewPager viewPager;
    protected LinearLayout dotsLayout;
    protected ExpressionPagerBridge pagerAdapter;
    protected List<ImageView> dots = new ArrayList<ImageView>();
    private Context context;
    private int defaultLayoutId = R.layout.emoticons_layout;
    private int dotMargin;
    private int dotsPadding;
    /**
     * Indexed by global pager position; this one holds which adapter a position belongs to.
     */
    List<Integer> pageIndexes = new ArrayList<Integer>();
    /**
     * Indexed by global pager position; this one holds the page number inside that adapter.
     */
    List<Integer> positionInPages = new ArrayList<Integer>();
    private View rootView;

    public ExpressionPanel(Context context, int panelLayoutId, int layoutId, int itemLayoutId, EditText editText, int numEachPage, int numColumns, int dotsPadding) {
        // rootView must be inflated before initPager, which looks up the pager and the dots row
        // inside it; a panelLayoutId of 0 selects emoticons_layout.
        rootView = LayoutInflater.from(context).inflate(resolveLayoutId(panelLayoutId), null);
        this.context = context;
        // Set before initPager so the first updateDots already applies it.
        this.dotsPadding = dotsPadding;
        initPager(layoutId, itemLayoutId, editText, numEachPage, numColumns);
    }

    public ExpressionPanel(Context context, EditText editText, int numEachPage, int numColumns) {
        rootView = LayoutInflater.from(context).inflate(defaultLayoutId, null);
        this.context = context;
        // Zero page and cell layouts select the adapter defaults; dotsPadding stays 0, so no
        // padding is set.
        initPager(0, 0, editText, numEachPage, numColumns);
    }

    public void setDotMargin(int margin) {
        // No redraw here; the margin applies at the next updateDots, such as on a page change or a
        // setDotsPadding call.
        this.dotMargin = margin;
    }

    public void setDotsPadding(int padding) {
        this.dotsPadding = padding;
        updateDots();
    }

    private int resolveLayoutId(int id) {
        return id == 0 ? R.layout.emoticons_layout : id;
    }

    public View getRootView() {
        return rootView;
    }

    int currentPage = 0;

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initPager(int pageLayoutId, int layoutId, EditText editText, int numEachPage, int numColumns) {
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.layoutCircle);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // pageLayoutId becomes the page grid layout and layoutId the per-cell layout.
        ExpressionPagerAdapter<Expression> adapter = new ExpressionPagerAdapter<Expression>(context, pageLayoutId, layoutId, ExpressionRepository.getExpressions(),
                createInputListener(editText), numEachPage, numColumns);
        List<ExpressionPagerAdapter> list = new ArrayList<ExpressionPagerAdapter>();
        list.add(adapter);
        // The bridge constructor fills the index lists, so it must come before setAdapter and
        // updateDots.
        pagerAdapter = new ExpressionPagerBridge(this, context, list);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener2(this));
        viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        // With no faces, the adapter has 0 pages, the index lists stay empty, and the lookup in
        // updateDots throws.
        updateDots();
    }

    final void updateDots() {
        // Example: with an adapter of 3 pages and currentPage 1, three dots are drawn and the
        // second is selected.
        int realIndex = pagerAdapter.getPageIndex(currentPage);
        ExpressionPagerAdapter pagerAdapter_ = pagerAdapter.pages.get(realIndex);
        int numOfDots = pagerAdapter_.getCount();
        int pos = pagerAdapter.getPositionInPage(currentPage);
        // Old dots are removed first so they do not pile up across redraws.
        dotsLayout.removeAllViews();
        dots.clear();
        for (int i = 0; i < numOfDots; i++) {
            ImageView imageView = new ImageView(context);
            if (i == pos) {
                imageView.setImageResource(R.drawable.expression_dot_selected);
            } else {
                imageView.setImageResource(R.drawable.expression_dot_normal);
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            param.leftMargin = getDotMargin();
            param.rightMargin = getDotMargin();
            param.gravity = Gravity.TOP;
            dotsLayout.addView(imageView, param);
            dots.add(imageView);
        }
        // A padding of 0 leaves the layout's own padding; any other value sets every side, with
        // only the bottom nonzero.
        if (dotsPadding != 0) {
            dotsLayout.setPadding(0, 0, 0, dotsPadding);
        }
    }

    private int getDotMargin() {
        // A margin of 0 means unset and falls back to the expression_dot_margin_default dimension.
        return dotMargin == 0 ? context.getResources().getDimensionPixelOffset(R.dimen.expression_dot_margin_default) : dotMargin;
    }

    protected OnItemSelectListener<Expression> createInputListener(EditText editText) {
        return new FaceInputListener(this, editText);
    }

    /**
     * Adapters with 2 and 1 pages give pageIndexes [0, 0, 1] and positionInPages [0, 1, 0].
     */
    void buildIndexes(List<ExpressionPagerAdapter> pages) {
        for (int i = 0; i < pages.size(); i++) {
            for (int j = 0; j < pages.get(i).getCount(); j++) {
                pageIndexes.add(i);
                positionInPages.add(j);
            }
        }
    }
}
