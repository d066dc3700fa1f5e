/*
 * Backs a RecyclerView of game-circle topics and adds a footer row after them whenever the list is
 * non-empty. setTopics replaces the list and may insert blank CircleTopicInfo entries, depending
 * on the fragment's refresh and load-more state. appendTopics adds a page at the end.
 * getItemViewType turns positions into TopicViewType codes. createHolder reuses the fragment's
 * list loader for the footer and builds other cards through CardFactory. Each card gets the shared
 * click listener and its own delete callback, which removes topics through removeTopic.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicListFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter {
    /**
     * The fragment.
     */
    final GameCircleTopicListFragment fragment;

    // fields
    /**
     * The topic list.
     */
    private List<CircleTopicInfo> topics = new ArrayList();

    /**
     * The top count.
     */
    private int topCount = 0;

    /**
     * The item click listener.
     */
    private ItemClickListener5 itemClickListener = new TopicItemClickListener(this);

    /**
     * The context.
     */
    Context context;

    static CircleTopicInfo getTopicAt(TopicListAdapter topicListAdapter, int position) {
        return topicListAdapter.getTopic(position);
    }

    public static void clearData(TopicListAdapter topicListAdapter) {
        topicListAdapter.clearList();
    }

    /**
     * Static entry used by the delete callback; removes only the first topic with both ids.
     */
    public static void removeTopic(TopicListAdapter topicListAdapter, int circleId, int topicId) {
        topicListAdapter.removeTopicAt(circleId, topicId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((BaseTopicHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public TopicListAdapter(GameCircleTopicListFragment gameCircleTopicListFragment, Context context) {
        this.fragment = gameCircleTopicListFragment;
        this.context = context;
    }

    private void clearList() {
        this.topics.clear();
    }

    /**
     * topCount ends as the index of the first unpinned topic. For [pinned, pinned, normal] it
     * becomes 2. With refresh allowed, a blank header goes first and topCount becomes 3. When
     * topCount > 1 and no more pages can load, a blank entry is inserted at topCount, right after
     * the pinned topics. A null or empty list leaves the adapter empty with topCount 0.
     */
    public void setTopics(List<CircleTopicInfo> list) {
        int i;
        clearList();
        this.topCount = 0;
        if (list != null && !list.isEmpty()) {
            // Find the first topic that is not pinned to the top
            for (i = 0; i < list.size(); i++) {
                this.topCount = i;
                // Tests the stick bit of the topic state; any other bits are ignored.
                if ((list.get(i).getTopicState() & CircleTopicInfo.TOPIC_STATE_STICK) == 0) {
                    break;
                }
            }
            if (this.fragment.canRefresh()) {
                this.topics.add(new CircleTopicInfo());
                this.topCount++;
            }
            this.topics.addAll(list);
            if (this.topCount > 1 && !this.fragment.canLoadMore()) {
                this.topics.add(this.topCount, new CircleTopicInfo());
            }
        }
    }

    /**
     * Appends a page as is: no placeholders are added and topCount is not changed. A null page is
     * ignored.
     */
    public void appendTopics(List<CircleTopicInfo> list) {
        if (list != null) {
            this.topics.addAll(list);
        }
    }

    private void removeTopicAt(int circleId, int topicId) {
        Iterator it = this.topics.iterator();
        while (it.hasNext()) {
            CircleTopicInfo topic = (CircleTopicInfo) it.next();
            if (topic.circleId == circleId && topic.topicId == topicId) {
                it.remove();
                return;
            }
        }
    }

    public BaseTopicHolder createHolder(ViewGroup viewGroup, int viewType) {
        BaseTopicHolder holder;
        // The footer does not get a new holder; the fragment's list loader is returned as the
        // holder.
        if (viewType == TopicViewType.FOOTER_VIEW.code) {
            holder = GameCircleTopicListFragment.getListLoader(this.fragment);
        } else {
            // Every other card gets the fragment's info flow type and a fresh delete callback tied
            // to this adapter.
            BaseTopicHolder create = CardFactory.create(this.context, viewGroup, viewType, GameCircleTopicListFragment.getInfoFlowType(this.fragment), true, createDeleteCallback());
            create.setListener(this.itemClickListener);
            holder = create;
        }
        return holder;
    }

    public void bindHolder(BaseTopicHolder baseTopicHolder, int position) {
        baseTopicHolder.bindData(getTopic(position));
    }

    /**
     * An empty list shows nothing, not even a footer. Five topics give six items, with the footer
     * at position 5.
     */
    @Override
    public int getItemCount() {
        // One extra item for the footer
        return this.topics.size() == 0 ? 0 : this.topics.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int code;
        // The position just past the last topic is the footer.
        if (position == getTopicCount()) {
            code = TopicViewType.FOOTER_VIEW.getCode();
        } else {
            CircleTopicInfo topic = getTopic(position);
            // Any other out-of-range position, including a negative one, is treated as an empty
            // section.
            if (topic == null) {
                return TopicViewType.EMPTY_SECTION.getCode();
            }
            // Pinned topics use the top layout only when the fragment cannot load more; otherwise
            // they use the normal layout.
            if ((topic.getTopicState() & CircleTopicInfo.TOPIC_STATE_STICK) != 0) {
                return this.fragment.canLoadMore() ? TopicViewType.NORMAL_TOPIC_INFO.getCode() : TopicViewType.TOPIC_TYPE_TOP.getCode();
            } else {
                if (topic.getTopicType() == CircleTopicInfo.TOPIC_EMPTY_SECTION) {
                    return TopicViewType.EMPTY_SECTION.getCode();
                }
                // Only normal and official types get the normal layout. Every other type is shown as an empty
                // section.
                if (topic.getTopicType() == CircleTopicInfo.TOPIC_TYPE_NORMAL || topic.getTopicType() == CircleTopicInfo.TOPIC_TYPE_OFFICIAL) {
                    return TopicViewType.NORMAL_TOPIC_INFO.getCode();
                }
                code = TopicViewType.EMPTY_SECTION.getCode();
            }
        }
        return code;
    }

    private CircleTopicInfo getTopic(int position) {
        CircleTopicInfo topic;
        // Only negative positions are logged; positions at or past the end return null without a
        // log.
        if (position < 0 || position >= getTopicCount()) {
            topic = null;
            if (position < 0) {
                Log.w(GameCircleTopicListFragment.getClassTag(), "Illegal ArrayList getData position" + position);
            }
        } else {
            topic = this.topics.get(position);
        }
        return topic;
    }

    public int getTopicCount() {
        return this.topics.size();
    }

    /**
     * Returns 0 for an empty list; otherwise the last entry's topicId.
     */
    public int getLastTopicId() {
        return this.topics.size() > 0 ? this.topics.get(this.topics.size() - 1).topicId : 0;
    }

    /**
     * Returns 0 for an empty list; otherwise the last entry's circleId.
     */
    public int getLastCircleId() {
        return this.topics.size() > 0 ? this.topics.get(this.topics.size() - 1).circleId : 0;
    }

    private ResultCallback createDeleteCallback() {
        // The fragment is passed to ResultCallback as the callback's owner.
        return new TopicDeleteCallback2(this, this.fragment);
    }
}
