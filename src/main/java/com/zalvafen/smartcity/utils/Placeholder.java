/*
 * Empty class with no fields or methods.
 */
package com.zalvafen.smartcity.utils;

public class Placeholder {
}
