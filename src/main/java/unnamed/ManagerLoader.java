package unnamed;

/**
 * 用于管理Manager的加载流程
 *
 */
public interface ManagerLoader {
	
	/**
	 * 按序将Manager加入ManagerProxy中进行管理并调用管理的Manager 到初始化回调
	 * @param proxy 接收Manager的ManagerProxy
	 */
	void loadManagers(Manager proxy);

}
