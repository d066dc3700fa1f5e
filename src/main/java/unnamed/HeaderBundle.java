/*
 * Holds a name, an enabled flag and HTTP headers.
 */
package unnamed;

import java.util.List;

import org.apache.http.Header;

public final class HeaderBundle {
    boolean enabled;
    public String name;
    List<Header> headers;
}
