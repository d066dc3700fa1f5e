/*
 * Declares an asynchronous send: one request in, a future row back.
 */
package unnamed;

import java.util.concurrent.Future;

public interface AsyncClient {
    Future<BaseDbRow> send(HttpBaseRequest request);
}
