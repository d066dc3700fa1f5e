package unnamed;

class VisibilityCheck implements ClickInterceptor {

    final CircleTopicViewController controller;

    VisibilityCheck(CircleTopicViewController controller) {
        this.controller = controller;
    }

    /**
     * Consumes the click, with the not-followed hint, only when isTypeOneOrTwo() is false and the
     * circle is not followed.
     */
    @Override
    public boolean intercept() {
        return !(controller.isTypeOneOrTwo()) && UiHelper.showNotFollowedToast(controller.context, controller.getTopic().circleId);
    }
}
