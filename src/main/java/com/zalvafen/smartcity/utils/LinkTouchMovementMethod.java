/*
 * Makes ClickableSpans in a TextView respond to touch. A press selects the span's text and a
 * release calls its onClick. Touches outside any span clear the selection and fall through to
 * normal scrolling. When the view is a TextViewFixTouchConsume, a hit also sets its linkHit flag.
 */
package com.zalvafen.smartcity.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {

	static LinkTouchMovementMethod instance;

	/**
	 * Creates one shared instance on the first call, with no locking.
	 */
	public static LinkTouchMovementMethod getInstance() {
		if (instance == null)
			instance = new LinkTouchMovementMethod();
		return instance;
	}

	public LinkTouchMovementMethod() {
		super();
	}

	@Override
	public boolean onTouchEvent(TextView textView, Spannable text,
			MotionEvent event) {
		int action = event.getAction();
		boolean result = false;
		
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Converts the touch point from view coordinates to layout coordinates by removing
			// padding and adding the scroll offset; for example, x=120 with 16 padding and 30
			// scrolled gives 134.
			x -= textView.getTotalPaddingLeft();
			y -= textView.getTotalPaddingTop();
			
			x += textView.getScrollX();
			y += textView.getScrollY();

			Layout layout = textView.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			// A zero-length range at the touched offset finds the spans that cover that character;
			// only the first one is used.
			ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);
			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					link[0].onClick(textView);
				} else if (action == MotionEvent.ACTION_DOWN) {
					Selection.setSelection(text,
							text.getSpanStart(link[0]),
							text.getSpanEnd(link[0]));
				}

				if (textView instanceof TextViewFixTouchConsume) {
					((TextViewFixTouchConsume) textView).linkHit = true;
				}
				// Returning true consumes the event, so the default handling does not run for
				// touches on a link.
				result = true;
			} else {
				Selection.removeSelection(text);
				// A press or release off any link still scrolls, but false is returned so the view
				// can handle it further.
				Touch.onTouchEvent(textView, text, event);
				result = false;
			}
			
			return result;
						
		}
		
		// Moves and all other actions go straight to default scrolling.
		result= Touch.onTouchEvent(textView, text, event);	
		return result;
	}

}
