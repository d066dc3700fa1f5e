/*
 * Opens the clicked topic through the fragment and ignores null rows and separator rows; when the
 * topic is official it logs a statistics event first.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public class GameCircleTopicClickListener implements AdapterView.OnItemClickListener {
	final GameCircleTopicOldListFragment fragment;

	public GameCircleTopicClickListener(GameCircleTopicOldListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CircleTopicInfo topic = (CircleTopicInfo) parent.getAdapter().getItem(position);
		if (topic != null && !topic.isEmptySectionTopic()) {
			if (topic.isOfficialTopic()) {
				// Falls back to circleId_topicId when the title is empty; for example circle 12
				// and topic 345 give "12_345".
				String label = TextUtils.isEmpty(topic.title) ? topic.circleId + "_" + topic.topicId : topic.title;
				StatisticReporter.reportEvent(fragment.getActivity(),
						"game_circle_official_topic_pv", label);
			}
			fragment.openTopic(topic);
		}
	}

}
