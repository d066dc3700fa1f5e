package unnamed;

/**
 * 频道列表项
 */
public interface ChannelItem extends ViewProvider
{
}
