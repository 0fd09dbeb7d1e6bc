/*
 * Reads the bundled asset schools_info.xml with a pull parser and builds a list of School entries.
 * A school whose name equals defaultName is moved to the front. Any failure returns null, not a
 * partial list.
 */
package com.zaldetec.school.tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SchoolConfig {
	public static ArrayList getSchools(Context context, String defaultName) {
		InputStream is = null;
		try {
			AssetManager am = context.getResources().getAssets();
			is = am.open("schools_info.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int eventType = parser.getEventType();
			School curSchool = null;
			ArrayList results = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					results = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if ("school".equals(parser.getName())) {
						// A non-numeric first attribute throws here, so the method returns null.
						int id = Integer.valueOf(parser.getAttributeValue(0).toString());
						curSchool = new School();
						curSchool.setId(id);
					}
					if ("name".equals(parser.getName())) {
						curSchool.setName(parser.nextText());
					}
					if ("path".equals(parser.getName())) {
						curSchool.setPath(parser.nextText());
					}
					if ("code".equals(parser.getName())) {
						// Only the exact text "1" gives true.
						curSchool.setIsCode(parser.nextText().equals("1"));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("school".equals(parser.getName())) {
						// Example: schools A, B, C with defaultName B come back as B, A, C; a
						// school without a name tag throws here, giving null.
						if (curSchool.getName().equals(defaultName)) {
							results.add(0, curSchool);
						} else {
							results.add(curSchool);
						}
						curSchool = null;
					}
					break;
				}
				eventType = parser.next();
			}
			return results;
		} catch (FileNotFoundException e) {

		} catch (Exception e) {

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}
}
