/*
 * Holds one HTTP request's URL, body, headers, form parameters and content type. Equality and
 * hashing treat two requests as the same when they share URL, body bytes and the id parameter,
 * ignoring headers, content type, the gzip flag and every other parameter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public final class HttpRequest extends HttpBaseRequest {

    String url;
    byte[] body;
    boolean gzipBody;
    ArrayList<Header> headers;
    private Map<String, String> params;//请求参数
    String contentType;

    public HttpRequest(String url2) {
        url = url2;
        headers = new ArrayList<Header>();
        params = new HashMap<String, String>();
        // Form encoding is the default until code in this package reassigns contentType.
        contentType = "application/x-www-form-urlencoded";
    }

    public final String getParam(String key) {
        if (params == null) {
            return null;
        }
        return params.get(key);
    }

    public final void putParam(String key, String value) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        this.params.put(key, value);
    }

    public final void addHeader(Header header) {
        this.headers.add(header);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        HttpRequest other = (HttpRequest) obj;
        if (this.body == null) {
            if (other.body != null) {
                return false;
            }
        } else if (!Arrays.equals(this.body, other.body)) {
            return false;
        }
        if (this.url == null) {
            if (other.url != null) {
                return false;
            }
        } else if (!this.url.equals(other.url)) {
            return false;
        }
        // Compared through getParam, so a missing id on both sides counts as equal.
        String id = getParam("id");
        String otherId = other.getParam("id");
        if (id == null ? otherId != null : !id.equals(otherId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only id and url feed the hash, and equals compares both, so equal requests hash alike;
        // e.g. url "a" with no id gives 31*1 + 97 = 128, while with an id the result is 31*(31 +
        // id.hashCode()) + url.hashCode().
        int result = 1;

        // 如果参数中有id，则用此id参与hashcode计算
        if (this.params != null && this.params.containsKey("id")) {
            result = 31 * result + this.params.get("id").hashCode();
        }
        // 用url进行hashcode 计算
        result = 31 * result + (this.url == null ? 0 : this.url.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Shows only URL and headers; body and parameters are left out.
        return String.format("Url : %s,HttpHeader: %s", this.url, this.headers);
    }
}
