/*
 * Backs a topic list. setTopics replaces the data, keeping the pinned topics first and inserting
 * one blank CircleTopicInfo after them as a separator, while addTopics appends later pages
 * unchanged. getView hands each row to CircleItemViewFactory with the fragment's flow and request
 * types, plus a fresh TopicDeleteCallback3 that calls removeTopic and refreshes when a delete
 * succeeds. getItemViewType sorts rows into TopicViewType2 values by state bit and topic type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicOldListFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameCircleTopicAdapter extends BaseAdapter {
	final GameCircleTopicOldListFragment fragment;
    Context context;
    private List<CircleTopicInfo> topics;
    /**
     * After setTopics this is the position of the separator, or 0 when no topic is pinned;
     * addTopics and removeTopic leave it unchanged.
     */
    private int topSectionIndex = 0;
    
    public GameCircleTopicAdapter(GameCircleTopicOldListFragment fragment, Context context) {
    	this.fragment = fragment;
    	this.context = context;
    	topics = new ArrayList<CircleTopicInfo>();
    }

    /**
     * Static entry point for emptying the list from outside; it does not call
     * notifyDataSetChanged.
     */
    public static void clearAdapter(GameCircleTopicAdapter adapter) { adapter.clearItems(); }

    private void clearItems() {
        topics.clear();
    }

    public void setTopics(List<CircleTopicInfo> items) {
        clearItems();
        topSectionIndex = 0;
        if (items != null) {
            // find the first topic that is not pinned to the top
            topSectionIndex = items.size();
            for (int index = 0; index < items.size(); index++) {
                CircleTopicInfo item = items.get(index);
                // The index is recorded at the first topic without state bit 2, where the loop
                // stops; if every topic is pinned it stays at the list size.
                if ((item.getTopicState() & CircleTopicInfo.TOPIC_STATE_STICK) == 0) {
                    topSectionIndex = index;
                    break;
                }
            }
            // Example: states [pinned, pinned, normal] give index 2, so after the insert below the
            // list is [pinned, pinned, separator, normal]; with no pinned topic the index is 0 and
            // nothing is inserted.
            topics.addAll(items);
            // separator item between pinned and normal topics
            if (topSectionIndex != 0) {
                topics.add(topSectionIndex, new CircleTopicInfo());
            }
        }
    }

    /**
     * Appends the next page without touching topSectionIndex or adding a separator; null is
     * ignored.
     */
    public void addTopics(List<CircleTopicInfo> items) {
        if (items != null) {
            topics.addAll(items);
        }
    }
    
    /**
     * Removes only the first topic whose circle id and topic id both match; no match leaves the
     * list as is.
     */
    final void removeTopic(int circleId, int topicId) {
    	for (Iterator<CircleTopicInfo> iter = topics.iterator(); iter.hasNext(); ) {
    		CircleTopicInfo c = iter.next();
    		if (c.circleId == circleId && c.topicId == topicId) {
    			iter.remove();
    			break;
    		}
    	}
    }
    
    /**
     * A new callback is made for every row; it carries this adapter so that a successful delete
     * can remove the row.
     */
    private ResultCallback createCallback() {
    	return new TopicDeleteCallback3(this, fragment);
    }

    /**
     * Returns the topicId of the last row, or 0 when the list is empty.
     */
    public int getLastTopicId() {
        int lastTopicId = 0;
        if (topics.size() > 0) {
            lastTopicId = topics.get(topics.size() - 1).topicId;
        }
        return lastTopicId;
    }

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return getTopic(position);
	}

	public CircleTopicInfo getTopic(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        CircleTopicInfo item = getTopic(position);
        // False only for the row just before the separator, which is the last pinned topic; in the
        // example above topSectionIndex is 2, so position 1 gets false.
        boolean showFlag = topSectionIndex - 1 != position;
        CircleItemView ctItemView = CircleItemViewFactory.createItemView(
                context, 
                item, 
                convertView, 
                getItemViewType(position), 
                GameCircleTopicOldListFragment.getInfoFlowType(fragment),
                GameCircleTopicOldListFragment.getRequestType(fragment), 
                showFlag,
                createCallback()
        );
        return ctItemView.getView();
	}

	 @Override
	public int getItemViewType(int position) {
        CircleTopicInfo item = getTopic(position);
        // The pinned check runs first, so a pinned topic is TOPIC_TYPE_TOP whatever its topic
        // type.
        if ((item.getTopicState() & CircleTopicInfo.TOPIC_STATE_STICK) != 0) {
            return TopicViewType2.TOPIC_TYPE_TOP.getValue();
        }
        if (item.getTopicType() == CircleTopicInfo.TOPIC_EMPTY_SECTION) {
            return TopicViewType2.EMPTY_SECTION.getValue();
        }
        // Any topic type other than normal or official is also drawn as an empty section.
        if (item.getTopicType() != CircleTopicInfo.TOPIC_TYPE_NORMAL
        		&& item.getTopicType() != CircleTopicInfo.TOPIC_TYPE_OFFICIAL) {
        	return TopicViewType2.EMPTY_SECTION.getValue();
        }
        return TopicViewType2.NORMAL_TOPIC_INFO.getValue();
	 }
	 @Override
	public int getViewTypeCount() {
		// Four, one for each TopicViewType2 constant.
		return TopicViewType2.values().length;
	}
}
