package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.gamecircles.widget.RecruitTopicOperationDialogFragment;

/**
 * Rows of the recruit operation sheet. The sheet's only action is its report header (with the
 * cancel footer), so there are no rows.
 */
public class RecruitTopicAdapter extends BaseAdapter {
    final RecruitTopicOperationDialogFragment dialog;

    public RecruitTopicAdapter(RecruitTopicOperationDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
