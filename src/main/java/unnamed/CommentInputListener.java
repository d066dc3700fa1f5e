/*
 * Menu key 32 action: starts a reply anchored at the view most recently passed to showInput.
 */
package unnamed;

class CommentInputListener implements ActionCallback {
	final CommentOperationHelper owner;

	CommentInputListener(CommentOperationHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run(Object... datas) {
		owner.detailFragment.performReplyClick(owner.anchorView);
	}
}
