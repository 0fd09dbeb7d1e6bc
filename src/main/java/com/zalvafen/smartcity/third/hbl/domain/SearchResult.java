/*
 * Pairs one catalogue record with its holdings and builds such pairs from JSON or from an XML
 * search response. parseJson hands the biblios object to Biblios.fromJson and the holdings array
 * to Holding.fromJsonArray. parseXml walks the stream with a pull parser, starting a result at
 * each doc start tag, filling it from str children and adding it to the list at the doc end tag.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchResult
{
  public Biblios biblio;
  public ArrayList holdings;

  public static SearchResult parseJson(JSONObject json)
    throws JSONException
  {
    SearchResult result = new SearchResult();
    result.biblio = Biblios.fromJson(json.getJSONObject("biblios"));
    result.holdings = Holding.fromJsonArray(json.getJSONArray("holdings"));
    return result;
  }

  public static List parseXml(InputStream in)
  {
    XmlPullParser parser = Xml.newPullParser();
    List results = null;
    SearchResult result = null;
    int eventType;
    try
    {
      parser.setInput(in, "UTF-8");
      eventType = parser.getEventType();
    }
    catch (XmlPullParserException e)
    {
      // Returns null when the stream cannot be set as input, before any list exists.
      return results;
    }
    while (eventType != XmlPullParser.END_DOCUMENT)
    {
      try
      {
        switch (eventType)
        {
        case XmlPullParser.START_DOCUMENT:
          // The list is created only here, at the first event the parser reports.
          results = new ArrayList();
          break;
        case XmlPullParser.START_TAG:
          if ("doc".equals(parser.getName()))
          {
            result = new SearchResult();
            result.biblio = new Biblios();
          }
          if ("str".equals(parser.getName()))
          {
            // The first attribute's value picks the field and nextText reads the element's text;
            // for example a str whose first attribute is title_meta with text X sets title to X.
            if ("author_meta".equals(parser.getAttributeValue(0)))
              result.biblio.author = parser.nextText();
            else if ("id".equals(parser.getAttributeValue(0)))
              result.biblio.id = Long.parseLong(parser.nextText());
            else if ("isbn_meta".equals(parser.getAttributeValue(0)))
              result.biblio.isbn = parser.nextText();
            else if ("pubdate_meta".equals(parser.getAttributeValue(0)))
              result.biblio.pubDate = parser.nextText();
            else if ("publisher_meta".equals(parser.getAttributeValue(0)))
              result.biblio.publisher = parser.nextText();
            else if ("title_meta".equals(parser.getAttributeValue(0)))
              result.biblio.title = parser.nextText();
          }
          break;
        case XmlPullParser.END_TAG:
          if ("doc".equals(parser.getName()))
          {
            results.add(result);
            result = null;
          }
          break;
        default:
          break;
        }
        eventType = parser.next();
      }
      catch (XmlPullParserException e)
      {
        // Parser and IO errors partway through are rethrown unchecked, so no partial list is
        // returned.
        throw new RuntimeException(e);
      }
      catch (IOException e)
      {
        throw new RuntimeException(e);
      }
    }
    return results;
  }
}
