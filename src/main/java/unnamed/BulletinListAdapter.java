/*
 * Shows a list of group bulletins, each row with an optional time header, its formatted time, its
 * content rendered with expression images, and its author. setBulletins rebuilds the header labels
 * from the same list and refreshes the view, so labels and rows line up by position. Item ids are
 * just the positions.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.model.group.GroupBulletinInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;

public class BulletinListAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount works before any data is set. headers stays null until then, and
	 * that is fine because no row is bound while the count is zero.
	 */
	List<GroupBulletinInfo> bulletins = new ArrayList<>();
	BulletinTimeLabels headers;
	FragmentActivity activity;

	public BulletinListAdapter(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setBulletins(List<GroupBulletinInfo> list) {
		this.headers = new BulletinTimeLabels(list);
		// Keeps the caller's list object itself, so later changes to that list show up in the rows
		// without the header labels being rebuilt.
		this.bulletins = list;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return this.bulletins.size();
	}

	public GroupBulletinInfo getBulletin(int position) {
		return this.bulletins.get(position);
	}

	public Object getItem(int position) {
		return this.getBulletin(position);
	}

	public long getItemId(int index) {
		return (long) index;
	}

	public View getView(int position, View convertView, ViewGroup group) {
		// Reuses a recycled row as it is, because every view in it, header visibility included, is
		// rewritten below.
		if(convertView == null) {
			convertView = View.inflate(activity, R.layout.item_group_bulletin, null);
		}

		GroupBulletinInfo bulletinInfo = this.getBulletin(position);
		TextView timeTitleView = (TextView) convertView.findViewById(R.id.txv_bulletin_time_title);
		String timeTitle = headers.getLabel(position);
		// An empty label hides the header, so only positions for which the labels object returns
		// text get one.
		if(!TextUtils.isEmpty(timeTitle)) {
			timeTitleView.setVisibility(View.VISIBLE);
			timeTitleView.setText(timeTitle);
		} else {
			timeTitleView.setVisibility(View.GONE);
		}

		TextView timeView = (TextView) convertView.findViewById(R.id.txv_bulletin_time);
		timeView.setText(TimeFormatter.formatClockSeconds(bulletinInfo.opTime));
		TextView textView = (TextView) convertView.findViewById(R.id.txv_bulletin_text);
		// Plain text is set first and then replaced by the expression-rendered text, so if
		// rendering throws, the plain text stays.
		textView.setText(bulletinInfo.content);
		setExpressionText(textView, bulletinInfo.content);
		TextView signatureView = (TextView) convertView.findViewById(R.id.txv_bulletin_signature);
		signatureView.setText(bulletinInfo.author);
		return convertView;
	}

	void setExpressionText(TextView textView, String content) {
		if(!TextUtils.isEmpty(content)) {
			try {
				textView.setText(ExpressionUtil.getExpressionFaceLargeTextSize(activity, content, R.dimen.nim_expression_large_size));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			textView.setText(content);
		}

	}
}
