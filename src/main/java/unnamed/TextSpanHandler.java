/*
 * A span handler driven by TextSpanManager: it is given a host, applied to edited text, and
 * finally released.
 */
package unnamed;

import android.text.Spannable;

public interface TextSpanHandler {
    void apply(TextSpanManager textSpanManager, Spannable spannable);

    void release();

    void setHost(SpanHost spanHost);
}
