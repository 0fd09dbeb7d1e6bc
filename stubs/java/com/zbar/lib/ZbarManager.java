// Stand-in for the ZBar decoder's ZbarManager (native): hands the luminance data on to zxing's QR
// code reader; null when no code is found.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ZbarManager {

	/** data holds width x height luminance bytes; with isCrop only the given rectangle is read */
	public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight) {
		try {
			PlanarYUVLuminanceSource source = isCrop
					? new PlanarYUVLuminanceSource(data, width, height, x, y, cwidth, cheight, false)
					: new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
