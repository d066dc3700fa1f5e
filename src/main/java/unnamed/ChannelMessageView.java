/*
 * Renders an ordinary channel chat line as role tag, sender name, a full-width colon and the
 * message, with expression faces substituted, and colours the tag and the name. A click on the
 * text opens the member menu through ChannelMessageClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.Map;

public class ChannelMessageView extends BaseChannelView
{

    public ChannelMessageView(ViewGroup parentGroup, Context context, ChannelMessage member, View convertView, Map<String, String> textCache, String sourceId)
    {
        super(parentGroup, context, member, convertView, textCache, sourceId);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.float_item_channel_msg;
    }

    @Override
    protected void refreshText()
    {
        String text = member.content;
        String tag = buildRoleTag();
        String account = getCachedText(member.account, member.nickname);
        String content = (new StringBuilder()).append(tag).append(account).append("\uFF1A").append(text).toString();
        SpannableString spans = ExpressionUtil.getExpressionFaceLargeTextSize(context, content, R.dimen.expression_face_size_large);
        // colour the role tag, then the sender name together with the colon
        int start = 0;
        // For tag "[Admin]" (7 chars) and name "Bob", the secondary colour covers 0 to 7 and the
        // primary colour 7 to 11, the extra character being the colon; an empty tag gives an empty
        // first range.
        int end = 0 + tag.length();
        spans.setSpan(new ForegroundColorSpan(getSecondaryColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end = start + account.length() + 1;
        spans.setSpan(new ForegroundColorSpan(getPrimaryColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.textView.setText(spans);
    }

    @Override
    protected void onPostBind()
    {
        super.onPostBind();
        // Runs for recycled views too; setOnClickListener replaces any earlier listener.
        holder.textView.setOnClickListener(new ChannelMessageClickListener(this));
    }

    @Override
    protected void bindViews()
    {
        super.bindViews();
    }

    @Override
    protected BaseViewHolder createHolder()
    {
        return new BaseViewHolder();
    }
}
