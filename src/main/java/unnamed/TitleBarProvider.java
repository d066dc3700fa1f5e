/*
 * Gives access to a TipDialog through getWhiteTextTitleBar.
 */
package unnamed;

public interface TitleBarProvider {
    TipDialog getWhiteTextTitleBar();
}
