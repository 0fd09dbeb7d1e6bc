package com.zalvafen.smartcity.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Restores the text from before the change when newly inserted text is illegal.
 */
class CommentTextWatcher implements TextWatcher{

	final CommentEditText editText;
	
	CommentTextWatcher(CommentEditText editText) {
		super();
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		editText.selectionEnd = editText.inputView.getSelectionEnd();
		editText.textBeforeChange = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Deletions (count 0) are skipped. The insert is read from the start of the change,
		// bounded so subSequence stays in range.
		if (count != 0 && s.toString().length() >= start + count){
			CharSequence subSeq = s.subSequence(start , start + count);
			// 输入了不允许的内容时恢复原文字
			if (editText.containsIllegalText(subSeq.toString())){
				editText.inputView.setText(editText.textBeforeChange);
				editText.inputView.setSelection(start);
				editText.inputView.invalidate();
			} 
		}
	}
}
