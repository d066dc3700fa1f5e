package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 分享参数封装类
 */
public class ShareParams2 {

    /**
     * 标题
     */
    public String title;

    /**
     * 标题链接
     */
    public String titleUrl;

    public String site;

    public String siteUrl;

    /**
     * 文本
     */
    public String text;

    /**
     * Whether url is present decides between the image-only and the image-with-link share types in
     * buildShareParams.
     */
    public String url;

    /**
     * 视图分享，缩略图 {@link android.view.View}
     */
    public View view;
    /**
     * 视图分享，缩略图 {@link android.graphics.Bitmap}
     */
    public Bitmap bitmap;
    /**
     * 多图分享，路径集合 {@link java.lang.String}
     */
    public String[] imagePaths;
    /**
     * 单图分享，路径 {@link java.lang.String}
     */
    public String imagePath;

    /**
     * 单图分享，链接 {@link java.lang.String}
     */
    public String imageUrl;

    /**
     * 文件分享，路径 {@link java.lang.String}
     */
    public String filePath;
    /**
     * 分享类型
     */
    public int shareType = 0;
    public boolean enabled = true;
    /**
     * Copied unchanged into the share data under "ttShareType", where shareToTt unboxes it. It is
     * 0 when never set.
     */
    public int ttShareType;
}
