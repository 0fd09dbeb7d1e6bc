package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * 微博正文Html.fromHtml用的标签处理：Html不认识的标签（话题、@用户等）只保留其中的文字。
 */
public class LinkTagHandler implements Html.TagHandler {
	public LinkTagHandler(Context context) {
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
	}
}
