/*
 * Fluent setters write into one TitleConfig and return the builder; only six fields can be set
 * here, and the rest keep the TitleConfig defaults.
 */
package unnamed;

public class TitleConfigBuilder {

    TitleConfig config = new TitleConfig();

    public TitleConfigBuilder setShowBack(boolean showBack) {
        config.showBack = showBack;
        return this;
    }

    public TitleConfigBuilder setClickListener(TitleViewClickListener clickListener) {
        config.clickListener = clickListener;
        return this;
    }

    public TitleConfigBuilder setTitle(String title) {
        this.config.title = title;
        return this;
    }

    public TitleConfigBuilder setSubtitle(String subtitle) {
        this.config.subtitle = subtitle;
        return this;
    }

    public TitleConfigBuilder setLeftIcon(int leftIcon) {
        this.config.leftIcon = leftIcon;
        return this;
    }

    public TitleConfigBuilder setRightIcon(int rightIcon) {
        this.config.rightIcon = rightIcon;
        return this;
    }

    /**
     * Returns the same instance on every call, not a copy, so setter calls after build also change
     * configs already returned.
     */
    public TitleConfig build() {
        return config;
    }
}
