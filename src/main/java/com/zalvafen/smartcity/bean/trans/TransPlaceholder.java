/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.zalvafen.smartcity.bean.trans;

public class TransPlaceholder {
}
