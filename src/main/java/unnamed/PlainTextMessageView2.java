/*
 * Renders a plain text chat message in a single label, substituting expression faces through
 * ExpressionUtil. bindViews binds the label, and bindData fills it through refreshText.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.util.ExpressionUtil;

public class PlainTextMessageView2 extends ChatItemBase
{

    /**
     * The log tag is the ExpressionMessageItem class name, so errors here are logged under that
     * name.
     */
    private static final String TAG = ExpressionMessageItem.class.getSimpleName();

    @Override
    protected MessageViewHolder2 createHolder()
    {
        // Supplies a SingleTextHolder, the type that bindViews and refreshText cast to.
        return newHolder();
    }

    public PlainTextMessageView2(Context context, ChatMessage message, View convertView, String sessionId, ChatSession callback)
    {
        super(context, message, convertView, sessionId, callback);
    }

    @Override
    protected void bindViews()
    {
        super.bindViews();
        ((SingleTextHolder)holder).label = (TextView)view.findViewById(R.id.float_chat_bc_msg_content);
    }

    @Override
    protected void bindListeners()
    {
        super.bindListeners();
    }

    @Override
    protected void bindData()
    {
        super.bindData();
        refreshText();
    }

    protected void refreshText()
    {
        // An empty or null message leaves content null, and setText(null) clears the label.
        SpannableString content = null;
        String text = message.content;
        if(!TextUtils.isEmpty(text))
            try
            {
                // A parse failure logs the message and falls back to an empty string, so a
                // recycled label never keeps stale text.
                content = ExpressionUtil.getExpressionFaceLargeTextSize(context, text, R.dimen.expression_face_size_large);
            }
            catch(Exception e)
            {
                Log.e(TAG, e.getMessage());
                content = new SpannableString("");
            }
        ((SingleTextHolder)holder).label.setText(content);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.float_chat_item_bc_msg;
    }

    protected SingleTextHolder newHolder()
    {
        return new SingleTextHolder();
    }

}
