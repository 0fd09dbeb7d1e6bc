// Stand-in for the Yixin share SDK's base request (obfuscated as im.yixin.sdk.api.a_2).
package im.yixin.sdk.api;

public abstract class a_2 {
}
