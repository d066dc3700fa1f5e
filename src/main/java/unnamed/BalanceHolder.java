/*
 * Holds a balance string in one static, mutable field.
 */
package unnamed;

public class BalanceHolder {
	public static String balance="";
}
