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

  public static SearchResult parseJson(JSONObject paramJSONObject)
    throws JSONException
  {
    SearchResult localSearchResult = new SearchResult();
    localSearchResult.biblio = Biblios.fromJson(paramJSONObject.getJSONObject("biblios"));
    localSearchResult.holdings = Holding.fromJsonArray(paramJSONObject.getJSONArray("holdings"));
    return localSearchResult;
  }

  public static List parseXml(InputStream paramInputStream)
  {
    XmlPullParser localXmlPullParser = Xml.newPullParser();
    List localList = null;
    SearchResult localSearchResult = null;
    int i;
    try
    {
      localXmlPullParser.setInput(paramInputStream, "UTF-8");
      i = localXmlPullParser.getEventType();
    }
    catch (XmlPullParserException localXmlPullParserException)
    {
      return localList;
    }
    // Event types: 0 start document, 1 end document, 2 start tag, 3 end tag
    while (i != 1)
    {
      try
      {
        switch (i)
        {
        case 0:
          localList = new ArrayList();
          break;
        case 2:
          if ("doc".equals(localXmlPullParser.getName()))
          {
            localSearchResult = new SearchResult();
            localSearchResult.biblio = new Biblios();
          }
          if ("str".equals(localXmlPullParser.getName()))
          {
            if ("author_meta".equals(localXmlPullParser.getAttributeValue(0)))
              localSearchResult.biblio.author = localXmlPullParser.nextText();
            else if ("id".equals(localXmlPullParser.getAttributeValue(0)))
              localSearchResult.biblio.id = Long.parseLong(localXmlPullParser.nextText());
            else if ("isbn_meta".equals(localXmlPullParser.getAttributeValue(0)))
              localSearchResult.biblio.isbn = localXmlPullParser.nextText();
            else if ("pubdate_meta".equals(localXmlPullParser.getAttributeValue(0)))
              localSearchResult.biblio.pubDate = localXmlPullParser.nextText();
            else if ("publisher_meta".equals(localXmlPullParser.getAttributeValue(0)))
              localSearchResult.biblio.publisher = localXmlPullParser.nextText();
            else if ("title_meta".equals(localXmlPullParser.getAttributeValue(0)))
              localSearchResult.biblio.title = localXmlPullParser.nextText();
          }
          break;
        case 3:
          if ("doc".equals(localXmlPullParser.getName()))
          {
            localList.add(localSearchResult);
            localSearchResult = null;
          }
          break;
        default:
          break;
        }
        i = localXmlPullParser.next();
      }
      catch (XmlPullParserException localXmlPullParserException)
      {
        throw new RuntimeException(localXmlPullParserException);
      }
      catch (IOException localIOException)
      {
        throw new RuntimeException(localIOException);
      }
    }
    return localList;
  }
}
