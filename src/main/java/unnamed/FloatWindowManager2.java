package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.fw.sdk.R;
import com.rennonix.ga.fw.sdk.service.CustomKeyboardLayout;
import com.rennonix.ga.fw.sdk.service.FloatLayout;
import com.rennonix.ga.fw.sdk.service.SoftInputDetectingLinearLayout;
import com.rennonix.ga.fw.sdk.widget.CircleImageView;
import com.rennonix.ga.fw.sdk.widget.FloatImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * 悬浮窗口管理类。
 */
public class FloatWindowManager2 {

  static final String TAG = FloatWindowManager2.class.getSimpleName();
  private final int maxSessions = 3;
  // horizontal step between stacked icons.
  private final int stackOffsetX = -2;
  private final int hiddenOffsetX = -6;
  private final int panelSpan = 200;
  // could be landscape, portrait, square.
  int orientation = -1;
  private final int wrapContent = WindowManager.LayoutParams.WRAP_CONTENT;
  private final int matchParent = WindowManager.LayoutParams.MATCH_PARENT;
  private final int zero = 0;
  boolean attached;
  boolean messageShowing;
  private boolean initialized = false;
  private final int stateCollapsed = 1, stateExpanded = 2, stateDragging = 3;
  // current state, action, and index of sessions.
  int state;
  int currentSessionType;
  String currentSession;
  int lastSessionType;
  String lastSession;
  int selectedIndex = -1;
  private final int modeSingle = 1, modeDouble = 2;
  private final int modeFirst = 1, modeSecond = 2;
  // screen metrics.
  int screenWidth;
  int screenHeight;
  // component sizes.
  private final int iconSizeDp = 88;
  private final int panelSizeDp = 480;
  private final int iconPaddingDp = 2;
  private final int entrySizeDp = 88;
  private final int entryLargeSizeDp = 184;
  int panelWidth;
  int panelHeight;
  private int iconMargin;
  int leftMargin;
  private int topMargin;
  int rightMargin;
  private int bottomMargin;
  private int gapTop;
  private int gapBottom;
  private int statusBarHeight = 0;
  private int iconSize;
  int panelSize;
  int panelHalf;
  private int iconPadding;
  private int iconOffset;
  private int iconInset;
  private int iconBorder;
  private int smallIconSize;
  private int entrySize;
  private int entryLargeSize;
  int entryHalf;
  private int entryOffsetA;
  private int entryOffsetB;
  private int entryMarginX;
  private int entryMarginY;
  private int messageMaxWidth;
  private int messageMinHeight;
  private int sessionTextColor = Color.parseColor("#BCDBFF");
  private int entryWidth;
  private float density;
  private int titleTextSize;
  private int smallTextSize;
  // durations in milliseconds.
  private final int toastDuration = 3 * 1000;
  private final int messageDuration = 5 * 1000;
  private final int defaultDelay = 0;
  // UI elements.
  private ImageView entryIcon;
  private FrameLayout.LayoutParams entryIconParams;
  View entryView;
  private WindowManager.LayoutParams entryParams;
  TextView toastView;
  private TextView messageTitle;
  private TextView messageText;
  FloatLayout maskLayout;
  WindowManager.LayoutParams maskParams;
  WindowManager.LayoutParams inputParams;
  private WindowManager.LayoutParams messageParams;
  SoftInputDetectingLinearLayout inputLayout;
  CustomKeyboardLayout keyboard;
  FloatLayout rootLayout;
  // Positions of icons.
  private int[] basePosition;
  int[][] sessionPositions;
  private int[][] badgePositions;// includes the menu icon
  private ObjectAnimator animator;
  Service service;
  Handler handler;
  CircleImageView collapsedPanel;
  CircleImageView expandedPanel;
  FloatImageView iconView;
  // FrameLayout.LayoutParams.
  FrameLayout.LayoutParams iconLayoutParams;
  FrameLayout.LayoutParams panelParams;
  int[] panelOrigin;
  LinearLayout messageLayout;
  WindowManager.LayoutParams iconParams;

  FloatLayout mainFloat;
  View.OnTouchListener mainTouchListener = new ActionUpTouchListener(this);
  View.OnTouchListener dragTouchListener = new DragTouchListener(this);
  List<View> floatViews;
  FrameLayout panelContainer;
  List<View> sessionViews;
  Map<Integer, View> sessionViewMap;
  WindowManager windowManager;
  private LayoutState keyboardTheme;
  private SizeCallback keyboardCallback = new FloatSizeCallback(this);
  private List<Pair<Integer, Integer>> recentPoints;
  private Timer toastTimer;
  private FloatShowTask toastTask;
  private Timer messageTimer = new Timer();
  private FloatUpdateTask messageTask;
  private Set<String> sessionNames;

  final void showMask() {
    FloatRegistryA.prepareOverlay();
    if (maskLayout == null) {
      maskLayout = new FloatLayout(service);
      maskLayout.setBackgroundColor(Color.parseColor("#cc000000"));
    }
    if (maskParams == null) {
      maskParams = new WindowManager.LayoutParams(
          matchParent,
          matchParent,
          WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
              | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
              | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
          PixelFormat.TRANSLUCENT);
      maskLayout.setLayoutParams(maskParams);
    }
    if (maskLayout.getParent() == null) {
      windowManager.addView(maskLayout, maskParams);
    } else {
      windowManager.updateViewLayout(maskLayout, maskParams);
    }
    FloatRegistryA.populateOverlay(maskLayout, new ManagerFinishCallback(this));
  }

  final void hideToast() {
    if (toastView != null && toastView.getParent() != null) {
      windowManager.removeViewImmediate(toastView);
    }
  }

  final void relayoutFloatViews() {
    for (int i = 0; i < floatViews.size(); i++) {
      // Each call pushes the same point into recentPoints, so up to four trail entries end up
      // identical. Every float view then lands on the current icon position, offset only by its
      // stack step.
      updatePositions((float) getIconX(), (float) iconParams.y);
    }
    rootLayout.post(new FloatRelayoutRunnable(this));
  }

  final void showPanel() {
    ensurePanel();
    if (panelContainer.getParent() == null) {
      panelParams.gravity = Gravity.TOP | Gravity.LEFT;
      rootLayout.addView(panelContainer, panelParams);
    }
    panelParams.leftMargin = panelOrigin[0];
    panelParams.topMargin = panelOrigin[1];
    panelParams.width = panelWidth;
    panelParams.height = panelHeight;
    panelParams.rightMargin = 0;
    if (panelContainer.getParent() != null) {
      rootLayout.updateViewLayout(panelContainer, panelParams);
    }
    panelContainer.setVisibility(View.VISIBLE);
    View firstView = floatViews.get(0);
    if (firstView != null) {
      if (firstView == iconView) {
        FloatRegistryA.openMainPanel();
      } else {
        FloatRegistryA.openSession(((Integer) firstView.getTag(-4)).intValue(), (String) firstView.getTag(-2));
      }
      for (View view : sessionViews) {
        FloatImageView sessionView = (FloatImageView) view;
        String session = (String) sessionView.getTag(-2);
        if (session != null && session.equals(currentSession)) {
          clearUnreadBadge(sessionView);
          continue;
        }
        updateUnreadBadge(sessionView);
      }
      updateTotalUnread();
    }
  }

  // moves the session view at index "from" to slot "to"; "view" takes slot "from".
  final void swapSession(int from, int to, View view) {
    if (from >= 0 && from <= sessionViews.size() - 1 && from != to) {
      View movingView = sessionViewMap.get(from);
      ValueAnimator running = (ValueAnimator) movingView.getTag(-1);
      if (running != null) {
        running.removeAllListeners();
        running.cancel();
      }
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) movingView.getLayoutParams();
      ValueAnimator moveAnimator = createMoveAnimator(movingView, layoutParams, layoutParams.leftMargin,
          layoutParams.topMargin, sessionPositions[to][0], sessionPositions[to][1]);
      movingView.setTag(Integer.valueOf(to));
      movingView.setTag(-1, moveAnimator);
      moveAnimator.start();
      sessionViewMap.remove(Integer.valueOf(to));
      sessionViewMap.remove(Integer.valueOf(from));
      sessionViewMap.put(to, movingView);
      sessionViewMap.put(from, view);
      view.setTag(Integer.valueOf(from));
    }
  }

  final void showEntryIcon() {
    View view = getEntryIcon();
    if (view.getParent() == null) {
      rootLayout.addView(view, getEntryIconParams());
    }
    view.setVisibility(View.VISIBLE);
  }

  final void hideMessage() {
    if (messageLayout != null && messageLayout.getParent() != null) {
      messageLayout.setVisibility(View.GONE);
    }
  }

  final void hideMask() {
    if (maskLayout.getParent() != null) {
      windowManager.removeViewImmediate(maskLayout);
    }
    // The float views go back into the collapsed float and the input window is hidden only when
    // the menu is collapsed.
    if (state == stateCollapsed) {
      attachSessionsToFloat();
      hideInputPanel();
    }
  }

  final void enableDrag() {
    // Drag listeners are attached only in the dragging state.
    if (state == stateDragging) {
      iconView.setOnTouchListener(dragTouchListener);
      for (View view : sessionViews) {
        view.setOnTouchListener(dragTouchListener);
      }
    }
  }

  // index of the session slot at the given y, or fallback when none matches.
  final int findSessionIndex(int y, int fallback) {
    int index = 0;
    if (y >= 0 && sessionViews.size() > 1) {
      if (y > sessionPositions[sessionViews.size() - 1][1]) {
        return sessionViews.size() - 1;
      }
      if (y < sessionPositions[0][1]) {
        return index;
      }
      // Only interior slots are tested here; the first and last were handled above.
      for (index = 1; index < sessionViews.size() - 1; index++) {
        if (sessionPositions[index - 1][1] < y && y < sessionPositions[index + 1][1]) {
          return index;
        }
      }
    }
    return fallback;
  }

  final void moveExpandedPanel(float x, float y) {
    View view = getExpandedPanel();
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
    // entryHalf is half the size gap between the large and normal entry circles, (184 - 88) / 2 =
    // 48 at density 2. The large circle is centred on an icon whose top-left is (x, y).
    layoutParams.leftMargin = (int) x - entryHalf;
    layoutParams.topMargin = (int) y - entryHalf;
    if (view.getParent() != null) {
      rootLayout.updateViewLayout(view, layoutParams);
    }
  }

  final void chooseFirst() {
    for (int i = 0; i < floatViews.size(); i++) {
      FloatImageView view = (FloatImageView) floatViews.get(i);
      if (i == 0) {
        view.setChosen(true);
      } else {
        view.setChosen(false);
      }
    }
  }

  static boolean hasPendingItems() {
    return FloatRegistryA.getPendingCount() > 0;
  }

  final boolean onBackKey() {
    // The back key is always consumed. When the registry does not handle it, it acts like a click
    // on the menu icon.
    if (!FloatRegistryA.interceptBack()) {
      onMainClick();
    }
    return true;
  }

  protected FloatWindowManager2(Service service) {
    this.service = service;
    FloatLogger.verbose(TAG, "init");
    // initialized is still false when the constructor runs, so this block always runs once per
    // instance.
    if (!initialized) {
      handler = new Handler(Looper.getMainLooper());
      if (windowManager == null) {
        windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
      }
      titleTextSize = service.getResources().getDimensionPixelOffset(R.dimen.float_text_medium_size);
      smallTextSize = service.getResources().getDimensionPixelOffset(R.dimen.float_text_small_size);
      density = service.getResources().getDisplayMetrics().density;
      iconMargin = (int) (4 * density);

      leftMargin = dpToPx(16);
      topMargin = dpToPx(24);
      rightMargin = dpToPx(16);
      bottomMargin = dpToPx(16);
      gapTop = dpToPx(16);
      gapBottom = dpToPx(80);

      int resourceId = service.getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
        statusBarHeight = service.getResources().getDimensionPixelSize(resourceId);
      }

      iconSize = dpToPx(88);
      panelSize = dpToPx(480);
      // Shift binds looser than minus, so this is (panelSize - iconSize) / 2. At density 2, dpToPx
      // gives 480 and 88, so panelHalf is 196.
      panelHalf = panelSize - iconSize >> 1;
      iconPadding = dpToPx(2);
      iconOffset = 0;
      iconInset = dpToPx(2);
      iconBorder = dpToPx(2);
      smallIconSize = dpToPx(26);

      entrySize = dpToPx(88);
      entryLargeSize = dpToPx(184);
      entryHalf = entryLargeSize - entrySize >> 1;
      entryOffsetA = dpToPx(96);
      entryOffsetB = dpToPx(192);
      entryMarginX = dpToPx(18);
      entryMarginY = dpToPx(40);


      basePosition = new int[2];

      basePosition[0] = leftMargin;
      basePosition[1] = topMargin + statusBarHeight;
      sessionPositions = new int[maxSessions][2];
      badgePositions = new int[maxSessions + 1][2];
      panelOrigin = new int[2];
      // initialize positions
      updateScreenMetrics();

      sessionViews = new ArrayList<View>(maxSessions);
      recentPoints = new ArrayList<Pair<Integer, Integer>>(maxSessions);
      floatViews = new ArrayList<View>();
      sessionViewMap = new HashMap<Integer, View>(maxSessions);
      sessionNames = new HashSet<String>(maxSessions);

      // Main Float
      mainFloat = new FloatLayout(service);
      mainFloat.setBackgroundColor(Color.TRANSPARENT);

      if (iconParams == null) {
        // The window is |hiddenOffsetX| px wider than the icon and starts that far left of the
        // screen edge. getIconX and clampPosition convert between the two coordinates.
        iconParams = new WindowManager.LayoutParams(
            iconSize + Math.abs(hiddenOffsetX),
            iconSize,
            WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
            WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSPARENT);

        iconParams.x = hiddenOffsetX;
        iconParams.y = statusBarHeight;
        iconParams.gravity = Gravity.TOP | Gravity.LEFT;
      }

      mainFloat.setOnTouchListener(dragTouchListener);

      // Input Panel
      if (inputParams == null) {
        inputParams = new WindowManager.LayoutParams(
            matchParent,
            matchParent,
            WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
      }

      rootLayout = new FloatLayout(service);
      rootLayout.setBackgroundColor(Color.TRANSPARENT);

      if (inputParams == null) {
        inputParams.gravity = Gravity.TOP | Gravity.LEFT;
        inputParams.x = 100000;
        inputParams.y = 0;
        inputParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
      }

      if (keyboardTheme == null) {
        keyboardTheme = new LayoutState(service.getResources());
      }

      keyboard = new CustomKeyboardLayout(service);
      keyboard.listener = keyboardCallback;
      keyboard.setBackgroundColor(Color.TRANSPARENT);
      keyboard.layoutState = keyboardTheme;

      inputLayout = new SoftInputDetectingLinearLayout(service);
      inputLayout.layoutState = keyboardTheme;
      inputLayout.setOrientation(LinearLayout.VERTICAL);
      inputLayout.setOnKeyListener(new FloatKeyListener(this));

      // Panel
      FrameLayout.LayoutParams params;
      View collapsedPanel = getCollapsedPanel();
      collapsedPanel.setVisibility(View.GONE);
      params = new FrameLayout.LayoutParams(panelSize, panelSize);
      params.gravity = Gravity.TOP | Gravity.LEFT;
      rootLayout.addView(collapsedPanel, params);

      View expandedPanel = getExpandedPanel();
      expandedPanel.setVisibility(View.GONE);
      params = new FrameLayout.LayoutParams(entryLargeSize, entryLargeSize);
      params.gravity = Gravity.TOP | Gravity.LEFT;
      rootLayout.addView(expandedPanel, params);

      inputLayout.setVisibility(View.VISIBLE);

      // Menu Icon
      iconView = createSessionView(service, 1);
      // This int is boxed into the plain tag, so the menu icon's slot index reads as -1. That
      // matches selectedIndex == -1, which means the menu is chosen in updateChosen,
      // updateIconPosition and onSessionClick.
      iconView.setTag(-1);
      iconView.setImageResource(R.drawable.icon_float_menu);
      if (iconLayoutParams == null) {
        iconLayoutParams = createIconParams();

        iconLayoutParams.topMargin = 0;
        iconLayoutParams.leftMargin = 0;
        iconLayoutParams.rightMargin = 0;
        iconLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        iconView.setLayoutParams(iconLayoutParams);
      }

      int layoutId = FloatRegistryA.getEntryLayoutId();
      if (layoutId != 0) {
        entryView = LayoutInflater.from(service).inflate(layoutId, null);
        entryView.setBackgroundColor(Color.TRANSPARENT);

        if (entryParams == null) {
          entryParams = new WindowManager.LayoutParams(
              wrapContent,
              wrapContent,
              WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
              WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                  | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              PixelFormat.TRANSLUCENT);
          entryParams.y = dpToPx(104);
          entryParams.gravity = Gravity.TOP | Gravity.RIGHT;
          entryView.setLayoutParams(entryParams);
        }

        entryView.setOnTouchListener(dragTouchListener);
      }
      floatViews.add(iconView);
      floatViews.addAll(sessionViews);
      bringSessionsToFront();

      state = stateCollapsed;
      initialized = true;
    }
  }

  /**
   * Drops animators, touch listeners and child views so a later construction starts without
   * leftovers; initialized is cleared last.
   */
  final void release() {
    if (animator != null) {
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
    if (sessionViews != null) {
      for (View view : sessionViews) {
        view.setOnTouchListener(null);
      }
    }
    if (iconView != null) {
      iconView.setOnTouchListener(null);
    }
    if (keyboard != null) {
      keyboard.listener = null;
    }
    if (rootLayout != null) {
      rootLayout.removeAllViews();
    }
    if (panelContainer != null) {
      panelContainer.removeAllViews();
    }
    if (messageLayout != null) {
      messageLayout.removeAllViews();
    }
    initialized = false;
  }

  protected final void addSession(String session, int sessionType) {
    boolean found = false;
    for (int i = 0; i < sessionViews.size(); i++) {
      FloatImageView floatImageView = (FloatImageView) sessionViews.get(i);
      String tagSession = (String) floatImageView.getTag(-2);
      if (tagSession != null && tagSession.equals(session)) {
        selectedIndex = (Integer) floatImageView.getTag();
        clearUnreadBadge(floatImageView);
        updateChosen(selectedIndex);
        found = true;
        break;
      }
    }
    if (found) {
      // The search above only sets selectedIndex when a matching view is found, from that view's
      // slot tag.
      if (selectedIndex < -1) {
        selectedIndex = 0;
      }

      showSessionPanel(session, sessionType);
    } else {
      selectedIndex = 0;
      FloatLogger.debug(TAG, "addSession %s %d", session, sessionType);

      iconView.setOnTouchListener(null);
      // All slots are full, so an idle view (canInteract) is reused in place: its old name and
      // badge are dropped before the new session is bound.
      if (sessionViews.size() >= maxSessions) {
        int k = -1;
        // look up an idle session view to reuse.
        for (int index = 0; index < sessionViews.size(); index++) {
          if (((FloatImageView) sessionViews.get(index)).canInteract()) {
            k = index;
            break;
          }
        }
        FloatImageView oldFloatImageView = (FloatImageView) sessionViews.get(k);
        String oldSession = (String) oldFloatImageView.getTag(-2);
        sessionNames.remove(oldSession);
        clearUnreadBadge(oldFloatImageView);
        clearTouchListeners();
        sessionNames.add(session);
        initSessionView(oldFloatImageView, session, sessionType);
        applySessionStyle(oldFloatImageView, session);
        attachSessionView(oldFloatImageView, session, k);

        if (k < 0) {
          k = 0;
        }

        selectedIndex = k;
        showSessionPanel(session, sessionType);
      } else {
        sessionNames.add(session);
        FloatImageView newFloatImageView = createSessionView(service, 0);
        newFloatImageView.setLayoutParams(createIconParams());
        initSessionView(newFloatImageView, session, sessionType);
        if (state == stateDragging) {
          sessionViewMap.clear();
          // Existing views shift one slot down (tag + 1) to free slot 0 for the new view. This
          // branch runs only while fewer than maxSessions views exist, so tag + 1 stays inside
          // sessionPositions.
          List<Animator> animators = new ArrayList<Animator>(2);
          // Walks from the last view up to the first, renumbering each slot before the new view
          // takes slot 0.
          for (int idx1 = sessionViews.size() - 1; idx1 >= 0; idx1--) {
            View sessionView = sessionViews.get(idx1);
            int tag = ((Integer) sessionView.getTag()).intValue() + 1;
            sessionView.setTag(tag);
            sessionView.setOnTouchListener(null);
            sessionView.bringToFront();
            sessionViewMap.put(tag, sessionView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sessionView.getLayoutParams();
            ValueAnimator valueAnimator = createMoveAnimator(sessionView, layoutParams,
                layoutParams.leftMargin, layoutParams.topMargin,
                sessionPositions[tag][0], sessionPositions[tag][1]);
            animators.add(valueAnimator);
          }

          newFloatImageView.setTag(Integer.valueOf(0));
          sessionViews.add(0, newFloatImageView);
          selectedIndex = 0;
          sessionViewMap.put(0, newFloatImageView);
          updateChosen(selectedIndex);
          playAnimators(animators, new SessionAddEndCallback(this, session));
        } else {
          // MIN_VALUE marks a view that holds no slot in the dragging layout.
          // removeSessionInternal treats a negative tag as not placed.
          newFloatImageView.setTag(Integer.MIN_VALUE);
          bindSessionIcon(newFloatImageView, session);
          sessionViews.add(0, newFloatImageView);
          floatViews.add(0, newFloatImageView);
          selectedIndex = 0;
          attachSessionsToFloat();
        }
        showSessionPanel(session, sessionType);
        applySessionStyle(newFloatImageView, session);
      }
    }

    updateTotalUnread();
    lastSession = currentSession;
    lastSessionType = currentSessionType;
    currentSession = session;
    currentSessionType = sessionType;

    if (state == stateDragging) {
      updateIconPosition();
    }
  }

  protected final void showToast(String text) {
    showToast(text, messageDuration);
  }

  protected final void removeSession(String session) {
    removeSessionInternal(session);
  }

  protected final void removeSessionsByType(int type) {
    FloatLogger.debug(TAG, "removeAllSessionByType %d", type);
    List sessionList = new ArrayList();
    for (View view : sessionViews) {
      int id = ((Integer) view.getTag(-4)).intValue();
      if (id == type) {
        sessionList.add((String) view.getTag(-2));
      }
    }
    if (!sessionList.isEmpty()) {
      // Names are collected first because removeSessionInternal edits sessionViews, which cannot
      // change while it is being iterated.
      for (Iterator sessionIterator = sessionList.iterator(); sessionIterator.hasNext();) {
        String session = (String) sessionIterator.next();
        removeSessionInternal(session);
      }

    }
  }

  protected final void showMessage(String title, String session, String username, String message, boolean onlyCurrent, int action) {
    if (attached) {
      if (state == stateDragging) {
        // While dragging, the open session gets no popup. Other sessions get their badges
        // refreshed, and action 1 stops after the badge update.
        if (session.equals(currentSession)) {
          return;
        }

        updateTotalUnread();
        if (sessionNames.contains(session)) {
          for (int i = 0; i < sessionViews.size(); i++) {
            FloatImageView floatImageView = (FloatImageView) sessionViews.get(i);
            String viewSession = (String) floatImageView.getTag(-2);
            if (viewSession.equals(session)) {
              updateUnreadBadge(floatImageView);
              break;
            }
          }

        }
        if (action == 1) {
          return;
        }
      }
      if (!onlyCurrent || session.equals(currentSession)) {
        messageShowing = true;

        String text;
        int style;
        // For the open session, a title is dropped and the name prefix used instead. With no
        // title, the bare message is shown in style 1 and the whole text gets the message styling.
        if (session.equals(currentSession)) {
          if (title != null) {
            title = null;
            text = "[" + username + "]" + "说: " + message;
            style = 2;
          } else {
            text = message;
            style = 1;
          }
        } else {
          text = "[" + username + "]" + "说: " + message;
          style = (title != null && title.length() > 0) ? 2 : 3;
        }
        SpannableString spannable = FloatRegistryA.buildMessageText(service, text, titleTextSize + iconMargin,
            text.length() - message.length());
        int tstart = 0;// start index of text in this spannableString
        switch (style) {
          case 1:
            break;
          default:
            // The prefix "[" + username + "]" is username.length() + 2 characters, so the span
            // covers exactly the bracketed name.
            int len = username.length() + 2 + tstart;
            spannable.setSpan(new AbsoluteSizeSpan(titleTextSize), tstart, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(sessionTextColor), tstart, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), tstart, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tstart = len;
            break;
        }
        int mstart = tstart;
        int mend = spannable.length();
        spannable.setSpan(new AbsoluteSizeSpan(titleTextSize), mstart, mend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), mstart, mend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), mstart, mend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int sx, sy;
        if (action == 2) {
          if (state == stateDragging) {
            sx = basePosition[0];
            sy = basePosition[1];
          } else {
            sx = getIconX();
            sy = iconParams.y;
          }
        } else {
          sx = getIconX();
          sy = iconParams.y;
        }

        if (messageLayout == null) {
            messageLayout = new LinearLayout(service);
            messageLayout.setBackgroundResource(FloatRegistryA.getMessageBackground());
            messageLayout.setOrientation(LinearLayout.VERTICAL);
            messageLayout.setGravity(Gravity.CENTER_VERTICAL);
            messageLayout.setMinimumHeight(messageMinHeight);
            int paddingH = dpToPx(24);
            messageLayout.setPadding(paddingH, 0, paddingH, 0);
            messageTitle = new TextView(service);
            messageTitle.setMaxWidth(messageMaxWidth);
            messageTitle.setEllipsize(TextUtils.TruncateAt.END);
            messageTitle.setTextColor(Color.parseColor("#FECB7B"));
            messageTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            messageTitle.setTypeface(messageTitle.getTypeface(), Typeface.BOLD);
            messageTitle.getPaint().setFakeBoldText(true);
            messageTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            messageTitle.setLines(1);

            messageText = new TextView(service);
            messageText.setMaxWidth(messageMaxWidth);
            messageText.setMinHeight(dpToPx(64));
            messageText.setEllipsize(TextUtils.TruncateAt.END);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            messageText.setLines(1);
            messageLayout.addView(messageTitle);
            messageLayout.addView(messageText);
            messageParams = new WindowManager.LayoutParams(
                wrapContent,
                messageMinHeight,
                WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
            messageLayout.setLayoutParams(messageParams);
        }
        messageLayout.setVisibility(View.INVISIBLE);
        messageTitle.setMaxWidth(messageMaxWidth);
        messageText.setMaxWidth(messageMaxWidth);
        if (messageLayout.getParent() == null) {
          messageParams.gravity = Gravity.TOP | Gravity.LEFT;
          messageParams.x = 0;
          messageParams.y = 100;
          windowManager.addView(messageLayout, messageParams);
        } else {
          WindowManager.LayoutParams params = (WindowManager.LayoutParams) messageLayout.getLayoutParams();
          params.x = 0;
          params.y = 100;
          windowManager.updateViewLayout(messageLayout, params);
        }

        if (title != null && title.length() != 0) {
          messageTitle.setVisibility(View.VISIBLE);
          messageTitle.setText("[" + title + "]");
        } else {
          messageTitle.setVisibility(View.GONE);
        }

        messageText.setText(spannable);
        // An unspecified measure gives the natural size needed for positioning. The layout stays
        // INVISIBLE until it has moved, so it never flashes at the old spot.
        messageLayout.measure(0, 0);
        LinearLayout tmpLayout = messageLayout;
        WindowManager.LayoutParams tmpParams = (WindowManager.LayoutParams) messageLayout.getLayoutParams();
        if (tmpLayout != null) {
          int pos;
          int px;
          // The screen is split into thirds by the icon's x. In the left third the message goes to
          // the icon's right, in the middle third it is centred over or under the icon, in the
          // right third it goes to the icon's left. For width 1080 the breaks are at 360 and 720.
          if (sx <= screenWidth / 3) {
            pos = 2;
            px = sx + iconSize;
          } else if (sx <= (screenWidth / 3 << 1)) {
            pos = 4;
            px = sx - (tmpLayout.getMeasuredWidth() >> 1) + (iconSize >> 1);
          } else {
            pos = 6;
            px = sx - tmpLayout.getMeasuredWidth();
          }

          int py;
          if (pos == 4) {
            if (sy <= screenHeight >> 1) {
              py = sy + iconSize;
            } else {
              py = sy - tmpLayout.getMeasuredHeight();
            }
          } else {
            // Centres the message vertically on the icon: an icon of 88 and a message of 60 give
            // py = sy + 14.
            int dy = iconSize - tmpLayout.getMeasuredHeight();
            py = sy + (dy >> 1);
          }
          tmpParams.x = px;
          tmpParams.y = py;
        }

        if (messageLayout.getParent() != null) {
          windowManager.updateViewLayout(messageLayout, messageLayout.getLayoutParams());
        }

        messageLayout.setVisibility(View.VISIBLE);
        if (messageTask != null) {
          messageTask.cancel();
          messageTask = null;
        }
        if (messageTimer != null) {
          messageTimer.cancel();
          messageTimer.purge();
          messageTimer = null;
        }
        // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is made for every
        // message. Any earlier pending task is cancelled first, so only the newest message's task
        // runs, 4000 ms later.
        messageTimer = new Timer();
        messageTask = new FloatUpdateTask(this, (byte) 0);
        messageTimer.schedule(messageTask, 4000L);
      }
    }
  }

  protected final void attachMainFloat() {
    if (!attached) {
      FloatLogger.info(TAG, "mHasMainFloatAttachToWindow = " + attached);
      attached = true;
      attachMainFloatDelayed();
    }
    FloatLogger.info(TAG, "mCurrentStatus = " + state);
    // Opening while collapsed moves the float views from the small float window into rootLayout,
    // then animates them to their slots.
    if (state == stateCollapsed) {
      showInputPanel();
      attachSessionsToPanel();
      showSessions();
      collapseMenu();
    }
  }

  final void ensurePanel() {
    if (panelContainer == null) {
      panelContainer = new FrameLayout(service);
      FloatRegistryA.populatePanel(panelContainer, rootLayout);
    }
    if (panelParams == null) {
      panelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight);
    }
  }

  protected final void attachMainFloatDelayed() {
    attached = true;
    // Posts to the service's main looper 500 ms later, after attached has been set so a repeat
    // call does not post again.
    Handler handler = new Handler(service.getMainLooper());
    Runnable runnable = new AttachRunnable(this);
    handler.postDelayed(runnable, 500L);
  }

  protected final void detachMainFloat() {
    FloatLogger.verbose(TAG, "detachMainFloatFromWindow: " + attached);
    if (attached) {
      attached = false;
      FloatLogger.info(TAG, "detachMainFloatFromWindow, reset state");
      FloatSdkInitializer.beforeDetach();
      // 0 is View.VISIBLE.
      if (getExpandedPanel().getVisibility() == View.VISIBLE) {
        getExpandedPanel().setVisibility(View.GONE);
        getExpandedPanel().startAnimation(3, null);
      }

      if (getCollapsedPanel().getVisibility() == View.VISIBLE) {
        getCollapsedPanel().setVisibility(View.GONE);
        getCollapsedPanel().startAnimation(3, null);
      }


      // Timers and tasks are cancelled and nulled before the windows are removed. showMessage and
      // showToast create fresh ones on the next use.
      if (messageTask != null) {
        messageTask.cancel();
        messageTask = null;
      }

      if (messageTimer != null) {
        messageTimer.cancel();
        messageTimer.purge();
        messageTimer = null;
      }

      if (toastTask != null) {
        toastTask.cancel();
        toastTask = null;
      }

      if (toastTimer != null) {
        toastTimer.cancel();
        toastTimer.purge();
        toastTimer = null;
      }

      if (inputLayout != null) {
        inputLayout.setVisibility(View.GONE);
        if (inputLayout.getParent() != null) {
          windowManager.removeView(inputLayout);
        }
        inputLayout.removeAllViews();
      }
      if (messageLayout != null && messageLayout.getParent() != null) {
        messageLayout.setVisibility(View.GONE);
        windowManager.removeView(messageLayout);
      }
      if (mainFloat != null && mainFloat.getParent() != null) {
        mainFloat.setVisibility(View.GONE);
        windowManager.removeView(mainFloat);
      }
      if (toastView != null && toastView.getParent() != null) {
        windowManager.removeView(toastView);
      }

      if (entryView != null && entryView.getParent() != null) {
        windowManager.removeView(entryView);
      }

      FloatSdkInitializer.afterDetach();
    }
  }

  final void onMainClick() {
    int type;
    if (selectedIndex == -1) {
      type = modeSingle;
    }
    else {
      type = modeDouble;
      View tmpView = sessionViews.remove(selectedIndex);
      sessionViews.add(0, tmpView);
    }
    
    relayoutSessions(type);
  }

  final void resetSessionIcons() {
    int k = floatViews.size();
    for (int i = 0; i < k; i++) {
      ((FloatImageView) floatViews.get(i)).setIdle();
    }
  }

  final void collapseMenu() {
    mainFloat.setOnTouchListener(null);
    messageShowing = false;
    resetSessionIcons();
    List<Animator> animators = new ArrayList<Animator>(4);
    Animator moveToCollapsedPosition = createMoveAnimator(iconView, iconLayoutParams,
        iconLayoutParams.leftMargin, iconLayoutParams.topMargin, basePosition[0], basePosition[1]);
    animators.add(moveToCollapsedPosition);

    for (int i = 0; i < sessionViews.size(); i++) {
      View sessionView = sessionViews.get(i);
      FrameLayout.LayoutParams tmpLayoutParams = (FrameLayout.LayoutParams) sessionView.getLayoutParams();
      Animator moveToInitPosition = createMoveAnimator(sessionView, tmpLayoutParams, tmpLayoutParams.leftMargin,
          tmpLayoutParams.topMargin, sessionPositions[i][0], sessionPositions[i][1]);
      animators.add(moveToInitPosition);
    }

    clearTouchListeners();
    // 4 is none of the three named states. While the animation plays, every collapsed, expanded or
    // dragging check fails.
    state = 4;
    // the views reach the menu's slots: the panel opens beside them
    playAnimators(animators, new DragModeCallback(this));
  }

  private void relayoutSessions(int action) {
    if (action == modeSingle) {
      // Returning to the menu reopens the last session if it is still in the list, moving it to
      // slot 0 and switching to the two-column layout.
      if (lastSession != null && lastSession.length() != 0) {
        String newSession;
        int sortIndex;
        for (newSession = lastSession, sortIndex = 0; sortIndex < sessionViews.size(); sortIndex++) {
          if (newSession.equals(sessionViews.get(sortIndex).getTag(-2))) {
            currentSession = lastSession;
            currentSessionType = lastSessionType;
            if (sortIndex > 0) {
              View sessionMoving = sessionViews.remove(sortIndex);
              sessionViews.add(0, sessionMoving);
            }

            updateChosen(0);
            action = modeDouble;
            break;
          }
        }
      } else {
        action = modeSingle;
      }
    }

    floatViews.clear();
    int rLeft, rTop;
    // modeSingle puts the menu first with sessions stacked behind it from step 1. modeDouble puts
    // the sessions first and the menu last at step sessionViews.size().
    switch (action) {
      case modeSingle:
        floatViews.add(iconView);
        floatViews.addAll(sessionViews);
        rLeft = 1;
        rTop = 0;
        break;
      case modeDouble:
        rTop = sessionViews.size();
        floatViews.addAll(sessionViews);
        floatViews.add(iconView);
        rLeft = 0;
        break;
      default:
        return;
    }

    inputLayout.setOnTouchListener(null);
    iconView.setOnTouchListener(null);
    if (panelContainer != null) {
      panelContainer.setVisibility(View.GONE);
    }
    getEntryIcon().setVisibility(View.GONE);
    List<Animator> animators = new ArrayList<Animator>(4);
    int sessionPanelX = getIconX();
    int sessionPanelY = iconParams.y;

    for (int index = 0; index < sessionViews.size(); index++) {
      View sessionView = sessionViews.get(index);
      FrameLayout.LayoutParams tmpLayoutParams = (FrameLayout.LayoutParams) sessionView.getLayoutParams();
      Animator moveAnimator = createMoveAnimator(sessionView, tmpLayoutParams, tmpLayoutParams.leftMargin, 
          tmpLayoutParams.topMargin, sessionPanelX + (index + rLeft) * stackOffsetX, sessionPanelY);
      animators.add(moveAnimator);
      // Views in the expanded stack hold no slot, hence MIN_VALUE, and their touch listeners are
      // dropped until the animation finishes.
      sessionView.setTag(Integer.MIN_VALUE);
      sessionView.setOnTouchListener(null);
    }

    Animator moveAnimator = createMoveAnimator(iconView, iconLayoutParams, 
      iconLayoutParams.leftMargin, iconLayoutParams.topMargin, sessionPanelX + rTop * stackOffsetX, sessionPanelY);
    animators.add(moveAnimator);
    bringSessionsToFront();
    mainFloat.setOnTouchListener(null);
    state = stateExpanded;
    // the views are stacked on the ball again: they go back into its window
    playAnimators(animators, new ExitDragCallback(this));
  }

  private FloatImageView createSessionView(Context context, int type) {
    FloatImageView floatImageView = new FloatImageView(context, iconSize, iconPadding, iconOffset, iconInset, type);
    floatImageView.setIdle();
    return floatImageView;
  }

  final CircleImageView getCollapsedPanel() {
    if (collapsedPanel == null) {
      collapsedPanel = new CircleImageView(service, iconSize, panelSize);
    }
    return collapsedPanel;
  }
  final CircleImageView getExpandedPanel() {
    if (expandedPanel == null) {
      expandedPanel = new CircleImageView(service, entrySize, entryLargeSize);
      expandedPanel.setImageResource(FloatRegistryA.getExpandedPanelImage());
      // An alpha of 178 out of 255 makes the fill about 70 % opaque.
      expandedPanel.fillPaint.setARGB(178, 89, 188, 1);
      expandedPanel.showBorder = false;
    }
    return expandedPanel;
  }

  private FrameLayout.LayoutParams createIconParams() {
    return new FrameLayout.LayoutParams(iconSize, iconSize);
  }

  final ImageView getEntryIcon() {
    if (entryIcon == null) {
      entryIcon = new ImageView(service);
      entryIcon.setBackgroundColor(Color.TRANSPARENT);
      entryIcon.setImageResource(FloatRegistryA.getEntryIconImage());
    }
    return entryIcon;
  }

  final FrameLayout.LayoutParams getEntryIconParams() {
    if (entryIconParams == null) {
      // The entry badge is entryMarginX wide and entryMarginY tall; updateIconPosition positions
      // it by margins.
      entryIconParams = new FrameLayout.LayoutParams(entryMarginX, entryMarginY);
      entryIconParams.gravity = Gravity.TOP | Gravity.LEFT;
    }
    return entryIconParams;
  }

  protected final void showToastRes(int resId, long duration) {
    Resources resources = service.getResources();
    String text = resources.getString(resId);
    showToast(text, duration);
  }

  protected final void showToast(String text, long duration) {
    // Drops every pending callback and message on the shared main-thread handler, not only toast
    // work.
    handler.removeCallbacksAndMessages(null);
    if (toastTask != null) {
      toastTask.cancel();
      toastTask = null;
    }
    if (toastTimer != null) {
      toastTimer.cancel();
      toastTimer.purge();
      toastTimer = null;
    }
    if (toastView == null) {
      toastView = new TextView(service);
      toastView.setBackgroundResource(FloatRegistryA.getToastBackground());
      toastView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloatConfig.getInstance().textSize);
      toastView.setTextColor(Color.WHITE);
      int padding = dpToPx(16);
      toastView.setPadding(padding, padding, padding, padding);
    }

    toastView.setVisibility(View.INVISIBLE);
    if (toastView.getParent() == null) {
      windowManager.addView(toastView,
          new WindowManager.LayoutParams(wrapContent, wrapContent,
              WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
              WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                  | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                  | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              PixelFormat.TRANSPARENT));
    }

    toastView.setText(text);
    toastView.measure(0, 0);
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) toastView.getLayoutParams();
    // Shift binds looser than minus, so this centres the toast: (1080 - 400) >> 1 = 340.
    params.x = screenWidth - toastView.getMeasuredWidth() >> 1;
    params.y = screenHeight - toastView.getMeasuredHeight() - dpToPx(80);
    params.gravity = Gravity.TOP | Gravity.LEFT;
    if (toastView.getParent() != null) {
      windowManager.updateViewLayout(toastView, params);
    }
    toastView.setVisibility(View.VISIBLE);
    // A duration of 0 schedules no timer, so the toast stays until hideToast removes it.
    if (duration != 0L) {
      toastTimer = new Timer();
      toastTask = new FloatShowTask(this, (byte) 0);
      toastTimer.schedule(toastTask, duration);
    }
  }


  private void measureEntryWidth() {
    // The width is measured once, after the first add, and cached. It stays 0 when entryView is
    // null.
    if (entryView != null && entryWidth == 0) {
      entryView.measure(0, 0);
      entryWidth = entryView.getMeasuredWidth();
    }
  }

  protected final void showEntry() {
    if (entryView != null) {
      entryView.setVisibility(View.INVISIBLE);
      if (entryView.getParent() == null) {
        windowManager.addView(entryView, entryParams);
        measureEntryWidth();
      }
      entryParams.x = dpToPx(16);
      windowManager.updateViewLayout(entryView, entryParams);
      FloatLogger.debug(TAG, "showEntry mEntryLayoutWidth  = %d", entryWidth);
      entryView.setVisibility(View.VISIBLE);
    }
  }

  protected final void showEntryCovered() {
    if (entryView != null) {
      entryView.setVisibility(View.INVISIBLE);
      if (entryView.getParent() == null) {
        windowManager.addView(entryView, entryParams);
        measureEntryWidth();
      }
      // With Gravity.RIGHT, x counts in from the right edge. A negative x pushes the entry past
      // that edge, leaving dpToPx(40) px of it visible.
      entryParams.x = -entryWidth + dpToPx(40);
      windowManager.updateViewLayout(entryView, entryParams);
      FloatLogger.debug(TAG, "showEntryCovered mEntryLayoutWidth  = %d", entryWidth);
      entryView.setVisibility(View.VISIBLE);
    }
  }

  protected final void hideEntry() {
    if (entryView != null && entryView.getParent() != null) {
      windowManager.removeViewImmediate(entryView);
    }
  }

  private void bringSessionsToFront() {
    if (floatViews == null || floatViews.size() == 0) {
      return;
    }
    // Bringing views forward from last to first leaves floatViews[0] on top.
    for (int i = floatViews.size() - 1; i >= 0; i--) {
      View floatView = floatViews.get(i);
      floatView.bringToFront();
    }

  }

  void updatePositions(float x, float y) {
    int left = (int) x;
    int top = (int) y;
    Pair point = new Pair(Integer.valueOf(left), Integer.valueOf(top));
    if (recentPoints.size() == 0) {
      recentPoints.add(point);
    } else {
      // recentPoints never holds more than four points, newest first. The view at index i follows
      // the point from i calls ago, which makes a trailing stack effect while dragging.
      if (recentPoints.size() >= 4) {
        recentPoints.remove(3);
      }
      recentPoints.add(0, point);
    }

    for (int idx = 0; idx < recentPoints.size(); idx++) {
      Pair pair1 = (Pair) recentPoints.get(idx);
      int x1 = ((Integer) pair1.first).intValue();
      int y1 = ((Integer) pair1.second).intValue();
      if (idx < floatViews.size()) {
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) floatViews.get(idx).getLayoutParams();
        layoutParams1.rightMargin = 0;
        // Each deeper view sits stackOffsetX (-2) px further left: index 2 at x - 4.
        layoutParams1.leftMargin = x1 + idx * stackOffsetX;
        layoutParams1.topMargin = y1;
        layoutParams1.gravity = Gravity.TOP | Gravity.LEFT;
      }
    }

    rootLayout.requestLayout();
    clampPosition(left, top);
  }

  private void showSessionPanel(String session, int sessionType) {
    ensurePanel();
    FloatRegistryA.selectSession(session, sessionType);
  }

  private void removeSessionInternal(String session) {
    View view = null;
    FloatLogger.debug(TAG, "removeSession %s", session);
    FloatLogger.debug(TAG, "removeViewBySession %s", session);
    if (session != null && session.length() != 0) {
      int tmpIndex = -1;
      for(int i = 0; i < sessionViews.size(); i++) {
        view = sessionViews.get(i);
        String curSession = (String) view.getTag(-2);
        if (session.equals(curSession)) {
          tmpIndex = i;
          break;
        }
      }

      if (tmpIndex != -1) {
        sessionViews.remove(tmpIndex);
        floatViews.remove(view);
      } else {
        view = null;
      }
      if (!floatViews.isEmpty()) {
        floatViews.get(0).setVisibility(View.VISIBLE);
      }
    }
    if (view == null) {
      FloatLogger.info(TAG, "[%s] not in current session", session);
      return;
    }

    sessionNames.remove(session);
    int curIndex = ((Integer) view.getTag()).intValue();
    if (state == stateDragging) {
      // A negative tag means the view held no slot, so there is nothing to close up or animate.
      if (curIndex < 0) {
        FloatLogger.info(TAG, "removed v tag invalid %d", curIndex);
        return;
      }
      List animators = new ArrayList(2);
      for (int index = 0; index < sessionViews.size(); index++) {
        View sessionView = sessionViews.get(index);
        sessionView.setOnTouchListener(null);
        sessionView.bringToFront();
        // Only views at or below the removed slot move up one slot. Views above it keep their
        // positions.
        if (index >= curIndex) {
          sessionView.setTag(Integer.valueOf(index));

          sessionViewMap.remove(Integer.valueOf(((Integer)sessionView.getTag()).intValue()));
          sessionViewMap.put(Integer.valueOf(index), sessionView);
          ViewGroup.LayoutParams params = sessionView.getLayoutParams();
          ValueAnimator animator = createMoveAnimator(sessionView, (FrameLayout.LayoutParams)params, 
              ((FrameLayout.LayoutParams) params).leftMargin, 
              ((FrameLayout.LayoutParams) params).topMargin, 
              sessionPositions[index][0], 
              sessionPositions[index][1]);
          animators.add(animator);
        }
      }
      
      ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, 
          PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F), 
          PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F));
      animators.add(animator);
      playAnimators(animators, new ViewRemover(this, view));
    }
    else {
      if (view.getParent() != null) {
        ((ViewGroup)view.getParent()).removeView(view);
      }
      rootLayout.requestLayout();
      clampPosition(getIconX(), iconParams.y);
    }

    // No sessions left, or a removed view that held no slot, puts the selection back on the menu
    // icon.
    if (sessionViews.isEmpty() || curIndex < 0) {
      selectedIndex = -1;
    }

    View sessionView;
    int tmpSelectedIndex = -1;
    if (selectedIndex == -1) {
      sessionView = iconView;
      tmpSelectedIndex = -1;
    } else {
      // Shifts the selection to follow the list. Example: selected 2, removed 1, so selected
      // becomes 1. If the selected view itself was removed and it was the last, the selection
      // moves to the one before it.
      if (selectedIndex > curIndex) {
        tmpSelectedIndex = selectedIndex - 1;
      } else if (selectedIndex != curIndex || selectedIndex == 0) {
        tmpSelectedIndex = selectedIndex;
      } else {
        if (selectedIndex >= sessionViews.size() - 1) {
          tmpSelectedIndex = selectedIndex - 1;
        } else {
          tmpSelectedIndex = selectedIndex;
        }
      }
      sessionView = sessionViews.get(tmpSelectedIndex);
    }

    selectedIndex = tmpSelectedIndex;
    if (state == stateDragging) {
      // Forcing -2 means onSessionClick never sees the clicked view's index as already selected.
      // It takes the select branch (open the session, update the badge) rather than the relayout
      // branch.
      selectedIndex = -2;
      onSessionClick(sessionView);
    } else {
      floatViews.remove(view);
      if (view.getParent() != null && view.getParent() == rootLayout) {
        rootLayout.removeView(view);
      }
      rootLayout.requestLayout();
    }
    updateChosen(selectedIndex);
    updateIconPosition();
  }

  void attachSessionView(View sessionView, String session, int slot) {
    FloatImageView floatImageView = (FloatImageView) sessionView;
    bindSessionIcon(floatImageView, session);
    // The bounce-in applies only while dragging and when the view is unattached or already in
    // rootLayout.
    if (state == stateDragging 
        && (rootLayout == null || sessionView.getParent() == null || rootLayout == sessionView.getParent())) {
      floatImageView.setScaleX(0.0F);
      floatImageView.setScaleY(0.0F);
      FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) floatImageView.getLayoutParams();
      if (layoutParams1 == null) {
        layoutParams1 = createIconParams();
      }
      layoutParams1.leftMargin = this.sessionPositions[slot][0];
      layoutParams1.topMargin = this.sessionPositions[slot][1];
      layoutParams1.rightMargin = 0;
      layoutParams1.gravity = Gravity.TOP | Gravity.LEFT;
      if (floatImageView.getParent() == null) {
        rootLayout.addView(floatImageView, layoutParams1);
      } else {
        rootLayout.updateViewLayout(floatImageView, layoutParams1);
      }
      ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(floatImageView, 
          PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), 
          PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f));
      animator.setInterpolator(new BounceInterpolator());
      animator.setDuration(200L);
      animator.addListener(new SessionTouchResetListener(this));
      animator.start();
    }
  }

  /**
   * Keeps at least half of the icon on screen. With iconSize 88 and screenWidth 1080, x is held to
   * [-44, 1036]. In portrait (orientation 1), top stays no higher than statusBarHeight - 44.
   */
  void clampPosition(int x, int y) {
    int halfWidth = iconSize >> 1;
    int left = Math.max(Math.min(x, screenWidth - halfWidth), -halfWidth);
    int top = y;
    int halfHeight = iconSize >> 1;
    top = Math.min(top, screenHeight - halfHeight);
    if (orientation == 1) {
      top = Math.max(top, statusBarHeight - halfHeight);
    } else {
      top = Math.max(top, -halfHeight);
    }
    // The stored x is shifted by hiddenOffsetX; getIconX undoes the shift.
    iconParams.x = left + hiddenOffsetX;
    iconParams.y = top;
    if (mainFloat != null && mainFloat.getParent() != null) {
      windowManager.updateViewLayout(mainFloat, iconParams);
    }
  }

  final void updateInputLayout() {
    if (inputLayout != null && inputLayout.getParent() != null) {
      windowManager.updateViewLayout(inputLayout, inputParams);
    }
  }

  private void clearTouchListeners() {
    iconView.setOnTouchListener(null);
    for (View view : sessionViews) {
      view.setOnTouchListener(null);
    }
  }

  final void showInputPanel() {
    handleOrientationChange();
    inputParams.x = 0;
    inputParams.y = 0;
    inputParams.width = screenWidth;
    inputParams.height = screenHeight;
    // Clearing NOT_FOCUSABLE lets the input window receive the soft keyboard and key events again.
    inputParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    updateInputLayout();
  }

  final void hideInputPanel() {
    if (keyboard != null && keyboard.getParent() != null) {
      // The keyboard's height is set to 0 so it takes no space while the panel is hidden.
      keyboard.getLayoutParams().height = 0;
      inputLayout.updateViewLayout(keyboard, keyboard.getLayoutParams());
    }
    // x 100000 moves the input window far off screen instead of removing it. NO_LIMITS allows a
    // position outside the display, and NOT_FOCUSABLE stops it from taking keys.
    inputParams.x = 100000;
    inputParams.y = 0;
    inputParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    inputParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    updateInputLayout();
  }

  final void showSessions() {
    for (View view : floatViews) {
      view.setVisibility(View.VISIBLE);
    }
  }

  final void attachSessionsToPanel() {
    // Views are added in reverse, so index 0 is added last and ends on top.
    for (int index = floatViews.size() - 1; index >= 0; index--) {
      View sessionView = floatViews.get(index);
      if (sessionView.getParent() != null) {
        ((ViewGroup) sessionView.getParent()).removeView(sessionView);
      }
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sessionView.getLayoutParams();
      params.topMargin = iconParams.y;
      params.leftMargin = getIconX() + index * stackOffsetX;
      params.rightMargin = 0;
      params.gravity = Gravity.TOP | Gravity.LEFT;
      rootLayout.addView(sessionView);
    }
  }

  final void attachSessionsToFloat() {
    for (int index = floatViews.size() - 1; index >= 0; index--) {
      View sessionView = floatViews.get(index);
      if (sessionView.getParent() != null) {
        ((ViewGroup) sessionView.getParent()).removeView(sessionView);
      }
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sessionView.getLayoutParams();
      params.topMargin = 0;
      params.leftMargin = 0;
      params.rightMargin = index * 2;
      params.gravity = Gravity.TOP | Gravity.RIGHT;
      // Only the front view shows inside the collapsed float; the rest stay attached but
      // invisible, each nudged 2 px further in from the right.
      if (index != 0) {
        sessionView.setVisibility(View.INVISIBLE);
      } else {
        sessionView.setVisibility(View.VISIBLE);
      }
      sessionView.setOnTouchListener(null);
      mainFloat.addView(sessionView);
    }
  }

  final int getIconX() {
    // iconParams.x carries the hiddenOffsetX shift that clampPosition adds. Adding its magnitude
    // back gives the icon's visual left edge: x = -6 reads as 0.
    return iconParams.x + Math.abs(hiddenOffsetX);
  }

  void onSessionClick(View view) {
    int index = ((Integer) view.getTag()).intValue();
    int action;
    if (index == selectedIndex) {
      if (view == iconView) {
        action = modeSingle;
      } else {
        lastSession = currentSession;
        lastSessionType = currentSessionType;
        currentSession = (String) view.getTag(-2);
        currentSessionType = ((Integer) view.getTag(-4)).intValue();
        View tmpView = sessionViews.remove(index);
        sessionViews.add(0, tmpView);
        action = modeDouble;
      }
      relayoutSessions(action);
    } else {
      selectedIndex = index;
      lastSession = currentSession;
      lastSessionType = currentSessionType;
      if (view == iconView) {
        FloatRegistryA.openMainPanel();
        currentSession = null;
        currentSessionType = 0;
      } else {
        String session = (String) view.getTag(-2);
        int sessionType = ((Integer) view.getTag(-4)).intValue();
        FloatRegistryA.openSession(sessionType, session);
        currentSession = session;
        currentSessionType = sessionType;
        clearUnreadBadge((FloatImageView) view);
      }
      updateChosen(selectedIndex);
      updateIconPosition();
    }
  }

  /**
   * -1 chooses the menu icon; any other value chooses that slot, and an out-of-range value chooses
   * no session.
   */
  private void updateChosen(int index) {
    iconView.setChosen(index == -1);
    for (int idx = 0; idx < sessionViews.size(); idx++) {
      FloatImageView tmpView = (FloatImageView) sessionViews.get(idx);
      if (idx == index) {
        tmpView.setChosen(true);
      } else {
        tmpView.setChosen(false);
      }
    }
  }

  protected final void refreshSmallIcons() {
    for (View view : sessionViews) {
      String session = (String) view.getTag(-2);
      applySessionStyle((FloatImageView) view, session);
    }
  }

  private void applySessionStyle(FloatImageView view, String session) {
    view.setSmallIconSize(smallIconSize);
    FloatRegistryA.applySmallIcon(view, session);
  }

  private void initSessionView(FloatImageView view, String session, int sessionType) {
    // Only type 2 sessions get flags 6 and an icon loaded at init; other types load their icon
    // later in bindSessionIcon.
    if (sessionType == 2) {
      view.setFlags(6);
      FloatRegistryA.loadSessionIcon(service, session, sessionType, view);
    }
    view.setOnTouchListener(null);
    view.setTag(-2, session);
    view.setTag(-4, sessionType);
  }

  private void bindSessionIcon(FloatImageView view, String session) {
    int type = ((Integer) view.getTag(-4)).intValue();
    FloatRegistryA.loadSessionIcon(service, session, type, view);
  }

  final void updateIconPosition() {
    ImageView entryIcon = getEntryIcon();
    FrameLayout.LayoutParams params = getEntryIconParams();
    int idx = 0;
    // Row 0 of badgePositions belongs to the menu icon and row i + 1 to session slot i.
    // selectedIndex -1 maps to row 0.
    if (selectedIndex != -1) {
      idx = selectedIndex + 1;
    }
    params.leftMargin = badgePositions[idx][0];
    params.topMargin = badgePositions[idx][1];
    if (entryIcon.getParent() != null) {
      rootLayout.updateViewLayout(entryIcon, params);
    }
  }

  static void updateUnreadBadge(FloatImageView view) {
    if (view != null) {
      String session = (String) view.getTag(-2);
      int count = FloatRegistryA.getUnreadCount(session);
      FloatLogger.debug(TAG, "updateUnreadCount %s, %d", session, count);
      view.setSuperScriptText(count);
    }
  }

  final void updateTotalUnread() {
    if (iconView != null) {
      int totalCount = FloatRegistryA.getTotalUnreadCount();
      FloatLogger.debug(TAG, "updateTotalUnreadCount %d", totalCount);
      iconView.setSuperScriptText(totalCount);
    }
  }

  private static void clearUnreadBadge(FloatImageView view) {
    if (view != null) {
      view.setSuperScriptText(0);
    }
  }

  /**
   * "x" and "y" are holder names, not view properties. MarginUpdater receives the animated pair
   * and the params whose margins it updates.
   */
  ValueAnimator createMoveAnimator(View view, FrameLayout.LayoutParams params, int startX, int startY, int endX, int endY) {
    PropertyValuesHolder holderX = PropertyValuesHolder.ofInt("x", startX, endX);
    PropertyValuesHolder holderY = PropertyValuesHolder.ofInt("y", startY, endY);
    ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holderX, holderY);
    animator.addUpdateListener(new MarginUpdater(this, params, view));
    return animator;
  }

  /**
   * Every animator in the set runs together for 200 ms, and callback is invoked through
   * EndCallbackListener.
   */
  AnimatorSet playAnimators(Collection<? extends Animator> animators, EndCallback callback) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(200L);
    animatorSet.playTogether(new ArrayList<Animator>(animators));
    animatorSet.addListener(new EndCallbackListener(this, callback));
    animatorSet.start();
    return animatorSet;
  }

  protected final void handleOrientationChange() {
    int curOrientation = getOrientation();
    FloatLogger.verbose(TAG, "orientation = " + curOrientation + "; mLastOrientation = " + orientation);
    // Also reacts when width changes without a change in orientation, so the metrics stay current
    // either way.
    if (orientation != curOrientation || service.getResources().getDisplayMetrics().widthPixels != screenWidth) {
      FloatLogger.debug(TAG, "orientation change to %d", curOrientation);
      orientation = curOrientation;
      updateScreenMetrics();

      if (mainFloat != null) {
        if (iconParams != null) {
          // After a rotation, x and y are swapped so the icon keeps its place relative to the
          // rotated axes.
          int tmp = iconParams.x;
          iconParams.x = iconParams.y;
          iconParams.y = tmp;
          if (mainFloat.getParent() != null) {
            windowManager.updateViewLayout(mainFloat, iconParams);
          }
        }

      }

      if (rootLayout != null && inputParams != null) {
        inputParams.width = screenWidth;
        inputParams.height = screenHeight;
        int tmp = inputParams.x;
        inputParams.x = inputParams.y;
        inputParams.y = tmp;
        if (rootLayout.getParent() != null) {
          windowManager.updateViewLayout(inputLayout, inputParams);
        }

        if (panelParams != null) {
          panelParams.width = panelWidth;
          panelParams.height = panelHeight;
          panelParams.leftMargin = panelOrigin[0];
          panelParams.topMargin = panelOrigin[1];
          if (panelContainer.getParent() != null) {
            rootLayout.updateViewLayout(panelContainer, panelParams);
          }
        }
      }
    }
  }

  final int dpToPx(int dp) {
    // Converts with half the display density, truncated toward zero. At density 3.0, dpToPx(16) is
    // (int) 24.0 = 24 px; at density 1.5, dpToPx(88) is (int) 66.0 = 66.
    return (int) (dp * density * 0.5);
  }
  private void updateScreenMetrics() {
    screenWidth = service.getResources().getDisplayMetrics().widthPixels;
    screenHeight = service.getResources().getDisplayMetrics().heightPixels;

    int orien = getOrientation();
    int j, dy;
    // Landscape gives the panel the left half of the screen; portrait and square give it the full
    // width minus margins and the top two thirds.
    if (orien != Configuration.ORIENTATION_SQUARE && orien != Configuration.ORIENTATION_PORTRAIT) {
      panelOrigin[0] = entryMarginX + leftMargin + iconSize - FloatUtils.getOffsetX(service);
      panelOrigin[1] = gapTop;
      panelWidth = (screenWidth >> 1) - panelOrigin[0];
      panelHeight = screenHeight - (gapTop >> 1);
      if (FloatConfig.hasBottomInset()) {
        panelHeight -= FloatConfig.getBottomInset();
      }
      dy = gapTop + gapBottom;
      basePosition[1] = dy - (iconSize >> 1);
      basePosition[0] = leftMargin;
    } else {
      panelOrigin[0] = entryMarginX + leftMargin + iconSize - FloatUtils.getOffsetX(service);
      panelOrigin[1] = statusBarHeight + gapTop;
      panelWidth = screenWidth - panelOrigin[0] - rightMargin;
      // Example: screenHeight 1920 with panelOrigin[1] 80 gives 1280 - 80 = 1200.
      panelHeight = 2 * screenHeight / 3 - panelOrigin[1];
      dy = gapTop + gapBottom + statusBarHeight;
      basePosition[1] = dy - (iconSize >> 1);
      basePosition[0] = leftMargin;
    }

    // The badge sits at the icon's right edge, vertically centred. At density 2: y = slot y + 44 -
    // 20.
    badgePositions[0][0] = basePosition[0] + iconSize;
    badgePositions[0][1] = basePosition[1] + (iconSize >> 1) - (entryMarginY >> 1);
    for (j = 0; j < maxSessions; j++) {

      sessionPositions[j][0] = basePosition[0];
      // Slots step down by topMargin + iconSize. At density 2 that is 24 + 88 = 112, so slot 0 is
      // base + 112 and slot 1 is base + 224.
      sessionPositions[j][1] = basePosition[1] + (topMargin + iconSize) * (j + 1);

      badgePositions[j + 1][0] = basePosition[0] + iconSize;
      badgePositions[j + 1][1] = sessionPositions[j][1] + (iconSize >> 1) - (entryMarginY >> 1);
    }

    // Example at density 2, screenWidth 1080: 540 - 16 - 88 - 48 = 388 px.
    messageMaxWidth = (screenWidth >> 1) - leftMargin - iconSize - dpToPx(48);
    messageMinHeight = dpToPx(76);
    orientation = orien;
  }

  private int getOrientation() {
    Display display = windowManager.getDefaultDisplay();
    // Equal sides count as square; otherwise the shorter side decides between portrait and
    // landscape.
    return display.getWidth() == display.getHeight() ?
        Configuration.ORIENTATION_SQUARE : (display.getWidth() < display.getHeight() ?
            Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE);
  }
}
