/*
 * Overall states of the plugin manager while its plugin config is checked and fetched.
 */
package unnamed;

enum ManagerState {
	NONE, INITIALIZING, ALL_READY, ALL_FAIL, CONFIG_FAIL
}
