/*
 * The two menu states, FIRST and SECOND, that MenuStateListener receives.
 */
package unnamed;

public enum MenuState
{
    FIRST,
    SECOND
}
