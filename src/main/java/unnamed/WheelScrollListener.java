package unnamed;

/**
 * What WheelScroller reports to its wheel: the start of a scroll, each scrolled distance in
 * pixels, the moment to snap to the nearest item, and the end of the scroll.
 */
public interface WheelScrollListener {
    void onStarted();

    void onScroll(int distance);

    void onJustify();

    void onFinished();
}
