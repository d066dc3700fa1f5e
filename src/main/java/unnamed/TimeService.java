package unnamed;

/**
 * All values are milliseconds. Arguments named localTime are converted to server time first; the
 * other times are taken as server time. The implementation rejects period bounds within 2000 ms of
 * each other in either order, and isUpToOrOver is also true on equality.
 */
public interface TimeService extends ServiceBase {

	/**
	 * 注册时间点定时器，到达该时间点时会通知IScheduleEvent.DailyScheduleEvent.onDailyScheduleReset事件，时间以服务器时间为准，定时器1s误差
	 * 注意：已经过去的时间点不会被通知。
	 * 
	 * @param localTime
	 *            ：时间点（ms）
	 * @return scheduleId
	 */
	public long registerDailyRestSchedule(long localTime);

	/**
	 * 注意:setup a period schedule, will receive PeriodScheduleBegin at begin
	 * time, and PeriodScheduleEnd at end time, 时间以服务器时间为准，定时器1s误差，
	 * begin 和 end 的间隔必须大于2秒。
	 * 
	 * @param beginTime
	 *            ：开始时间（ms）
	 * @param endTime
	 *            ：结束时间（ms）
	 * @return scheduleId
	 */
	public long registerPeriodSchedule(long beginTime, long endTime);

	/**
	 * 将本地时间转换为服务器时间，已校对本地时间与服务器时间的偏差
	 * 
	 * @param localTime
	 *            ms
	 * @return server time （ms）
	 */
	public long convertLocalTimeToSrvTime(long localTime);

	/**
	 * targetSrvTime - localTime(将本地时间转换为服务器时间，已校对本地时间与服务器时间的偏差后再减少)
	 * 
	 * @param localTime
	 *            ms
	 * @param targetSrvTime
	 *            ms
	 * @return ms
	 */
	public long distanceL2S(long localTime, long targetSrvTime);

	/**
	 * 校对时间后的时间和服务器时间对比，大于服务器时间 true，小于服务器时间false
	 * 
	 * @param localTime
	 *            ：本地时间 ms
	 * @param srvTime
	 *            ：服务器时间 ms
	 */
	public boolean isUpToOrOver(long localTime, long srvTime);

	/**
	 * 判断校对后，localTime是否在period区间内
	 * 
	 * @param localTime
	 * @param startTime
	 * @param endTime
	 */
	public boolean inPeriod(long localTime, long startTime, long endTime);
}
