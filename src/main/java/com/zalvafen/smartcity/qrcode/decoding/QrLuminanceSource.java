package com.zalvafen.smartcity.qrcode.decoding;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The luminance (grey value, one byte a pixel, row by row) of a bitmap, as the QR decoder reads it.
 */
public class QrLuminanceSource {
	private final int width;
	private final int height;
	private final byte[] data;

	public QrLuminanceSource(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		data = new byte[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			data[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte[] getData() {
		return data;
	}
}
