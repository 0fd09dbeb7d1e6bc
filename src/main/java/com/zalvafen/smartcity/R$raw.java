/*
 * Holds the IDs of the raw resources beep and bestpay.
 */
package com.zalvafen.smartcity;

public final class R$raw {

        public static final int beep=0x7f060000;
        public static final int bestpay=0x7f060001;

        public R$raw() {
        }

}
