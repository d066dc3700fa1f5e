/*
 * Builds a comment's operation menu once, at construction, and shows it on demand. Menu key 16
 * maps to CommentDeleteCallback, which reads activity for its error toast. Key 32 maps to
 * CommentInputListener, which reads detailFragment and anchorView when it runs. showInput must run
 * before the reply action fires, because it is what sets anchorView.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

import java.util.HashMap;
import java.util.Map;

public class CommentOperationHelper {
	/**
	 * Package-private because the callbacks read activity, detailFragment and anchorView directly.
	 */
	FragmentActivity activity;
	FgmGameCircleItemDetail detailFragment;
	private FragmentManager fragmentManager;
	private CircleOperationDialogFragment dialog;
	private int type;
	private CircleTopicCommentInfo commentInfo;
	private EditText inputView;
	View anchorView;
	/**
	 * Created during field initialization, so it already exists when the constructor calls
	 * initDialog and builds the key 32 map.
	 */
	private ActionCallback inputListener = new CommentInputListener(this);

	public CommentOperationHelper(FragmentActivity activity, int type, CircleTopicCommentInfo commentInfo,
			FgmGameCircleItemDetail detailFragment) {
		this.activity = activity;
		this.fragmentManager = activity.getSupportFragmentManager();
		this.type = type;
		this.commentInfo = commentInfo;
		this.detailFragment = detailFragment;
		initDialog();
	}

	private void initDialog() {
		dialog = CircleOperationHelper.createCommentMenu(commentInfo, buildCallbacks(), buildInputListeners(), 116);
	}

	private Map<Integer, ResultCallback> buildCallbacks() {
		Map<Integer, ResultCallback> map = new HashMap<>();
		map.put(16, new CommentDeleteCallback(this, activity));
		return map;
	}

	private Map<Integer, ActionCallback> buildInputListeners() {
		Map<Integer, ActionCallback> map = new HashMap<>();
		map.put(32, inputListener);
		return map;
	}

	public void showInput(EditText inputView, View anchorView) {
		this.inputView = inputView;
		this.anchorView = anchorView;
		dialog.show(fragmentManager, null);
	}
}
