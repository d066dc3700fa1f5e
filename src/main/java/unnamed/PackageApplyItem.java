/*
 * Row showing the result of a package application from the assistant. bindViews adds the result
 * views, and bindContent fills the package name and content, then branches on applyState. State 1
 * shows the success icon, a green label and the success text. Any other value shows the failure
 * icon, a red label, the description, the contact and an optional reason.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;

public class PackageApplyItem extends GuildAsstItem {

    public PackageApplyItem(Context context, ChatMessage msg, View bindView, String target, ChatSession baseConfig) {
        super(context, msg, bindView, target, baseConfig);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new PackageApplyViewHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        PackageApplyViewHolder applyViewHolder = (PackageApplyViewHolder) viewHolder;
        applyViewHolder.stateIcon = (ImageView) rootView.findViewById(R.id.state_icon);
        applyViewHolder.stateText = (TextView) rootView.findViewById(R.id.state_text);
        applyViewHolder.resultPanel = rootView.findViewById(R.id.result_panel);
        applyViewHolder.packageContentText = (TextView) rootView.findViewById(R.id.package_content);
        applyViewHolder.successContentText = (TextView) rootView.findViewById(R.id.package_success_content);
        applyViewHolder.descText = (TextView) rootView.findViewById(R.id.package_apply_desc);
        applyViewHolder.reasonPanel = rootView.findViewById(R.id.reason_panel);
        applyViewHolder.reasonText = (TextView) rootView.findViewById(R.id.reason_text);
        applyViewHolder.contactText = (TextView) rootView.findViewById(R.id.package_contact);
    }

    @Override
    protected void bindContent() {
        PackageApplyViewHolder applyViewHolder = (PackageApplyViewHolder) viewHolder;
        // The package name goes into the header line that the assistant holder calls actionText.
        applyViewHolder.actionText.setText(msgContent.pkgName);
        applyViewHolder.packageContentText.setText(msgContent.pkgContent);
        // Each branch sets the visibility of both the success text and the result panel, so a
        // reused view never keeps the other state's panels.
        if (msgContent.applyState == 1) {
            applyViewHolder.stateIcon.setImageResource(R.drawable.icon_package_apply_state_success);
            applyViewHolder.stateText.setText(context.getString(R.string.apply_state_success));
            applyViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.theme_color_green));
            applyViewHolder.successContentText.setVisibility(View.VISIBLE);
            applyViewHolder.successContentText.setText(msgContent.content);
            applyViewHolder.resultPanel.setVisibility(View.GONE);
        } else {
            applyViewHolder.stateIcon.setImageResource(R.drawable.icon_package_apply_state_failure);
            applyViewHolder.stateText.setText(context.getString(R.string.apply_state_failure));
            // The failure color comes from a fixed string literal, not a color resource.
            applyViewHolder.stateText.setTextColor(Color.parseColor("#FF2B2B"));
            applyViewHolder.successContentText.setVisibility(View.GONE);
            applyViewHolder.resultPanel.setVisibility(View.VISIBLE);
            // A blank failReason hides the reason panel; otherwise the panel shows the reason
            // text.
            if (StringUtils.isBlank(msgContent.failReason)) {
                applyViewHolder.reasonPanel.setVisibility(View.GONE);
            } else {
                applyViewHolder.reasonPanel.setVisibility(View.VISIBLE);
                applyViewHolder.reasonText.setText(msgContent.failReason);
            }
            // The content field fills the description on failure and the success text on success.
            applyViewHolder.descText.setText(msgContent.content);
            applyViewHolder.contactText.setText(msgContent.contact);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.package_chat_item_asst_apply;
    }
}
