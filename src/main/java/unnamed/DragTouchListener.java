/*
 * Drives every touch gesture on the floating views; one instance serves the main float, the icon,
 * the entry view and the session views, telling them apart by identity. ACTION_DOWN records
 * positions and, on the main float, posts a 200 ms long-press message. ACTION_MOVE chooses between
 * a plain drag past a 25-pixel slop, a session drag begun by long press, or jitter, and moves
 * views to match. ACTION_UP and ACTION_CANCEL turn the gesture into a tap, or finish the drag with
 * animations. LongPressHandler and the end callbacks read and write the flags and coordinates kept
 * here.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.rennonix.ga.fw.sdk.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DragTouchListener implements View.OnTouchListener {

    private long downTime;// 描述本次 ACTION_DOWN 的时间
    /**
     * Slop as a Manhattan distance in pixels, set to 25 in the constructor.
     */
    private final int dragThreshold;
    private final int longPressDelay;// 200ms
    private Handler handler;
    /**
     * LongPressHandler compares against the literal 252, so the two values must stay equal.
     */
    private final int MSG_LONG_PRESS;// 252

    /**
     * Icon position saved by startDrag; the drop animations aim at it and the end callbacks clamp
     * the float back to it.
     */
    int finalX;
    int finalY;
    /**
     * Shared between HideAfterAnimation and HideButtonCallback: reset on drop, then set by
     * whichever finishes first, so the clamp and relayout run once.
     */
    boolean isCancelled;
    /**
     * Icon window position at ACTION_DOWN on the main float; LongPressHandler measures the slop
     * against it.
     */
    int startX;
    int startY;
    /**
     * Set once movement passes the slop or startDrag runs; false at release means the gesture was
     * a tap.
     */
    boolean isDragStarted;
    /**
     * True only during a session drag begun by startDrag; a plain move of the float leaves it
     * false.
     */
    boolean isDragging;
    /**
     * True from main-float ACTION_DOWN until release; LongPressHandler acts only while it holds.
     */
    boolean isPressed;
    final FloatWindowManager2 manager;
    /**
     * Result of the last distance test during a session drag, read at drop to choose the ending
     * animation.
     */
    private boolean isOverTarget;

    private int downRawX;
    private int downRawY;
    private int lastRawX;
    private int lastRawY;
    /**
     * Margins a dragged session view slides back to on release; updated to the hovered slot
     * whenever two views swap.
     */
    private int childLeft;
    private int childTop;
    private int childIndex;


    DragTouchListener(FloatWindowManager2 manager) {
        this.isCancelled = false;
        this.isDragging = false;
        this.isDragStarted = false;
        this.isOverTarget = false;
        this.isPressed = false;
        this.MSG_LONG_PRESS = 252;
        this.dragThreshold = 25;
        this.longPressDelay = 200;
        this.manager = manager;
        this.childLeft = 0;
        this.childTop = 0;
        this.childIndex = -1;
        this.lastRawX = 0;
        this.lastRawY = 0;
        this.downRawX = 0;
        this.downRawY = 0;
        this.finalX = 0;
        this.finalY = 0;
        // The handler runs on the main looper, the thread touch events are delivered on, so its
        // message never runs during onTouch.
        this.handler = new LongPressHandler(this, Looper.getMainLooper());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used because the float's own window moves while dragging,
        // which would skew view-relative ones.
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                FloatLogger.debug(FloatWindowManager2.TAG, "ACTION_DOWN");
                if (view == manager.mainFloat) {
                    // 记录 ACTION_DOWN 的时间
                    downTime = SystemClock.elapsedRealtime();
                    // 标志主悬浮球被按下
                    isPressed = true;
                    startX = manager.getIconX();
                    startY = manager.iconParams.y;
                    // Clears any earlier long-press message so only this press's timer can fire.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(MSG_LONG_PRESS, longPressDelay);
                    manager.hideToast();
                    manager.showInputPanel();
                    manager.attachSessionsToPanel();

                } else if (!(view == manager.entryView || view == manager.iconView)) {
                    // 副悬浮球按下时获取当前位置
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Any view other than the main float, entry view or icon is a session view;
                    // its current margins become the slot it returns to.
                    childLeft = lp.leftMargin;
                    childTop = lp.topMargin;
                    // 获取索引
                    childIndex = (Integer) view.getTag();
                    // 放在顶层
                    view.bringToFront();
                }

                lastRawX = x;
                lastRawY = y;
                downRawX = x;
                downRawY = y;
                // Both flags are reset per gesture so the decision in ACTION_MOVE starts over.
                isDragStarted = false;
                isDragging = false;
                return true;

            // ACTION_OUTSIDE falls through into default: it is logged and not consumed.
            case MotionEvent.ACTION_OUTSIDE:
                if (view == manager.mainFloat) {
                    FloatLogger.warn(FloatWindowManager2.TAG, "ACTION_OUTSIDE");
                }
            default:
                FloatLogger.warn(FloatWindowManager2.TAG, "ACTION_" + event.getActionMasked());
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                // Stops a pending long-press message from firing after release.
                handler.removeCallbacksAndMessages(null);

                // No drag means a tap. Icon and session views go to onSessionClick, the main float
                // shows sessions and collapses the menu, and the entry view opens the mask.
                if (!isDragStarted) {
                    // Views are compared by identity, so the checks' order decides which branch a
                    // view takes.
                    if (view == manager.iconView) {
                        manager.onSessionClick(view);
                    } else if (view == manager.mainFloat) {
                        manager.showSessions();
                        manager.collapseMenu();
                    } else if (view == manager.entryView) {
                        manager.showMask();
                    } else {
                        manager.onSessionClick(view);
                    }

                } else if (view != manager.iconView) {
                    // A drag that began on the icon view ends with nothing to undo.
                    if (view == manager.mainFloat) {
                        if (manager.messageShowing) {
                            manager.hideMessage();
                        }
                        // isDragging is set only by startDrag, for a session drag; a plain float
                        // move ends in relayoutFloatViews instead.
                        if (isDragging) {
                            // Session-drag drop: the first float view is shown again, isCancelled
                            // is cleared for the two end callbacks, and feedback reports whether
                            // isOverTarget was set.
                            if (manager.floatViews.size() > 0) {
                                manager.floatViews.get(0).setVisibility(View.VISIBLE);
                            }

                            // 标志动画未被取消
                            isCancelled = false;
                            manager.hideToast();
                            if (isOverTarget) {
                                FloatFeedback.onDropOnTarget();
                            } else {
                                FloatFeedback.onDropOutside();
                            }
                            CircleImageView collapsed = manager.getCollapsedPanel();
                            // Collapsed panel plays animation 3; HideAfterAnimation hides it when
                            // done.
                            collapsed.startAnimation(3, new HideAfterAnimation(this));
                            // hide target
                            if (isOverTarget) {
                                // With isOverTarget set, the expanded panel disappears at once
                                // with no animation.
                                manager.getExpandedPanel().setVisibility(View.GONE);
                            } else {
                                CircleImageView expanded = manager.getExpandedPanel();
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) expanded.getLayoutParams();
                                List<ValueAnimator> animations = new ArrayList<ValueAnimator>();
                                // Otherwise it slides to finalX/finalY shifted up and left by
                                // entryHalf, so its centre lands on the saved icon point, while
                                // scaling to zero.
                                ValueAnimator moveBack = manager.createMoveAnimator(expanded, lp, lp.leftMargin, lp.topMargin, this.finalX - manager.entryHalf, this.finalY - manager.entryHalf);
                                ObjectAnimator scaleOut = ObjectAnimator.ofPropertyValuesHolder(expanded,
                                        PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                                        PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f));
                                animations.add(moveBack);
                                animations.add(scaleOut);
                                manager.playAnimators(animations, new HideButtonCallback(this));
                            }
                        } else {
                            manager.relayoutFloatViews();
                        }
                    } else if (view != manager.entryView) {
                        // The listener is removed while the view slides back, so a touch cannot
                        // start another gesture mid-animation; RestoreTouchCallback puts it back.
                        view.setOnTouchListener(null);

                        // bring back
                        List<ValueAnimator> animations = new ArrayList<ValueAnimator>(1);
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                        ValueAnimator moveBack = manager.createMoveAnimator(view, lp, lp.leftMargin, lp.topMargin, this.childLeft, this.childTop);
                        animations.add(moveBack);
                        manager.playAnimators(animations, new RestoreTouchCallback(this, view));
                    }
                }

                return true;

            case MotionEvent.ACTION_MOVE:
                // calculate delta
                float dx = x - lastRawX;
                float dy = y - lastRawY;
                // Storing the latest point makes dx and dy per-event deltas, not totals since the
                // down.
                lastRawX = x;
                lastRawY = y;

                // Before a drag starts, movement past the slop begins a plain drag. Within the
                // slop, the main float with a non-empty current session and a press held over 200
                // ms begins a session drag. Anything else is jitter, consumed without moving
                // anything.
                if (!isDragStarted) {
                    if (isBeyondSlop(x, y, downRawX, downRawY)) {
                        isDragStarted = true;
                        manager.showSessions();
                    } else if (manager.currentSession != null && manager.currentSession.length() > 0 && !isDragging && view == manager.mainFloat) {// 主悬浮球且稳定下来
                        // 拖动位移小于阈值的同时不能长按，那么就是抖动
                        if (isLongPressed()) {
                            startDrag();
                        }
                    } else {
                        isDragStarted = false;
                        return true;
                    }
                }

                if (isDragStarted || isDragging) {
                    if (view != manager.iconView) {
                        if (view == manager.mainFloat) {
                            // The new position is the icon position plus this event's delta.
                            float iconX = manager.getIconX() + dx;
                            float iconY = manager.iconParams.y + dy;
                            // A plain drag moves the float through updatePositions. A session drag
                            // moves the icon and measures its distance to the collapsed panel's
                            // centre.
                            if (!isDragging) {
                                manager.updatePositions(iconX, iconY);
                            } else {
                                manager.moveExpandedPanel(iconX, iconY);
                                manager.clampPosition((int) iconX, (int) iconY);
                                // test target distance
                                CircleImageView clpPanel = manager.getCollapsedPanel();
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) clpPanel.getLayoutParams();
                                // Euclidean distance from the icon point to the collapsed panel's
                                // centre. Example: margins (100, 200) with panelHalf 50 give
                                // centre (150, 250); an icon at (150, 330) is 80 away, and with
                                // panelSize 120 that beats 60, so border type 2 and isOverTarget
                                // true.
                                double offset = Math.sqrt(
                                        Math.pow(iconX - (lp.leftMargin + manager.panelHalf), 2)
                                                + Math.pow(iconY - (lp.topMargin + manager.panelHalf), 2));
                                if (offset > (manager.panelSize >> 1)) {
                                    clpPanel.setBorderType(2);
                                    isOverTarget = true;
                                    FloatFeedback.onEnterTarget();
                                } else {
                                    clpPanel.setBorderType(1);
                                    isOverTarget = false;
                                    FloatFeedback.onLeaveTarget();
                                }
                            }

                        } else if (view != manager.entryView) {
                            // The session view follows the finger by margin, and findSessionIndex maps
                            // its top margin to the slot index it hovers over.
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                            // Compound assignment of a float to an int margin truncates toward
                            // zero: margin 10 with dx 2.7 becomes 12.
                            lp.leftMargin += dx;
                            lp.topMargin += dy;
                            manager.rootLayout.requestLayout();
                            int currentIndex = (Integer) view.getTag();

                            // findSessionIndex maps the view's top margin to the slot it now
                            // hovers over, given its current index.
                            int hoverIndex = manager.findSessionIndex(lp.topMargin, currentIndex);
                            // calculate new hoverIndex
                            if (hoverIndex != currentIndex) {
                                // On a slot change, the hovered slot's stored position becomes the
                                // return target, the views and list entries swap, and
                                // selectedIndex follows the selected view if it was either one.
                                childLeft = manager.sessionPositions[hoverIndex][0];
                                childTop = manager.sessionPositions[hoverIndex][1];
                                manager.swapSession(hoverIndex, currentIndex, view);
                                Collections.swap(manager.sessionViews, hoverIndex, currentIndex);
                                if (currentIndex == manager.selectedIndex) {
                                    manager.selectedIndex = hoverIndex;
                                    manager.updateIconPosition();
                                } else if (hoverIndex == manager.selectedIndex) {
                                    manager.selectedIndex = currentIndex;
                                    manager.updateIconPosition();
                                }
                            }
                        }
                    }
                }
                return true;
        }
    }

    /**
     * Begins a session drag unless currentSessionType is 2. It registers the session with the
     * collapsed panel, centres that panel on the icon point and plays its animation 2, and hides
     * the float views. It then places the expanded panel at full scale centred on the icon and
     * saves the icon point for the drop.
     */
    final void startDrag() {
        if (manager.currentSessionType == 2) {
            FloatLogger.debug(FloatWindowManager2.TAG, "%s can not l p", manager.currentSession);

            return;
        }
        // Both flags are set so ACTION_MOVE takes the session-drag branch and release takes the
        // drop path.
        isDragging = true;
        isDragStarted = true;

        // 先注册
        CircleImageView clpPanel = manager.getCollapsedPanel();
        FloatRegistryA.registerSession(manager.service, manager.currentSession, manager.currentSessionType, clpPanel);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clpPanel.getLayoutParams();
        // Margins centre the panel on the icon point: icon (300, 400) with panelHalf 50 gives top
        // 350 and left 250.
        layoutParams.topMargin = manager.iconParams.y - manager.panelHalf;
        layoutParams.leftMargin = manager.getIconX() - manager.panelHalf;
        clpPanel.setVisibility(View.INVISIBLE);
        manager.rootLayout.updateViewLayout(clpPanel, layoutParams);
        clpPanel.setVisibility(View.VISIBLE);
        clpPanel.startAnimation(2, null);

        // hide float views
        for (int i = 0; i < manager.floatViews.size(); i++) {
            manager.floatViews.get(i).setVisibility(View.INVISIBLE);
        }

        // prepare expanded_panel
        CircleImageView expPanel = manager.getExpandedPanel();
        expPanel.setScaleX(1);
        expPanel.setScaleY(1);
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) expPanel.getLayoutParams();
        lp2.leftMargin = manager.getIconX() - manager.entryHalf;
        lp2.topMargin = manager.iconParams.y - manager.entryHalf;
        expPanel.setVisibility(View.INVISIBLE);
        manager.rootLayout.updateViewLayout(expPanel, lp2);
        expPanel.setVisibility(View.VISIBLE);

        this.finalX = manager.getIconX();
        this.finalY = manager.iconParams.y;
        FloatFeedback.onDragStart(manager.currentSession);
    }

    /**
     * Manhattan distance against dragThreshold. For example, 10 right and 20 down gives
     * 30, which must exceed it.
     */
    final boolean isBeyondSlop(int currentX, int currentY, int firstX, int firstY) {
        int distance = Math.abs(currentX - firstX) + Math.abs(currentY - firstY);
        return distance > dragThreshold;
    }


    /**
     * True once more than longPressDelay ms have passed since the last main-float ACTION_DOWN;
     * elapsedRealtime is unaffected by wall-clock changes.
     */
    final boolean isLongPressed() {
        long duration = SystemClock.elapsedRealtime() - downTime;
        return duration > longPressDelay;
    }

}
