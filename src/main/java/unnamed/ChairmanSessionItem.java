/*
 * Session entry preset with one fixed account and display name.
 */
package unnamed;

public class ChairmanSessionItem extends SessionItem {
    public ChairmanSessionItem() {
        this.account = "huizhangfuwuhao@public";
        this.displayName = "会长服务号";
    }
}
