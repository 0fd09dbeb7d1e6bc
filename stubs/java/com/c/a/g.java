// Stand-in for the MQTT client's callback interface (IBM wmqtt style, obfuscated as com.c.a.g).
package com.c.a;

public interface g {
}
