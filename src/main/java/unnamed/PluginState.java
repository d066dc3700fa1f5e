/*
 * Mutable per-plugin state made of an enabled flag, a failed flag, a loadable flag and a stored
 * PluginStatus changed through the mark methods. getStatus lets the flags override the stored
 * status. The stored status is null until a mark or reset method runs. Only markReady changes
 * loadable, and no mark method touches the flags.
 */
package unnamed;

/**
 * 子插件状态
 */
public class PluginState {

    /** 插件启用状态 */
    boolean enabled;
    
    /** 失败标记 */
    boolean failed;

    /** 是否可以被加载 */
    boolean loadable;

    /** 插件当前状态 */
    private PluginStatus status;

    /**
     * Disabled wins over failed: enabled=false with failed=true yields DISABLE. Only when enabled
     * and not failed is the stored status returned.
     */
    public PluginStatus getStatus() {
        if (!enabled) return PluginStatus.DISABLE;
        return failed ? PluginStatus.DOWNLOAD_FAILED : status;
    }

    /**
     * A LOADED status survives the reset. Any other status, including null, becomes
     * NOT_DOWNLOAD_YET.
     */
    protected void resetDownloadState() {
        if (this.status != PluginStatus.LOADED) {
            this.status = PluginStatus.NOT_DOWNLOAD_YET;
        }
    }

    protected void markDownloading() {
        this.status = PluginStatus.DOWNLOADING;
    }

    /**
     * Sets only the stored status; the failed flag that getStatus checks is left unchanged.
     */
    protected void markDownloadFailed() {
        this.status = PluginStatus.DOWNLOAD_FAILED;
    }

    protected void markNeedUpgrade() {
        this.status = PluginStatus.NEED_UPGRADE;
    }

    protected void markUpgrading() {
        this.status = PluginStatus.UPGRADING;
    }

    protected void markCheckingUpgrade() {
        this.status = PluginStatus.CHECKING_UPGRADE;
    }

    protected void markLoading() {
        this.status = PluginStatus.LOADING;
    }

    protected void markReady(boolean loadable) {
        this.loadable = loadable;
        this.status = PluginStatus.READY;
    }

    protected void markLoaded() {
        this.status = PluginStatus.LOADED;
    }

    protected void markConfigDownloading() {
        this.status = PluginStatus.CONFIG_DOWNLOADING;
    }

    protected void markConfigFail() {
        this.status = PluginStatus.CONFIG_FAIL;
    }

    protected void markFail() {
        this.status = PluginStatus.FAIL;
    }

    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Reads the stored status rather than getStatus, so a disabled plugin whose status is LOADING
     * still returns true.
     */
    protected boolean isLoadingOrDownloading() {
        return status == PluginStatus.LOADING ||
                status == PluginStatus.DOWNLOADING;
    }

    protected boolean isLoadable() {
        return loadable;
    }

    protected boolean isNeedUpgrade() {
        return status == PluginStatus.NEED_UPGRADE;
    }
}
