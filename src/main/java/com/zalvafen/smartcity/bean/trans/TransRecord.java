/*
 * Serializable record holding a name, an integer count and a note in public fields.
 */
package com.zalvafen.smartcity.bean.trans;

import java.io.Serializable;

public class TransRecord implements Serializable {
    public String name;
    public int count;
    public String note;
}
