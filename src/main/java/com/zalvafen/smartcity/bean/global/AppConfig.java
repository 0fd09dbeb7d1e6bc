package com.zalvafen.smartcity.bean.global;

/**
 * The city configuration slot that MainActivity and the home pages declare (always null: nothing
 * fills or reads it).
 */
public class AppConfig {
}
