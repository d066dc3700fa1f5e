/*
 * Plain holder for an auto-login failure: a result code and its message.
 */
package unnamed;

public class AutoLoginFailInfo {
	public int code = 0;
	public String msg = null;
}
