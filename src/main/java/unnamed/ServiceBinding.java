/*
 * Stores the provider, then creates a listener handed this binding.
 */
package unnamed;

public final class ServiceBinding
{
    ServiceListener handler;
    NetInfoProvider service;

    public ServiceBinding(NetInfoProvider svc)
    {
        service = svc;
        handler = new ServiceListener(this);
    }
}
