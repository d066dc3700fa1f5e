/*
 * Makes URLs in chat text tappable in two passes. First, each regex match is marked with a
 * URLSpan. Then, when the holder's text view holds spannable text, every URLSpan in the input is
 * swapped for an UrlClickableSpan that opens the link.
 */
package unnamed;

import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import com.rennonix.ga.base.util.RegexUtil;
import com.rennonix.ga.base.util.StringUtils;

import java.util.regex.Matcher;

public class UrlLinkExtension extends SpanBase {

    @Override
    public void apply(TextSpanManager holder, Spannable input) {
        String contents = input.toString();
        Matcher matcher = RegexUtil.URL_PATTERN.matcher(contents);
        while (matcher.find()) {
            String url = matcher.group();
            input.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The check is on the text view's current text, not on the input. URLSpans are marked
        // either way but are replaced only when it passes.
        if (holder.getTextView().getText() instanceof Spannable) {
            // This also picks up URLSpans the input already carried, not only the ones just added.
            URLSpan[] allUrlSpans = input.getSpans(0, contents.length(), URLSpan.class);
            ChatService service = ManagerProxy.getManager(ChatService.class);
            // The empty default covers a missing chat service and makes isBot false.
            String chattingAccount = "";
            if (service != null) {
                chattingAccount = service.getCurrentChattingAccount();
            }
            // Compared without regard to case, so "HelperBot" also counts. Mode is 1 for this
            // account and 0 otherwise.
            boolean isBot = (!StringUtils.isBlank(chattingAccount) && chattingAccount.equalsIgnoreCase("helperbot"));
            for (final URLSpan span : allUrlSpans) {
                int start = input.getSpanStart(span);
                int end = input.getSpanEnd(span);
                // Start and end are read before removal, because a removed span no longer has a
                // position.
                input.removeSpan(span);
                int mode = isBot ? 1 : 0;
                input.setSpan(new UrlClickableSpan(this, holder, span, isBot, mode), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what delivers taps to ClickableSpans, so the text view is
            // switched over only when at least one URL span was found.
            if (allUrlSpans.length > 0) {
                holder.getTextView().setAutoLinkMask(Linkify.WEB_URLS);
                holder.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public void release() {

    }
}
