package unnamed;

class OwnerPermissionChecker implements ClickInterceptor {
	final TopicDetailHolder owner;

	OwnerPermissionChecker(TopicDetailHolder owner) {
		this.owner = owner;
	}

	@Override
	public boolean canOperate() {
		// Grid operations are allowed only for users who cannot manage the circle but do follow
		// it.
		return !owner.canManageCircle()
				&& UiHelper.isCircleFollowed(owner.context, owner.getTopic().circleId);
	}
}
