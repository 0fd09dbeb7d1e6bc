// Stand-in for the Bestpay SDK's pay listener (obfuscated as com.chinatelecom.bestpayclientlite.e).
package com.chinatelecom.bestpayclientlite;

public interface e {
}
