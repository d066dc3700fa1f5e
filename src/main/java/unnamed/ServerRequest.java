/*
 * Runs one RPC over HTTP. It builds a request to the provider's destination carrying the body,
 * content type, id, operation type, a fresh random uuid header and any bundle headers, then blocks
 * on the client's result. Failures become RpcException: a null response or an unrecognised
 * execution failure gives 9, interruption or cancellation gives 13, and transport errors are
 * remapped by code.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class ServerRequest extends BaseRequest {
	private NetInfoProvider client;

	public ServerRequest(final NetInfoProvider client, Method method, int id, String operationType, byte[] body, boolean gzip) {
		super(method, id, operationType, body, "application/x-www-form-urlencoded", gzip);

		this.client = client;
	}

	@Override
	public final Object execute() {
		final String destination = client.getName();

		HttpRequest request = new HttpRequest(destination);
		request.body = body;
		request.contentType = contentType;
		request.gzipBody = gzip;
		request.putParam("id", String.valueOf(id));
		request.putParam("operationType", operationType);
		// The gzip parameter reports the provider's isEnabled(), while gzipBody uses this
		// request's own flag.
		request.putParam("gzip", String.valueOf(client.isEnabled()));
		request.addHeader(new BasicHeader("uuid", UUID.randomUUID().toString()));
		List<Header> headerList = client.getHeaderBundle().headers;
		// A null or empty header bundle adds nothing beyond the uuid header.
		if (headerList != null && !headerList.isEmpty()) {
			for (Header header : headerList) {
				request.addHeader(header);
			}
		}

		new StringBuilder("threadid = ").append(Thread.currentThread().getId()).append("; ").append(request.toString());

		BaseDbRow response;
		try {
			// get() blocks the calling thread until the send finishes, fails or is cancelled.
			response = (BaseDbRow) client.getClient().send(request).get();
			if (response == null) {
				throw new RpcException(9, "response is null");
			}
			return response.getData();
		} catch (InterruptedException e) {
			throw new RpcException(13, "", e);
		} catch (ExecutionException e) {
			Throwable throwable = e.getCause();
			if (throwable != null && throwable instanceof HttpTransportException) {
				HttpTransportException exception = (HttpTransportException) throwable;
				// For example, transport code 8 becomes 15, and code 12 passes through as 12.
				int httpException = exception.getErrorCode();
				int serviceException;
				// Transport error codes 1..9 map to RPC error codes; others pass through unchanged
				switch (httpException) {
					case 1:
						serviceException = 2;
						break;
					case 2:
						serviceException = 3;
						break;
					case 3:
						serviceException = 4;
						break;
					case 4:
						serviceException = 5;
						break;
					case 5:
						serviceException = 6;
						break;
					case 6:
						serviceException = 7;
						break;
					case 7:
						serviceException = 8;
						break;
					case 8:
						serviceException = 15;
						break;
					case 9:
						serviceException = 16;
						break;
					default:
						serviceException = httpException;
						break;
				}
				// The RpcException carries the transport's detail text but not the original
				// exception as its cause.
				throw new RpcException(serviceException, exception.getDetail());
			} else {
				throw new RpcException(9, "", e);
			}
		} catch (CancellationException e) {
			throw new RpcException(13, "", e);
		}
	}
}
