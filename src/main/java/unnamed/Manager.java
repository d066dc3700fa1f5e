package unnamed;

/**
 * 管理类接口
 *
 */
public interface Manager {
	/**
	 * 添加子管理类的方法
	 * 
	 * @param cls 子管理类的Class类型
	 * @param mgr 子管理类对象
	 */
	boolean addManager(Class<? extends ServiceBase> cls, Manager mgr);

	/**
	 * 初始化方法
	 */
	void init();
	
	/**
	 * 对应{@link #init()}调用, 反初始化方法
	 */
	void uninit();
}
