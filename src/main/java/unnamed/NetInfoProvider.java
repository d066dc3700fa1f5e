/*
 * Supplies a name, an enabled flag, an AsyncClient and a HeaderBundle.
 */
package unnamed;

public interface NetInfoProvider {

    String getName();

    boolean isEnabled();

    AsyncClient getClient();

    HeaderBundle getHeaderBundle();

}
