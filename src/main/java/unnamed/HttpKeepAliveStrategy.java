/*
 * Apache HttpClient keep-alive strategy that lets connections stay reusable for a fixed 180000 ms,
 * three minutes, whatever the response says.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

final class HttpKeepAliveStrategy implements
    ConnectionKeepAliveStrategy {
  final HttpConfig client;

  HttpKeepAliveStrategy(HttpConfig client) {
    this.client = client;
  }

  public final long getKeepAliveDuration(HttpResponse response,
      HttpContext context) {
    return 180000L;
  }
}
