/*
 * Talks to a WLAN portal that answers in XML, over an HttpClient2. fetchLoginUrl extracts a
 * LoginURL, login posts credentials and returns the ResponseCode and LogoffURL in a MenuLink,
 * queryStatus extracts only the ResponseCode, and testConnection fetches a fixed public page. Each
 * private parser walks the reply with XmlPullParser and swallows XML and IO errors, so malformed
 * replies produce null values instead of exceptions.
 */
package com.zalvafen.smartcity.api;

import android.net.Uri;
import android.util.Xml;

import com.zalvafen.smartcity.bean.rightmenu.MenuLink;
import com.zalvafen.smartcity.utils.HttpClient2;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WlanAuthApi {
    private static WlanAuthApi instance = null;
    private static HttpClient2 client = null;

    /**
     * The first call creates the shared client that queryStatus, login and testConnection use.
     */
    public static WlanAuthApi getInstance() {
        if (instance == null) {
            instance = new WlanAuthApi();
            client = new HttpClient2();
        }

        return instance;
    }

    public String queryStatus(String url) {
        String content = "";

        String codeStr = client.httpsGet(url, content);
        return parseResponseCode(codeStr);
    }

    public MenuLink login(String url, String username, String password) {
        // The credentials are Uri-encoded, while button, FNAME and OriginatingServer are fixed
        // form values.
        String content = "button=Login&UserName="
                + Uri.encode(username)
                + "&Password="
                + Uri.encode(password)
                + "&FNAME=0&OriginatingServer=https://wlan.ct10000.com";

        String linkStr = client.httpsPost(url, content);

        return parseLogoffResult(linkStr);
    }

    public String testConnection() {
        return client.get("http://www.baidu.com", "");
    }

    public String fetchLoginUrl(String url) {
        String content = "";

        // This method builds its own HttpClient2 rather than using the shared client.
        HttpClient2 client = new HttpClient2();
        String codeStr = client.httpsGet(url, content);
        return parseLoginUrl(codeStr);
    }

    private String parseResponseCode(String responseXml) {
        String result = null;

        StringReader stringReader = new StringReader(responseXml);
        XmlPullParser xmlParser = Xml.newPullParser();

        try {
            xmlParser.setInput(stringReader);

            // The loop returns at the first ResponseCode start tag. If there is none, or parsing
            // fails, result stays null.
            for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser
                    .next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = xmlParser.getName();

                        if ("ResponseCode".equals(tagName)) {
                            result = xmlParser.nextText();
                            return result;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
            }
        } catch (XmlPullParserException e) {

        } catch (IOException e) {

        }

        return result;
    }

    private MenuLink parseLogoffResult(String responseXml) {
        String resultTitle = null;
        String resultVal = null;

        try {
            StringReader stringReader = new StringReader(responseXml);
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(stringReader);

            for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser
                    .next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = xmlParser.getName();

                        // Unlike parseResponseCode, this parser keeps scanning, so a later tag
                        // overwrites an earlier value, and either field may stay null.
                        if ("ResponseCode".equals(tagName)) {
                            resultTitle = xmlParser.nextText();
                        }

                        if ("LogoffURL".equals(tagName)) {
                            resultVal = xmlParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
            }
        } catch (XmlPullParserException e) {

        } catch (IOException e) {

        }

        // A MenuLink is returned even after an XML or IO error, so callers check its fields rather
        // than the link itself.
        MenuLink link = new MenuLink();
        link.title = resultTitle;
        link.url = resultVal;

        return link;
    }

    private String parseLoginUrl(String responseXml) {
        try {
            StringReader stringReader = new StringReader(responseXml);
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(stringReader);

            for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser
                    .next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = xmlParser.getName();

                        // The text of the first LoginURL tag is returned; with no such tag, the
                        // method returns null.
                        if ("LoginURL".equals(tagName)) {
                            return xmlParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
            }
        } catch (XmlPullParserException e) {

        } catch (IOException e) {

        }

        return null;
    }
}
