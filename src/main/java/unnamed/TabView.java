/*
 * Draws one tab of a design-library TabLayout for its tab object, either around a custom view the
 * tab supplies or with an inflated icon above a text label. updateTab rebuilds the content from
 * the tab's current view, icon, text and description, and the constructor calls it once. onMeasure
 * caps the width using values from the owning layout and may change the text size or line limit,
 * then measures again. For accessibility, the view reports itself as an action bar tab.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.TintManager;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class TabView extends LinearLayout implements View.OnLongClickListener {
	private final TabLayoutTab tab;
	private TextView textView;
	private ImageView iconView;
	private View customView;
	private TextView customTextView;
	private ImageView customIconView;
	/**
	 * Line limit for the label. It is reset from the default or custom text view when one is taken
	 * up, and used in onMeasure when no icon shows.
	 */
	private int maxLines = 2;

	/**
	 * Owning layout, passed to its static accessors throughout this class.
	 */
	final TabLayout tabLayout;

	public TabView(TabLayout tabLayout, Context context, TabLayoutTab tab) {
		super(context);
		this.tabLayout = tabLayout;
		this.tab = tab;
		if(TabLayout.a(tabLayout) != 0) {
			this.setBackgroundDrawable(TintManager.getDrawable(context, TabLayout.a(tabLayout)));
		}

		ViewCompat.setPaddingRelative(this, TabLayout.b(tabLayout), TabLayout.c(tabLayout), TabLayout.d(tabLayout), TabLayout.e(tabLayout));
		this.setGravity(17);
		this.setOrientation(VERTICAL);
		this.updateTab();
	}

	public void setSelected(boolean selected) {
		// Compared before calling super, because afterwards isSelected already equals the new
		// value.
		boolean statusChanged = this.isSelected() != selected;
		super.setSelected(selected);
		// The accessibility event is sent and the children are updated only when the view changes
		// to selected.
		if(statusChanged && selected) {
			this.sendAccessibilityEvent(4);
			if(this.textView != null) {
				this.textView.setSelected(selected);
			}

			if(this.iconView != null) {
				this.iconView.setSelected(selected);
			}
		}

	}

	@TargetApi(14)
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(ActionBar.Tab.class.getName());
	}

	@TargetApi(14)
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(ActionBar.Tab.class.getName());
	}

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specWidth = MeasureSpec.getSize(widthMeasureSpec);
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxTabWidth = TabLayout.f(this.tabLayout);
		// When the layout gives a positive limit and the parent leaves the width open or offers
		// more than that limit, the width is replaced by another size from the layout with the
		// same mode. For example, a limit of 300 with 400 offered triggers this, while 250 offered
		// does not.
		if(maxTabWidth > 0 && (specMode == MeasureSpec.UNSPECIFIED || specWidth > maxTabWidth)) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(TabLayout.g(this.tabLayout), specMode);
		}

		// The first pass measures with the current text, so the line count read below is up to
		// date.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(this.textView != null) {
			this.getResources();
			float textSize = TabLayout.h(this.tabLayout);
			// Chooses the target: one line whenever the icon shows, and otherwise a second size
			// from the layout when the text already wraps to more than one line.
			int targetMaxLines = this.maxLines;
			if(this.iconView != null && this.iconView.getVisibility() == VISIBLE) {
				targetMaxLines = 1;
			} else if(this.textView != null && this.textView.getLineCount() > 1) {
				textSize = TabLayout.i(this.tabLayout);
			}

			float currentTextSize = this.textView.getTextSize();
			int lineCount = this.textView.getLineCount();
			int currentMaxLines = TextViewCompat.getMaxLines(this.textView);
			// Text is changed only when the size differs or the line limit differs. A negative
			// current limit skips the line comparison, so only the size counts then.
			if(textSize != currentTextSize || currentMaxLines >= 0 && targetMaxLines != currentMaxLines) {
				boolean updateTextView = true;
				// Don't grow the text if it would no longer fit on a single line
				if(TabLayout.j(this.tabLayout) == 1 && textSize > currentTextSize && lineCount == 1) {
					Layout layout = this.textView.getLayout();
					// Projects the first line's width at the new size, and a missing layout also
					// blocks growth.
					if(layout == null || this.measureTextWidth(layout, 0, textSize) > (float)layout.getWidth()) {
						updateTextView = false;
					}
				}

				if(updateTextView) {
					this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					this.textView.setMaxLines(targetMaxLines);
					// Measures again because the new text size or line limit can change the tab's
					// size.
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}
		}

	}

	public final void updateTab() {
		TabLayoutTab tabLayoutTab = tab;
		View view = tabLayoutTab.getCustomView();
		if(view != null) {
			ViewParent parent = view.getParent();
			// Detaches the custom view from any other parent first, because a view can have only
			// one parent and addView would throw otherwise.
			if(parent != this) {
				if(parent != null) {
					((ViewGroup)parent).removeView(view);
				}

				this.addView(view);
			}

			this.customView = view;
			// The default views are hidden, not removed, so a later switch back reuses them.
			if(this.textView != null) {
				this.textView.setVisibility(GONE);
			}

			if(this.iconView != null) {
				this.iconView.setVisibility(GONE);
				this.iconView.setImageDrawable((Drawable)null);
			}

			// Looks for the platform text1 and icon ids inside the custom view, and either may be
			// missing, which leaves that part unset.
			this.customTextView = (TextView)view.findViewById(android.R.id.text1);
			if(this.customTextView != null) {
				this.maxLines = TextViewCompat.getMaxLines(this.customTextView);
			}

			this.customIconView = (ImageView)view.findViewById(android.R.id.icon);
		} else {
			// Without a custom view, any custom view added earlier is removed.
			if(this.customView != null) {
				this.removeView(this.customView);
				this.customView = null;
			}

			this.customTextView = null;
			this.customIconView = null;
		}

		if(this.customView == null) {
			// The default views are inflated only when missing. The icon goes at index 0 so it
			// sits above the text in this vertical layout.
			if(this.iconView == null) {
				ImageView icon = (ImageView)LayoutInflater.from(this.getContext()).inflate(R.layout.design_layout_tab_icon, this, false);
				this.addView(icon, 0);
				this.iconView = icon;
			}

			if(this.textView == null) {
				TextView textView = (TextView)LayoutInflater.from(this.getContext()).inflate(R.layout.design_layout_tab_text, this, false);
				this.addView(textView);
				this.textView = textView;
				this.maxLines = TextViewCompat.getMaxLines(this.textView);
			}

			// Appearance and the optional text color are reapplied on every call, not only on
			// inflation.
			this.textView.setTextAppearance(this.getContext(), TabLayout.k(this.tabLayout));
			if(TabLayout.l(this.tabLayout) != null) {
				this.textView.setTextColor(TabLayout.l(this.tabLayout));
			}

			this.updateTextAndIcon(tabLayoutTab, this.textView, this.iconView);
		} else if(this.customTextView != null || this.customIconView != null) {
			this.updateTextAndIcon(tabLayoutTab, this.customTextView, this.customIconView);
		}

	}

	private void updateTextAndIcon(TabLayoutTab tab, TextView textView, ImageView iconView) {
		Drawable tabIcon = tab.getIcon();
		CharSequence tabText = tab.getText();
		if(iconView != null) {
			// Showing an icon or text also makes the whole tab visible, and a missing one is
			// hidden and cleared.
			if(tabIcon != null) {
				iconView.setImageDrawable(tabIcon);
				iconView.setVisibility(VISIBLE);
				this.setVisibility(VISIBLE);
			} else {
				iconView.setVisibility(GONE);
				iconView.setImageDrawable((Drawable)null);
			}

			iconView.setContentDescription(tab.getContentDescription());
		}

		boolean hasText = !TextUtils.isEmpty(tabText);
		if(textView != null) {
			if(hasText) {
				textView.setText(tabText);
				textView.setContentDescription(tab.getContentDescription());
				textView.setVisibility(VISIBLE);
				this.setVisibility(VISIBLE);
			} else {
				textView.setVisibility(GONE);
				textView.setText((CharSequence)null);
			}
		}

		if(iconView != null) {
			MarginLayoutParams layoutParams = (MarginLayoutParams)iconView.getLayoutParams();
			int bottomMargin = 0;
			// The icon gets a bottom margin only when both icon and text show, and otherwise gets
			// zero.
			if(hasText && iconView.getVisibility() == VISIBLE) {
				bottomMargin = TabLayout.b(this.tabLayout, 8);
			}

			// Requests layout only when the margin actually changes, which avoids needless layout
			// passes.
			if(bottomMargin != layoutParams.bottomMargin) {
				layoutParams.bottomMargin = bottomMargin;
				iconView.requestLayout();
			}
		}

		// Without visible text, a long click shows the content description instead
		if(!hasText && !TextUtils.isEmpty(tab.getContentDescription())) {
			this.setOnLongClickListener(this);
		} else {
			this.setOnLongClickListener((OnLongClickListener)null);
			// Also clears long-clickable, because setting the listener, even to null, leaves the
			// view long-clickable.
			this.setLongClickable(false);
		}

	}

	public boolean onLongClick(View v) {
		int[] lontion = new int[2];
		this.getLocationOnScreen(lontion);
		Context context = this.getContext();
		int width = this.getWidth();
		int height = this.getHeight();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		Toast cheatSheet = Toast.makeText(context, this.tab.getContentDescription(), 0);
		// Offsets the toast horizontally so it is centred on the tab rather than the screen, and
		// vertically by the tab height. A tab at x 300 with width 200 on a 1080-pixel screen gives
		// 300 + 100 - 540 = -140.
		cheatSheet.setGravity(49, lontion[0] + width / 2 - screenWidth / 2, height);
		cheatSheet.show();
		// Returns true to consume the long click.
		return true;
	}

	public TabLayoutTab getTab() {
		return this.tab;
	}

	/**
	 * Scales the line's measured width by the ratio of the given size to the paint's current size,
	 * so a 120-pixel line at size 14 becomes 120 * 16 / 14, about 137, at size 16.
	 */
	private float measureTextWidth(Layout layout, int line, float width) {
		float textSize = layout.getPaint().getTextSize();
		return layout.getLineWidth(line) * (width / textSize);
	}
}
