/*
 * Copies a TransQuery into static fields of com.g.a.b, parsing city code, page size and radius as
 * integers.
 */
package com.zalvafen.smartcity.bean.trans;

public class TransConfigApplier {
    public static void apply(TransQuery param) {
        com.g.a.b.g = param.keyword;
        // Integer.parseInt throws NumberFormatException on null or non-numeric text. The keyword
        // is then already assigned, but the later fields keep their old values.
        com.g.a.b.h = Integer.parseInt(param.cityCode);
        com.g.a.b.k = Integer.parseInt(param.pageSize);
        com.g.a.b.l = Integer.parseInt(param.radius);
        com.g.a.b.n = param.serverUrl;
    }
}
