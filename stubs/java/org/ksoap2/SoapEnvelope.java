// Stand-in for ksoap2's SoapEnvelope (org.ksoap2.SoapEnvelope): the SOAP version, the Envelope and
// Body around the request, and reading the Body of the reply (a Fault becomes a SoapFault).
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {

	public static final int VER10 = 100;
	public static final int VER11 = 110;
	/** SOAP 1.1 envelope namespace, used for VER10 and VER11 */
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** what was read from the reply's Body */
	public Object bodyIn;
	/** what is written into the request's Body */
	public Object bodyOut;

	public SoapEnvelope(int version) {
	}

	/** the whole request document */
	public String write() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		writeBody(xml);
		xml.append("</soap:Body></soap:Envelope>");
		return xml.toString();
	}

	/** reads the reply up to the first element in its Body; a Fault there becomes a SoapFault in bodyIn */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		bodyIn = null;
		int type;
		while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
				if (parser.nextTag() == XmlPullParser.START_TAG) {
					bodyIn = "Fault".equals(parser.getName()) ? parseFault(parser) : parseBody(parser);
				}
				return;
			}
		}
		throw new XmlPullParserException("no SOAP Body in the reply");
	}

	protected abstract void writeBody(StringBuilder xml);

	/** reads the element the parser stands on, up to its end tag */
	protected abstract Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;

	/** SOAP 1.1 faultcode/faultstring */
	private SoapFault parseFault(XmlPullParser parser) throws IOException, XmlPullParserException {
		String code = null;
		String text = null;
		int depth = parser.getDepth();
		int type;
		String name = null;
		while (!((type = parser.next()) == XmlPullParser.END_TAG && parser.getDepth() == depth)
				&& type != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.START_TAG) {
				name = parser.getName();
			} else if (type == XmlPullParser.TEXT && name != null) {
				if (name.equals("faultcode")) {
					code = parser.getText().trim();
				} else if (name.equals("faultstring")) {
					text = parser.getText().trim();
				}
			} else if (type == XmlPullParser.END_TAG) {
				name = null;
			}
		}
		return new SoapFault(code, text);
	}
}
