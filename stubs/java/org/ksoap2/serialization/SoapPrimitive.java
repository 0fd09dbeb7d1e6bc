// Stand-in for ksoap2's SoapPrimitive: a leaf element of a reply; toString gives its text.
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
