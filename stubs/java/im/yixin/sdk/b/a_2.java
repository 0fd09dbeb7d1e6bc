// Stand-in for the Yixin share SDK's bitmap helper (obfuscated as im.yixin.sdk.b.a_2): a bitmap as
// PNG bytes, recycling it when asked.
package im.yixin.sdk.b;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class a_2 {

	public static byte[] a(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
