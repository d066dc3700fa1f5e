package com.rennonix.ga.plugin.share;

/**
 * 插件站内分享参数: 分享文字, 站内链接, 图片地址
 */
public class ShareParams {

    public String content;

    public String internalUrl;

    public String imageUrl;
}
