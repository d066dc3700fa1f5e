/*
 * Builds an app title bar from an inflated base layout whose areas are found by string tags, and
 * switches among preset arrangements chosen by a TitleMode. Two tag sets drive what is shown:
 * allTags holds every tag the bar manages and visibleTags the subset to show, and updateVisibility
 * walks allTags and sets each found area VISIBLE or GONE to match. setMode, and onFinishInflate
 * after XML inflation, call applyMode, which resets both sets through initTags. It then hands home
 * layouts to TitleBarLayoutHelper, or puts icon and text items built by createView into the left
 * and right LinearLayout areas. Tab handling is passed to a HappyCityTabView created over this
 * view.
 */
package com.rennonix.ga.client.widget.base;

import com.rennonix.ga.R;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContentType;
import unnamed.CenterTextClickListener;
import unnamed.GameTabAreaClickListener;
import unnamed.HappyCityTabView;
import unnamed.IconPosition;
import unnamed.LeftGuildAreaClickListener;
import unnamed.RightGuildInviteClickListener;
import unnamed.RightGuildMoreMenuClickListener;
import unnamed.TitleBarItemClickListener;
import unnamed.TitleBarItemPressListener;
import unnamed.TitleBarItemTapListener;
import unnamed.TitleBarLayoutHelper;
import unnamed.TitleConfig;
import unnamed.TitleConfigBuilder;
import unnamed.TitleMode;
import unnamed.TitleViewClickListener;
import unnamed.UiHelper;

public class TitleBarView extends RelativeLayout {
    /**
     * Handed to each TitleConfigBuilder in applyMode; the builders receive the field's value at
     * the moment applyMode runs, so set it before setMode.
     */
    public TitleViewClickListener listener;

    // tags of the areas that should be shown
    private Set<String> visibleTags;
    // tags of all areas managed by this title bar
    private Set<String> allTags;
    /**
     * Created only outside edit mode; applyItems and applyAreaStyle dereference it without a
     * check.
     */
    private HappyCityTabView delegate;
    /**
     * Starts as MODE_CUSTOM; writing this public field alone changes nothing until the next
     * applyMode, so go through setMode.
     */
    public TitleMode mode;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = TitleMode.MODE_CUSTOM;
        // Layout previews skip inflation, and so never get a delegate.
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.view_title_base_layout, this);
            delegate = new HappyCityTabView(this);
        }
    }

    public TitleBarView(Context context) {
        this(context, null);
    }

    public void applyItems(List<String> tabs, int offset) {
        delegate.setTabs(tabs, offset);
    }

    public void applyAreaStyle(int tabIndex) {
        this.delegate.selectTab(tabIndex);
    }

    /**
     * Does nothing unless mode is MODE_HOME, and needs visibleTags from initTags. It first strips
     * the home-specific tags from visibleTags and empties RIGHT_AREA, so each helper starts from
     * the same state and adds back only the tags it wants. layoutType 0 to 4 picks the helper; any
     * other value leaves those areas hidden. link is used only by layout 1.
     */
    public void setHomeLayout(int layoutType, boolean link) {
        if (this.mode == TitleMode.MODE_HOME) {
            this.visibleTags.remove("LEFT_GUILD_AREA");
            this.visibleTags.remove("RIGHT_GUILD_AREA");
            this.visibleTags.remove("RIGHT_GUILD_INVITE");
            this.visibleTags.remove("GAME_TAB_AREA");
            this.visibleTags.remove("HC_TAB_AREA");
            this.visibleTags.remove("ROOT_AREA");
            this.visibleTags.remove("RIGHT_POP_ANCHOR");
            this.visibleTags.remove("CENTER_CONTAINER");
            this.visibleTags.remove("CENTER_TEXT");

            // clearArea also drops the removed children's tags from allTags, so later createView
            // calls build those items afresh instead of looking up detached views.
            clearArea("RIGHT_AREA");
            switch (layoutType) {
                case 0:
                    TitleBarLayoutHelper.setupDefaultLayout(this, this.visibleTags);
                    break;
                case 1:
                    TitleBarLayoutHelper.setupTitleLayout(this, this.visibleTags, link);
                    break;
                case 2:
                    TitleBarLayoutHelper.setupGameTabLayout(this, this.visibleTags);
                    break;
                case 3:
                    TitleBarLayoutHelper.setupHcTabLayout(this, this.visibleTags);
                    break;
                case 4:
                    TitleBarLayoutHelper.setupBasicLayout(this, this.visibleTags);
                    break;
            }
             updateVisibility();
        }
    }

    /**
     * findViewWithTag searches this view and its descendants and returns the first match, or null
     * when no view has that tag.
     */
    public View findArea(String tag) {
        return this.findViewWithTag(tag);
    }

    /**
     * Acts only when the tagged area is a LinearLayout. Each child's tag is removed from allTags
     * before the children go, so createView treats those tags as new next time. If allTags is
     * still null the loop stops at once, but the children are still removed.
     */
    private void clearArea(String area) {
        if (findArea(area) instanceof LinearLayout) {
            LinearLayout left = (LinearLayout) findArea(area);
            for (int i = 0; i < left.getChildCount(); i++) {
                if (allTags != null) {
                    allTags.remove(left.getChildAt(i).getTag());
                } else {
                    break;
                }
            }
            ((LinearLayout) findArea(area)).removeAllViews();
        }
    }

    /**
     * Called by initTags before new sets are allocated, so items and tags left over from a
     * previous mode are discarded.
     */
    private void resetAreas() {
        clearTags();
        clearArea("LEFT_AREA");
        clearArea("RIGHT_AREA");
    }

    /**
     * After resetAreas, allTags starts with the thirteen fixed area tags and visibleTags starts
     * empty. Every managed area is therefore hidden until callers add its tag and call
     * updateVisibility.
     */
    public void initTags() {
        resetAreas();
        visibleTags = new HashSet<String>();
        allTags = new HashSet<String>();
        allTags.add("ROOT_AREA");
        allTags.add("GAME_TAB_AREA");
        allTags.add("HC_TAB_AREA");
        allTags.add("BOTTOM_DIVIDER");
        allTags.add("CENTER_TEXT");
        allTags.add("LEFT_AREA");
        allTags.add("RIGHT_AREA");
        allTags.add("LEFT_GUILD_AREA");
        allTags.add("RIGHT_POP_ANCHOR");
        allTags.add("RIGHT_GUILD_AREA");
        allTags.add("RIGHT_GUILD_MORE_MENU");
        allTags.add("RIGHT_GUILD_INVITE");
        allTags.add("CENTER_CONTAINER");
    }

    public void clearTags() {
        if (allTags != null) {
            allTags.clear();
        }
        if (visibleTags != null) {
            visibleTags.clear();
        }
    }

    /**
     * Besides building the view, the create methods register config.title in allTags and update
     * visibleTags. The method returns null if type is none of ICON, TEXT or MIXED.
     */
    public View createView(ContentType type, TitleConfig config) {
        View view = null;
        switch (type) {
            case ICON:
                view = createIconArea(config);
                break;
            case TEXT:
                view = createTextArea(config);
                break;
            case MIXED:
                view = createMixedArea(config);
                break;
        }
        return view;
    }

    /**
     * Only LEFT and RIGHT are placed; any other IconPosition leaves the view unattached.
     */
    public void addToSide(View v, IconPosition side) {
        switch (side) {
            case LEFT:
                this.addLeft(v);
                break;
            case RIGHT:
                this.addRight(v);
                break;
        }
    }

    public void addItem(ContentType contentType, TitleConfig config, IconPosition side) {
        addToSide(createView(contentType, config), side);
    }

    /**
     * Missing tags are ignored, so updateVisibility can walk tags that have no view.
     */
    public void setAreaVisibility(String areaTag, int visible) {
        View area = findArea(areaTag);
        if (area != null) {
            area.setVisibility(visible);
        }
    }

    /**
     * The cast assumes the CENTER_TEXT area is a TextView.
     */
    public void setTitleText(String text) {
        TextView v = (TextView) findArea("CENTER_TEXT");
        if (v != null) {
            v.setText(text);
        }
    }

    /**
     * Replaces the container's contents with one view that wraps its width and fills the height; a
     * null view leaves the container untouched.
     */
    public void setCenterView(View centerView) {
        if (centerView != null) {
            LinearLayout center = (LinearLayout) findArea("CENTER_CONTAINER");
            if (center != null) {
                center.removeAllViews();
                center.addView(centerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setTitleText(String text, int colorResId) {
        TextView v = (TextView) findArea("CENTER_TEXT");
        if (v != null) {
            v.setText(text);
            v.setTextColor(getResources().getColor(colorResId));
        }
    }

    /**
     * A view that already has a parent is skipped. This is what makes re-adding an existing item
     * harmless, since the create methods return the already attached view when its tag is known.
     */
    public void addLeft(View v) {
        if (v.getParent() == null) {
            addChild((LinearLayout) findArea("LEFT_AREA"), v);
        }
    }

    public void addRight(View v) {
        if (v.getParent() == null) {
            addChild((LinearLayout) findArea("RIGHT_AREA"), v);
        }
    }

    private void addChild(LinearLayout ll, View child) {
        ll.addView(child);
    }

    /**
     * Only TextView areas are restyled; an ImageView or a missing area is a no-op.
     */
    public void updateArea(String area, TitleConfig config) {
        if (findArea(area) instanceof TextView) {
            applyTextStyle((TextView) findArea(area), config);
        }
    }

    /**
     * Only nonzero or non-null fields are applied, so one config can change a single property of
     * an existing item. subtitle sets the text and leftIcon is passed to getColor as a color
     * resource. layoutType is read as a dimension resource in pixels, menuIcon becomes the
     * background, and titleStyle is a compound drawable on the side named by iconPosition, with
     * menuCount as its padding in pixels. The closing updateVisibility refreshes every area after
     * each style change.
     */
    private void applyTextStyle(TextView v, TitleConfig config) {
        if (config.subtitle != null) {
            v.setText(config.subtitle);
        }
        if (config.leftIcon != 0) {
            v.setTextColor(getResources().getColor(config.leftIcon));
        }
        if (config.layoutType != 0) {
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(config.layoutType));
        }
        if (config.menuIcon != 0) {
            v.setBackgroundResource(config.menuIcon);
        }
        if (config.titleStyle != 0) {
            switch (config.iconPosition) {
                case LEFT:
                    v.setCompoundDrawablesWithIntrinsicBounds(config.titleStyle, 0, 0, 0);
                    break;
                case RIGHT:
                    v.setCompoundDrawablesWithIntrinsicBounds(0, 0, config.titleStyle, 0);
                    break;
                case TOP:
                    v.setCompoundDrawablesWithIntrinsicBounds(0, config.titleStyle, 0, 0);
                    break;
                case BOTTOM:
                    v.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, config.titleStyle);
                    break;
            }
            if (config.menuCount != 0) {
                v.setCompoundDrawablePadding(config.menuCount);
            }
        }
        updateVisibility();
    }

    /**
     * rightIcon sets the image and menuIcon the background, each only when nonzero, then
     * visibility is refreshed.
     */
    private void applyImageStyle(ImageView v, TitleConfig config) {
        if (config.rightIcon != 0) {
            v.setImageResource(config.rightIcon);
        }
        if (config.menuIcon != 0) {
            v.setBackgroundResource(config.menuIcon);
        }
        updateVisibility();
    }

    /**
     * config.title serves as the item's tag, and showBack decides whether that tag is in
     * visibleTags. A known tag restyles and returns the existing view, which still has its parent,
     * so addLeft and addRight skip it. For example, a second call for "RIGHT_TEXT" with showBack
     * false hides the existing view instead of adding a duplicate. A tag must always be used with
     * the same ContentType or the casts fail.
     */
    private TextView createTextArea(TitleConfig config) {
        if (config.showBack) {
            this.visibleTags.add(config.title);
        } else if (visibleTags.contains(config.title)) {
            visibleTags.remove(config.title);
        }
        TextView v = null;
        if (allTags.contains(config.title)) {
            updateArea(config.title, config);
            v = (TextView) findArea(config.title);
        } else {
            allTags.add(config.title);
            v = new TextView(getContext());
            // Width wraps the text and height fills the side area, so gravity CENTER centres the
            // text vertically in the bar.
            LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // paddingLeft and paddingTop give the left and right padding, converted with
            // UiHelper.dipToPx; top and bottom stay zero.
            v.setPadding(UiHelper.dipToPx(getContext(), config.paddingLeft), 0, UiHelper.dipToPx(getContext(), config.paddingTop), 0);
            v.setGravity(Gravity.CENTER);
            v.setLayoutParams(layoutParameter);
            v.setTag(config.title);
            v.setOnClickListener(new TitleBarItemClickListener(this, config));
            applyTextStyle(v, config);
        }
        return v;
    }

    /**
     * Follows the same tag flow as createTextArea, but wraps both dimensions and uses uniform
     * padding and a TitleBarItemTapListener.
     */
    private TextView createMixedArea(TitleConfig config) {
        if (config.showBack) {
            this.visibleTags.add(config.title);
        } else if (visibleTags.contains(config.title)) {
            visibleTags.remove(config.title);
        }
        TextView v = null;
        if (allTags.contains(config.title)) {
            updateArea(config.title, config);
            v = (TextView) findArea(config.title);
        } else {
            allTags.add(config.title);
            v = new TextView(getContext());
            LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels as a float; the cast truncates any fraction.
            int padding = (int) getContext().getResources().getDimension(R.dimen.title_bar_item_padding);
            v.setPadding(padding, padding, padding, padding);
            v.setLayoutParams(layoutParameter);
            v.setTag(config.title);
            v.setOnClickListener(new TitleBarItemTapListener(this, config));
            applyTextStyle(v, config);
        }
        return v;
    }

    /**
     * Same tag handling for ImageView items; a known tag is restyled through applyImageStyle
     * rather than rebuilt.
     */
    private ImageView createIconArea(TitleConfig config) {
        if (config.showBack) {
            this.visibleTags.add(config.title);
        } else if (visibleTags.contains(config.title)) {
            visibleTags.remove(config.title);
        }
        ImageView v = null;
        if (allTags.contains(config.title)) {
            v = (ImageView) findArea(config.title);
            applyImageStyle(v, config);
            v = (ImageView) findArea(config.title);
        } else {
            allTags.add(config.title);
            v = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int padding = (int) getContext().getResources().getDimension(R.dimen.title_bar_item_padding);
            v.setPadding(padding, padding, padding, padding);
            v.setTag(config.title);
            v.setOnClickListener(new TitleBarItemPressListener(this, config));
            v.setLayoutParams(layoutParameter);
            applyImageStyle(v, config);
        }
        return v;
    }

    public void setBottomDividerBackground(int resId) {
        setAreaBackground("BOTTOM_DIVIDER", resId);
    }

    public void setRootBackground(int resId) {
        setAreaBackground("ROOT_AREA", resId);
    }

    /**
     * Unlike setAreaVisibility there is no null check here, so the tag must name an existing view.
     */
    public void setAreaBackground(String area, int resId) {
        (findArea(area)).setBackgroundResource(resId);
    }

    /**
     * Rebuilds the bar from scratch for the current mode. A GONE bar is shown again for any mode
     * other than MODE_NONE, and initTags empties the side areas and both sets, so items from a
     * previous mode are recreated. ROOT_AREA and BOTTOM_DIVIDER are visible in every mode. Home
     * mode wires the guild and tab areas and uses home layout 0. The other modes set the default
     * colours, add their items, list the tags to show and call updateVisibility.
     */
    private void applyMode() {
        if (this.mode != TitleMode.MODE_NONE && this.getVisibility() == View.GONE) {
            this.setVisibility(View.VISIBLE);
        }
        this.initTags();
        this.visibleTags.add("ROOT_AREA");
        this.visibleTags.add("BOTTOM_DIVIDER");
        if (this.mode == TitleMode.MODE_HOME) {
            findArea("LEFT_GUILD_AREA").setOnClickListener(new LeftGuildAreaClickListener(this));
            findArea("RIGHT_GUILD_MORE_MENU").setOnClickListener(new RightGuildMoreMenuClickListener(this));
            findArea("RIGHT_GUILD_INVITE").setOnClickListener(new RightGuildInviteClickListener(this));
            findArea("GAME_TAB_AREA").setOnClickListener(new GameTabAreaClickListener(this));
            // Must follow initTags, since setHomeLayout edits visibleTags.
            setHomeLayout(0, false);
        } else {
            findArea("CENTER_TEXT").setOnClickListener(new CenterTextClickListener(this));
            setRootBackground(R.color.title_bar_background);
            setBottomDividerBackground(R.color.transparent_background);
            switch (this.mode) {
                case MODE_CUSTOM:
                    this.visibleTags.add("CENTER_TEXT");
                    this.visibleTags.add("LEFT_AREA");
                    this.visibleTags.add("RIGHT_AREA");
                    updateVisibility();
                    break;
                case MODE_CENTER:
                    setTitleText("TT\u8bed\u97f3",
                            R.color.title_text_dark);
                    // initTags has just cleared allTags and LEFT_AREA, so createView always builds
                    // a new back icon here.
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_back)
                            .setClickListener(this.listener)
                            .setTitle("LEFT_FIRST_ICON")
                            .build()), IconPosition.LEFT);
                    // Each item's own style call ran updateVisibility while its tag may not yet
                    // have been visible; adding the tags here and updating again shows them.
                    this.visibleTags.add("CENTER_TEXT");
                    this.visibleTags.add("LEFT_AREA");
                    this.visibleTags.add("RIGHT_AREA");
                    this.visibleTags.add("LEFT_FIRST_ICON");
                    updateVisibility();
                    break;
                case MODE_RIGHT_ICON_TEXT:
                    setTitleText("TT\u8bed\u97f3",
                            R.color.title_text_dark);
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_back)
                            .setClickListener(this.listener)
                            .setTitle("LEFT_FIRST_ICON")
                            .build()), IconPosition.LEFT);
                    addToSide(createView(ContentType.TEXT, new TitleConfigBuilder()
                            .setSubtitle("\u9009\u62e9")
                            .setClickListener(this.listener)
                            .setTitle("RIGHT_TEXT")
                            .build()), IconPosition.RIGHT);
                    // Added after RIGHT_TEXT, so it follows it in RIGHT_AREA's child order.
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_right_action)
                            .setClickListener(this.listener)
                            .setTitle("RIGHT_LAST_ICON")
                            .build()), IconPosition.RIGHT);
                    this.visibleTags.add("CENTER_TEXT");
                    this.visibleTags.add("LEFT_AREA");
                    this.visibleTags.add("RIGHT_AREA");
                    this.visibleTags.add("LEFT_FIRST_ICON");
                    this.visibleTags.add("RIGHT_LAST_ICON");
                    this.visibleTags.add("RIGHT_TEXT");
                    updateVisibility();
                    break;
                case MODE_RIGHT_ICON:
                    setTitleText("TT\u8bed\u97f3",
                            R.color.title_text_dark);
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_back)
                            .setClickListener(this.listener)
                            .setTitle("LEFT_FIRST_ICON")
                            .build()), IconPosition.LEFT);
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_right_action)
                            .setClickListener(this.listener)
                            .setTitle("RIGHT_LAST_ICON")
                            .build()), IconPosition.RIGHT);
                    this.visibleTags.add("CENTER_TEXT");
                    this.visibleTags.add("LEFT_AREA");
                    this.visibleTags.add("RIGHT_AREA");
                    this.visibleTags.add("LEFT_FIRST_ICON");
                    this.visibleTags.add("RIGHT_LAST_ICON");
                    updateVisibility();
                    break;
                case MODE_RIGHT_TEXT:
                    setTitleText("TT\u8bed\u97f3",
                            R.color.title_text_dark);
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_back)
                            .setClickListener(this.listener)
                            .setTitle("LEFT_FIRST_ICON")
                            .build()), IconPosition.LEFT);
                    addToSide(createView(ContentType.TEXT, new TitleConfigBuilder()
                            .setSubtitle("\u9009\u62e9")
                            .setClickListener(this.listener)
                            .setTitle("RIGHT_TEXT")
                            .build()), IconPosition.RIGHT);
                    this.visibleTags.add("CENTER_TEXT");
                    this.visibleTags.add("LEFT_AREA");
                    this.visibleTags.add("RIGHT_AREA");
                    this.visibleTags.add("LEFT_FIRST_ICON");
                    this.visibleTags.add("RIGHT_TEXT");
                    updateVisibility();
                    break;
                case MODE_RIGHT_DOUBLE_ICON:
                	setTitleText("TT\u8bed\u97f3",
                            R.color.title_text_dark);
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_back)
                            .setClickListener(this.listener)
                            .setTitle("LEFT_FIRST_ICON")
                            .build()), IconPosition.LEFT);
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_right_action)
                            .setClickListener(this.listener)
                            .setTitle("RIGHT_LAST_ICON")
                            .build()), IconPosition.RIGHT);
                    // Uses the same drawable as RIGHT_LAST_ICON and is added after it, so it comes
                    // later in RIGHT_AREA's child order.
                    addToSide(createView(ContentType.ICON, new TitleConfigBuilder()
                            .setRightIcon(R.drawable.ic_title_right_action)
                            .setClickListener(this.listener)
                            .setTitle("RIGHT_SECOND_ICON")
                            .build()), IconPosition.RIGHT);
                    
                    this.visibleTags.add("CENTER_TEXT");
                    this.visibleTags.add("LEFT_AREA");
                    this.visibleTags.add("RIGHT_AREA");
                    this.visibleTags.add("LEFT_FIRST_ICON");
                    this.visibleTags.add("RIGHT_LAST_ICON");
                    this.visibleTags.add("RIGHT_SECOND_ICON");
                    updateVisibility();
                    break;
                // Hides the whole bar; control falls into default, which only breaks, so no
                // updateVisibility runs for this mode.
                case MODE_NONE:
                    this.setVisibility(View.GONE);
                default:
                    break;
            }
        }
    }

    /**
     * Iterates allTags, not visibleTags, so a visible tag that the bar does not manage is ignored
     * and every managed tag outside visibleTags becomes GONE. After MODE_CUSTOM, for example,
     * LEFT_GUILD_AREA is in allTags but not visibleTags, so it is hidden.
     */
    private void updateVisibility() {
        for (String key : allTags) {
            if (visibleTags.contains(key)) {
                setAreaVisibility(key, View.VISIBLE);
            } else {
                setAreaVisibility(key, View.GONE);
            }
        }
    }

    /**
     * Runs only for views inflated from XML; a bar built with the one-argument constructor stays
     * unconfigured until setMode is called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * Affects only items built by later applyMode calls.
     */
    public void setTitleViewsListener(TitleViewClickListener listener) {
        this.listener = listener;
    }

    public void setMode(TitleMode mode) {
        this.mode = mode;
        applyMode();
    }

    private void init() {
        applyMode();
    }
}
