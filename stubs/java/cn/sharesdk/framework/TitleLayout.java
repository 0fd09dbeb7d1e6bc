// Stand-in for ShareSDK's TitleLayout: a plain title bar with a back button, a title and a right
// button, built from Android views.
package cn.sharesdk.framework;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleLayout extends LinearLayout {

	private final ImageView btnBack;
	private final TextView tvTitle;
	private final Button btnRight;

	public TitleLayout(Context context) {
		super(context);
		btnBack = new ImageView(context);
		tvTitle = new TextView(context);
		btnRight = new Button(context);
		btnRight.setVisibility(GONE);
		addView(btnBack);
		addView(tvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(btnRight);
	}

	public ImageView getBtnBack() {
		return btnBack;
	}

	public TextView getTvTitle() {
		return tvTitle;
	}

	public Button getBtnRight() {
		return btnRight;
	}
}
