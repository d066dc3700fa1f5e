/*
 * Holds the share request fields: type, title, text, target url, cover image url, an internal url
 * and a numeric mode.
 */
package com.rennonix.ga.javascript.handle.common;

public class JSShareModel {
    public String share_type;   //分享类型
    public String title;    //分享标题
    public String content;  //内容
    public String url;      //跳转路径
    public String imageUrl; //封面图片
    public String internalUrl;
    public int type;        //分享模式
    @Override
    public String toString() {
        // Prints every field, quoting the strings, for logging.
        return "JSShareModel{" +
                "share_type='" + share_type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", internalUrl='" + internalUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
