package unnamed;

class OwnerPermissionChecker implements ClickInterceptor {
	final TopicDetailHolder owner;

	OwnerPermissionChecker(TopicDetailHolder owner) {
		this.owner = owner;
	}

	@Override
	public boolean intercept() {
		// The click is consumed, with the not-followed hint, only for users who cannot manage the
		// circle and do not follow it.
		return !owner.canManageCircle()
				&& UiHelper.showNotFollowedToast(owner.context, owner.getTopic().circleId);
	}
}
