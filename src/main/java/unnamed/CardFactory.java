/*
 * Picks the view holder for a card type code: -2 gives a spacer, 0 and 2 give a detail holder that
 * takes the template type and result callback, 1 gives a card holder that takes the template type
 * and divider flag.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class CardFactory {

    public static BaseTopicHolder create(Context context, ViewGroup root, int cardType, int templateType,
            boolean showDivider, ResultCallback callback) {
        BaseTopicHolder holder;
        switch (cardType) {
            case -2:
                holder = new SpacerHolder(context, root);
                break;
            case 0:
            case 2:
                holder = new TopicDetailHolder(context, root, templateType, callback);
                break;
            case 1:
                holder = new TopicCardHolder(context, root, templateType, showDivider);
                break;
            // Any other code, for example -1 or 3, falls back to a blank holder, so the method
            // never returns null.
            default:
                holder = new BlankTopicHolder(context);
                break;
        }
        return holder;
    }

}
