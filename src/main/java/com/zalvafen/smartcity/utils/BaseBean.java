package com.zalvafen.smartcity.utils;

/**
 * 解析类的基类
 */
public class BaseBean {
}
