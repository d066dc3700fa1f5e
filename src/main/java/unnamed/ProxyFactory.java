/*
 * Creates a dynamic proxy for a service interface. A context holder built from this factory and
 * the headers feeds a ServiceBinding, and its service and handler back the proxy's invocation
 * handler.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Proxy;

public final class ProxyFactory extends BaseFactory {

    Context context;

    public ProxyFactory(Context context) {
        this.context = context;
    }

    @Override
    public final <T> T createProxy(Class<T> serviceType, HeaderBundle headers) {
        final AppContextHolder appContext = new AppContextHolder(this, headers);

        ServiceBinding binder = new ServiceBinding(appContext);
        return (T) Proxy.newProxyInstance(serviceType.getClassLoader(), new Class<?>[]{serviceType},
                                          new ServiceInvocationHandler(binder.service, serviceType, binder.handler));
    }
}
