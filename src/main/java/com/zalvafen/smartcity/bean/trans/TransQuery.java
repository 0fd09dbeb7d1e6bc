/*
 * Serializable set of query parameters, all kept as strings. TransConfigApplier parses city code,
 * page size and radius into ints.
 */
package com.zalvafen.smartcity.bean.trans;

import java.io.Serializable;

public class TransQuery implements Serializable {
    public String serverUrl;
    public String cityCode;
    public String keyword;
    public String pageSize;
    public String radius;
}
