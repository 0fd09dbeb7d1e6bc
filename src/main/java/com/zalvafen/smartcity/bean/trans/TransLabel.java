/*
 * Pairs a name with an integer code, both set by the constructor.
 */
package com.zalvafen.smartcity.bean.trans;

public class TransLabel {
    public String name;
    public int code;
    
    public TransLabel(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
