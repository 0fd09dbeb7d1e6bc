// Stand-in for one of the MQTT client's exceptions (IBM wmqtt style, obfuscated as com.c.a.c; which
// failure it names is not known).
package com.c.a;

public class c extends Exception {
}
