package unnamed;

/**
 * Declares one boolean check, intercept, which ImageGridAdapter holds for its image clicks.
 */
public interface ClickInterceptor {
    boolean intercept();
}
