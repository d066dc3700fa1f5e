/*
 * Lazily created singleton span provider that turns a flag bitmask into the list of text span
 * handlers to apply.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChatExtensionRegistry extends SpanProvider {

  private static ChatExtensionRegistry instance;

  /**
   * Synchronized so that concurrent first calls share a single instance.
   */
  public synchronized static ChatExtensionRegistry getInstance() {
    if (instance == null) {
      instance = new ChatExtensionRegistry();
    }
    return instance;
  }

  /**
   * The default mask of 13 is 1 + 4 + 8.
   */
  public static int enabledFlags = 13;

  @Override
  public List<TextSpanHandler> getSpans(int flags) {
    List<TextSpanHandler> spanHanders = new ArrayList<>();

    if (hasFlag(flags, 1)) {
    }

    // The 4 bit adds the URL link extension. A fresh list and fresh handlers are built on every
    // call.
    if (hasFlag(flags, 4)) {
      spanHanders.add(new UrlLinkExtension());
    }

    return spanHanders;
  }
}
