/*
 * Posted to the main thread by BaseManager.addManager when it is called from another thread: puts
 * the child into the owner's map, then runs the child's init inside a DebugTimer span.
 */
package unnamed;

/**
 * 添加Manager的Runnable
 *
 */
class AddManagerRunnable implements Runnable {
	
	// 目标Manager持有对象
	final BaseManager owner;
	// Manager名称
	final String name;
	// Manager对象
	final Manager manager;
	
	AddManagerRunnable(BaseManager owner, String name, Manager mgr) {
		super();
		this.owner = owner;
		this.name = name;
		this.manager = mgr;
	}

	@Override
	public void run() {
		owner.managers.put(name, manager);
		DebugTimer.begin(name);
		manager.init();
		DebugTimer.end(name);
	}

}
