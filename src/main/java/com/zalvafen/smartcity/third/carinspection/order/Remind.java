/*
 * Shows a fixed reminder screen: a checklist of documents to bring and some tips, joined into one
 * text view. The back icon is handled by RemindBackClickListener.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

public class Remind extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind);

		Button selectDriverButton = (Button) findViewById(R.id.select_driver_button);

		TextView messageText = (TextView) findViewById(R.id.remind_message_text);
		// This movement method lets the text scroll inside its view when the list is taller than
		// the view; without it the extra lines are cut off.
		messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Each section starts on its own line, and items are indented with spaces, because the
		// whole text is one plain string.
		StringBuilder sb = new StringBuilder();
		sb.append("请您务必核对以下证件是否备齐：\n");
		sb.append("    1、车主身份证复印件；\n");
		sb.append("    2、行驶证正副本原件；\n");
		sb.append("    3、有效期内的交强险保单；\n");
		sb.append("温馨提示：\n");
		sb.append("    1、公司车辆请携带单位公章；\n");
		sb.append("    2、可使用”订单详情“中的”导航前往“或”申请代驾“功能进行定点导航或更改服务订单；\n");
		sb.append("    3、遇到问题，可拨打客服热线：4000000000\n");
		messageText.setText(sb.toString());

		((ImageView) findViewById(R.id.remind_back)).setOnClickListener(new RemindBackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
