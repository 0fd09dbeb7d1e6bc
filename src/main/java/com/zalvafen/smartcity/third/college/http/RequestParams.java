/*
 * Holds form parameters as a name-to-value HashMap that callers fill directly before a post.
 */
package com.zalvafen.smartcity.third.college.http;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    public Map<String, String> params;

    public RequestParams() {
        this.params = new HashMap<String, String>();
    }
}
