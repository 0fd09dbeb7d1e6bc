/*
 * Truncates an EditText's text to a fixed length on each change and keeps the cursor where it was,
 * or at the new end if that spot is gone.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthTextWatcher implements TextWatcher {
	private int maxLength = 0;
	private EditText editText = null;
	
	public MaxLengthTextWatcher(int maxLength, EditText editText) {
		this.maxLength = maxLength;
		this.editText = editText;
	}
	
	public void afterTextChanged(Editable arg0) {
	}

	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
								  int arg3) {
	}

	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		Editable editable = editText.getText();
		int len = editable.length();

		// With a limit of 18, pasting up to 20 characters keeps the first 18, and a cursor at 20
		// moves to 18.
		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String text = editable.toString();
			// 截取新字符串
			String newStr = text.substring(0, maxLength);
			// setText re-enters onTextChanged, but the text is then within the limit and nothing
			// happens.
			editText.setText(newStr);
			editable = editText.getText();

			// 新字符串的长度
			int newLen = editable.length();
			// 旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			// 设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);

		}
	}
}
