// Stand-in for ShareSDK's helper class cn.sharesdk.framework.utils.R: the screen and bitmap helpers
// the share screens call, done with plain Android calls.
package cn.sharesdk.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class R {

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static Bitmap getBitmap(String path) {
		return getBitmap(path, 1);
	}

	public static Bitmap getBitmap(String path, int inSampleSize) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = inSampleSize;
		return BitmapFactory.decodeFile(path, opts);
	}
}
