// Stand-in for the MQTT client class (IBM wmqtt style, obfuscated as com.c.a.e): the push service
// only names it as a field type and never creates one; there is no broker here.
package com.c.a;

public class e {
}
