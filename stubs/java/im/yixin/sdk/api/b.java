// Stand-in for the Yixin share SDK's base response (obfuscated as im.yixin.sdk.api.b).
package im.yixin.sdk.api;

public abstract class b {
}
