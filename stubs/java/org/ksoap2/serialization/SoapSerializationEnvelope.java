// Stand-in for ksoap2's SoapSerializationEnvelope: writes the SoapObject in bodyOut as the method
// element with one child element per property, and reads the reply's Body element into a SoapObject
// tree (leaf elements as SoapPrimitive).
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** true: the argument elements are in the method's namespace too */
	public boolean dotNet;
	MarshalDate marshalDate;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** the content of the reply's response element: its only property, all of them, or null */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (!(bodyIn instanceof SoapObject)) {
			return null;
		}
		SoapObject body = (SoapObject) bodyIn;
		if (body.getPropertyCount() == 0) {
			return null;
		}
		if (body.getPropertyCount() == 1) {
			return body.getProperty(0);
		}
		java.util.Vector<Object> all = new java.util.Vector<Object>();
		for (int i = 0; i < body.getPropertyCount(); i++) {
			all.add(body.getProperty(i));
		}
		return all;
	}

	@Override
	protected void writeBody(StringBuilder xml) {
		if (bodyOut instanceof SoapObject) {
			SoapObject method = (SoapObject) bodyOut;
			xml.append("<n0:").append(method.getName()).append(" xmlns:n0=\"")
					.append(escape(String.valueOf(method.getNamespace()))).append("\">");
			writeProperties(xml, method);
			xml.append("</n0:").append(method.getName()).append('>');
		} else if (bodyOut != null) {
			xml.append(escape(bodyOut.toString()));
		}
	}

	private void writeProperties(StringBuilder xml, SoapObject object) {
		String prefix = dotNet ? "n0:" : "";
		for (int i = 0; i < object.getPropertyCount(); i++) {
			String name = prefix + object.getPropertyName(i);
			Object value = object.getProperty(i);
			if (value == null) {
				xml.append('<').append(name).append("/>");
				continue;
			}
			xml.append('<').append(name).append('>');
			if (value instanceof SoapObject) {
				writeProperties(xml, (SoapObject) value);
			} else if (value instanceof Date && marshalDate != null) {
				xml.append(marshalDate.format((Date) value));
			} else {
				xml.append(escape(value.toString()));
			}
			xml.append("</").append(name).append('>');
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		Object body = readElement(parser);
		if (body instanceof SoapPrimitive) {
			body = new SoapObject(parser.getNamespace(), parser.getName());
		}
		return body;
	}

	/** an element with child elements becomes a SoapObject, any other a SoapPrimitive of its text */
	private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		int type;
		while ((type = parser.next()) != XmlPullParser.END_TAG) {
			if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of the reply");
			} else if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				object.addProperty(name, readElement(parser));
			} else if (type == XmlPullParser.TEXT || type == XmlPullParser.CDSECT) {
				text.append(parser.getText());
			}
		}
		if (object.getPropertyCount() > 0) {
			return object;
		}
		return new SoapPrimitive(text.toString());
	}
}
