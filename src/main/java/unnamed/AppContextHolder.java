/*
 * Adapts a HeaderBundle and a ProxyFactory into a NetInfoProvider. The name and the enabled flag
 * come straight from the bundle, and the client is the HttpManager instance built from the factory
 * context's application context.
 */
package unnamed;

final class AppContextHolder implements NetInfoProvider {
    final ProxyFactory owner;
    final HeaderBundle config;

    AppContextHolder(ProxyFactory owner, HeaderBundle config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final String getName() {
        return config.name;
    }

    @Override
    public final AsyncClient getClient() {
        return HttpManager.getInstance(owner.context.getApplicationContext());
    }

    @Override
    public final HeaderBundle getHeaderBundle() {
        return config;
    }

    @Override
    public final boolean isEnabled() {
        return config.enabled;
    }
}
