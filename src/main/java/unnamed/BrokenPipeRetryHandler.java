/*
 * Decides for Apache HttpClient whether a request that failed with an IOException is sent again. A
 * missing response is retried, and so is a SocketException or SSLException whose message contains
 * "Broken pipe"; anything else is not retried, and no retry is allowed once three executions have
 * taken place.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class BrokenPipeRetryHandler implements HttpRequestRetryHandler {
    static final String TAG = BrokenPipeRetryHandler.class.getSimpleName();

    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean retry = false;
        // The count check comes first, so even a retryable error gets false at 3 or more
        // executions. For example, counts 1 and 2 can retry, and count 3 cannot.
        if (executionCount >= 3) {
            retry = false;
            return retry;
        } else if (exception instanceof NoHttpResponseException) {
            retry = true;
            String tag = TAG;
            return retry;
        }
        if (exception instanceof SocketException || (exception instanceof SSLException)) {
            // The message is checked for null first, because contains on a null message would
            // throw.
            if (exception.getMessage() != null && exception.getMessage().contains("Broken pipe")) {
                retry = true;
                String tag = TAG;
            }
        }
        return retry;
    }
}
