package com.zalvafen.smartcity.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 把XML各元素的文本按元素名放入Map
 */
public class XmlParser {

	public static Object parse(String xml) throws Exception {
		Map map = new HashMap();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		String name = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				name = parser.getName();
			} else if (event == XmlPullParser.TEXT && name != null) {
				map.put(name, parser.getText().trim());
			} else if (event == XmlPullParser.END_TAG) {
				name = null;
			}
		}
		return map;
	}
}
