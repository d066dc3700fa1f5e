/*
 * Supplies three fixed menu rows to a list-style view, each row a localized label read once in the
 * constructor. getView pairs each row with an icon chosen by its position, so the label order in
 * the constructor and the icon cases in getView must stay aligned. Rows are inflated fresh on
 * every call rather than recycled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class ActionMenuAdapter extends BaseAdapter {

  private Activity activity;
  /**
   * Labels in display order; a label's index is its row position.
   */
  private List<String> items = new ArrayList<String>();

  public ActionMenuAdapter(Activity activity){
    this.activity = activity;
    items.add(ResourceHelper.getString(R.string.robot_action_open_other_chat));
    items.add(ResourceHelper.getString(R.string.robot_action_say_hello));
    items.add(ResourceHelper.getString(R.string.robot_action_cancel_care));
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public Object getItem(int position) {
    return getItemAt(position);
  }

  /**
   * List.get throws IndexOutOfBoundsException for any position outside 0 to size minus one.
   */
  public String getItemAt(int position){
    return items.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override @SuppressLint("ViewHolder") public View getView(int position, View convertView, ViewGroup parent) {
    // convertView is not reused, so each call builds a new row; the SuppressLint annotation
    // silences lint's view-holder warning about that.
    View view = View.inflate(activity, R.layout.item_text_center, null);
    ImageView leftImg = (ImageView) view.findViewById(R.id.left_icon);
    TextView keyName = (TextView) view.findViewById(R.id.key_name);

    // Index 0 is the open-chat label, 1 say-hello and 2 cancel-care, matching the order of the
    // constructor; any other position keeps the layout's own icon.
    switch (position) {
      case 0:
        leftImg.setImageResource(R.drawable.message_icon_normal);
        break;
      case 1:
        leftImg.setImageResource(R.drawable.message_icon_local);
        break;
      case 2:
        leftImg.setImageResource(R.drawable.message_icon_cancel_like);
        break;
    }

    keyName.setText(getItemAt(position));

    return view;
  }
}
