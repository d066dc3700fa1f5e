/*
 * Adds no members, so each instance carries the preset values set by the CustomerServiceContact
 * constructor.
 */
package unnamed;

public class DefaultCustomerServiceContact extends CustomerServiceContact {

}
