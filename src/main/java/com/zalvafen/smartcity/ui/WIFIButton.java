package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 免费WiFi的圆形开关按钮。
 * 抢卡状态(apply)显示“抢”；有卡后外圈按rotationAngle画出剩余时长，stage 0~4画连网进度点。
 * 点击时（pressable为true）把当前是否已连网(nowChoose)交给OnFlagChangeListener。
 */
public class WIFIButton extends View implements View.OnClickListener {
	private OnFlagChangeListener switchListener;
	private boolean apply = false;
	private boolean pressable = true;
	private boolean clickStatus = false;
	private boolean nowChoose = false;
	private boolean timeCom = false;
	private int stage = 0;
	private float rotationAngle = -360.0f;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ring = new RectF();

	public WIFIButton(Context context) {
		this(context, null);
	}

	public WIFIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setOnSwitchListener(OnFlagChangeListener listener) {
		this.switchListener = listener;
	}

	@Override
	public void onClick(View view) {
		if (!pressable || switchListener == null) {
			return;
		}
		clickStatus = true;
		invalidate();
		switchListener.onFlagChanged(nowChoose);
	}

	public boolean getapply() {
		return apply;
	}

	public void setapply(boolean apply) {
		this.apply = apply;
		invalidate();
	}

	public void setpressable(boolean pressable) {
		this.pressable = pressable;
	}

	public void setclickstatus(boolean clickStatus) {
		this.clickStatus = clickStatus;
		invalidate();
	}

	/**
	 * @param nowChoose true表示已连网，再点一次即注销
	 */
	public void setnowChoose(boolean nowChoose) {
		this.nowChoose = nowChoose;
		invalidate();
	}

	public void settimecom(boolean timeCom) {
		this.timeCom = timeCom;
		invalidate();
	}

	public void setStage(int stage) {
		this.stage = stage;
		invalidate();
	}

	/**
	 * @param angle 负值，-360为整卡未用，0为用完
	 */
	public void setRotationAngle(float angle) {
		this.rotationAngle = angle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 16;
		ring.set(stroke, stroke, size - stroke, size - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawOval(ring, paint);
		if (!apply) {
			paint.setColor(nowChoose || timeCom ? Color.rgb(0x33, 0x99, 0xff) : Color.GRAY);
			canvas.drawArc(ring, -90, -rotationAngle, false, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(clickStatus ? Color.DKGRAY : Color.GRAY);
		for (int i = 0; i < stage; i++) {
			canvas.drawCircle(size / 2 + (i - 1.5f) * stroke * 2, size * 3 / 4, stroke / 2, paint);
		}
		if (apply) {
			paint.setTextSize(size / 4);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("抢", size / 2, size / 2 + size / 10, paint);
		}
	}
}
