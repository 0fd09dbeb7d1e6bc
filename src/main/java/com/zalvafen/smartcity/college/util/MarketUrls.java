/*
 * Endpoint strings for the flea market: newest items, detail, publish, edit, search and marking
 * sold, plus admin message lists for ask, sale and give posts. Image upload, deletion, thumbnail
 * preview and thumbnail choice are also here, and latest is the same string as newest.
 */
package com.zalvafen.smartcity.college.util;

public class MarketUrls {

    /**
     * A package-private constant expression, so each endpoint here is a compile-time constant
     * built by appending a path.
     */
    final static String base = "http://www.city-portal.example" + "/college" + "/market";

    /**
     * 最新跳蚤市场
     */
    public final static String newest = base + "/newest";

    /**
     * 最新跳蚤市场的别名
     */
    public final static String latest = newest;

    /**
     * 查看商品信息
     */
    public final static String detail = base + "/detail";

    /**
     * 发布商品
     */
    public final static String publish = base + "/publish";

    /**
     * 编辑商品
     */
    public final static String edit = base + "/edit";

    /**
     * 跳蚤消息
     */
    public final static String admin = base + "/admin";

    /**
     * 求购消息
     */
    public final static String adminAsk = admin + "/ask";

    /**
     * 出售消息
     */
    public final static String adminSale = admin + "/sale";

    /**
     * 赠送消息
     */
    public final static String adminGive = admin + "/give";

    /**
     * 搜索跳蚤市场
     */
    public final static String search = base + "/search";

    /**
     * 标记已经售出
     */
    public final static String sold = base + "/sold";

    /**
     * 缩略图预览
     */
    public final static String thumbPreview = base + "/thumb_preview";

    /**
     * 上传
     */
    public final static String upload = base + "/upload";

    /**
     * 删除图片
     */
    public final static String deleteImage = base + "/delete_image";

    /**
     * 缩略图设置
     */
    public final static String thumbSpecify = base + "/thumb_specify";

}
