package unnamed;

class VisibilityCheck implements ClickInterceptor {

    final CircleTopicViewController controller;

    VisibilityCheck(CircleTopicViewController controller) {
        this.controller = controller;
    }

    /**
     * Visible only when isTypeOneOrTwo() is false and UiHelper allows this circle's entry.
     */
    @Override
    public boolean isVisible() {
        return !(controller.isTypeOneOrTwo()) && UiHelper.canShowCircleEntry(controller.context, controller.getTopic().circleId);
    }
}
