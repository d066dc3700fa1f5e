package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public class CircleItemViewFactory {

	/**
	 * type picks the class: 0 and 2 give the topic controller (passed viewType), 1 the pinned title
	 * item, -2 the game item, and anything else a placeholder. Never returns null.
	 */
	public static CircleItemView createItemView(Context context, CircleTopicInfo circleTopic, View convertView, int type, int viewType, int requestType, boolean showTag, ResultCallback resultCallback) {

        CircleItemView view;
        switch (type) {

            case 0:
            case 2:
                view = new CircleTopicViewController(context, circleTopic, convertView, viewType, requestType, resultCallback);
                break;

            case 1:
                view = new TopicTitleItemView(context, circleTopic, convertView, showTag);
                break;

            case -2:
                view = new GameItemViewFactory(context);
                break;

            default:
                view = new PlaceholderViewProvider(context);
                break;
        }

        return view;
    }
}
