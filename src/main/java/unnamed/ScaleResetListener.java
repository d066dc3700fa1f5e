/*
 * Animation listener for a tab indicator. When the animation shows or hides, it sets the selected
 * position to the target and clears the position offset, so the indicator rests on that tab.
 */
package unnamed;

class ScaleResetListener extends EmptyDialogStateListener
{
    final TabIndicatorLayout scrollState;
    final int targetState;

    ScaleResetListener(TabIndicatorLayout this_, int state)
    {
        this.scrollState = this_;
        this.targetState = state;
    }

    @Override
    public void onShow(AnimatorWrapper animator)
    {
        this.scrollState.selectedPosition = this.targetState;
        this.scrollState.positionOffset = 0.0F;
    }

    @Override
    public void onHide(AnimatorWrapper animator)
    {
        this.scrollState.selectedPosition = this.targetState;
        this.scrollState.positionOffset = 0.0F;
    }
}
