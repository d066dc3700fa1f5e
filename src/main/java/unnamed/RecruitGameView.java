/*
 * Shows one recruiting game as an icon, a name and a recruit count, reusing a tagged convertView
 * or inflating recruit_icon_name_view. The constructor runs initView, then setClickListener, then
 * bindData, so the holder exists before binding. Tapping the view opens the game's circle through
 * RecruitGameClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.model.gamecircle.RecruitGameDetailInfo;

public class RecruitGameView implements CircleItemView {

    RecruitGameDetailInfo info;

    Context context;

    private View view;
    private RecruitGameViewHolder holder;

    public RecruitGameView(Context context, RecruitGameDetailInfo info, View view) {
        this.context = context;
        if (info != null) {
            this.info = info;
        }
        this.view = initView(view);
        setClickListener();
        bindData();
    }

    protected void setClickListener() {

        if (view != null) {
            view.setOnClickListener(new RecruitGameClickListener(this));
        }

    }

    private void bindData() {

        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.context, info.mGameIconUrl, holder.icon);
        holder.nameView.setText(info.mGameName);

        // The count is turned into a String, so setText shows the number itself and does not treat
        // it as a resource id.
        holder.countView.setText(info.mRecruitCnt+"");

    }

    /**
     * A reused view must carry a RecruitGameViewHolder tag; views are looked up only after a fresh
     * inflate.
     */
    private View initView(View convertView) {
        if (convertView != null) {
            holder = (RecruitGameViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            holder = new RecruitGameViewHolder(this);
            convertView = inflater.inflate(R.layout.recruit_icon_name_view, null);
            convertView.setTag(holder);
            bindViews(convertView);
        }
        return convertView;
    }

    private void bindViews(View convertView) {
        if (holder != null) {

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.game_name);
            holder.countView = (TextView) convertView.findViewById(R.id.recruit_count);
        }
    }

    @Override
    public View getView() {
        return view;
    }
}
