package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Picks the row view for a contact: official accounts get their own row, every other contact the
 * plain contact row.
 */
public class ContactViewFactory {

    public static ListItemView create(Contact contact, View convertView, Context context, boolean useLightStyle) {
        if (contact instanceof OfficialAccount) {
            return new ChannelListItemView(contact, convertView, context);
        }
        return new ContactItemView(contact, convertView, context, useLightStyle);
    }
}
