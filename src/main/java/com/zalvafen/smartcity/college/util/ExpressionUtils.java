/*
 * Turns emoticon codes in text into inline images. toExpressionSpan supplies the code pattern to
 * buildExpressionText, which wraps the text in a SpannableString. applyEmoticons then attaches an
 * ImageSpan for each code that names a drawable resource field.
 */
package com.zalvafen.smartcity.college.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import com.zalvafen.smartcity.R;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionUtils {
	
	/**
	 * 	解析表情
	 * @param ctx	上下文
	 * @param text	需要解析的文本
	 * @return
	 */
	public static SpannableString toExpressionSpan(Context ctx, String text){
		return buildExpressionText(ctx, text, "\\[emot0[0-9]{2}\\]");
	}
	
	public static SpannableString buildExpressionText(Context context, String source, String regex){
		System.out.println("进来的内容 = " + source);
		SpannableString dst = new SpannableString(source);
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		try{
			applyEmoticons(context, dst, pattern, 0);
		}catch(Exception e){
			Log.e("dealExpression", e.getMessage());
		}
		return dst;
	}
	
	
	/**
	 * 即时聊天界面的表情映射
	 * */
	public static void applyEmoticons(Context context, SpannableString s, Pattern pattern, int start) throws IllegalAccessException,
			NoSuchFieldException {
		Matcher m = pattern.matcher(s);
		while (m.find()) {
			String key = m.group();//获取正则表达式匹配到的文本
			Log.d("Key", key);
			if(m.start() < start){
				continue;
			}
			// The code without its brackets must name a field of R.drawable; a missing one throws,
			// and buildExpressionText logs it and keeps the spans set so far.
			Field field = R.drawable.class.getDeclaredField(key.substring(1, key.length() - 1));
			int resId = Integer.parseInt(field.get(null).toString());//获取该文件R的id
			if (resId != 0) {
				ImageSpan imgSpan = new ImageSpan(context, resId);
				int st = m.start();
				int end = st + key.length() ;
				s.setSpan(imgSpan, m.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				if (end < s.length()) {
					// After one span the method recurses with a fresh matcher from end, then
					// breaks; the start check skips earlier matches. Example: [emot001]hi[emot002]
					// spans 0 to 9, recurses from 9, spans 11 to 20, and stops because 20 equals
					// the length.
					applyEmoticons(context, s, pattern, end);
				}
				break;
			}
		}
	}
}
