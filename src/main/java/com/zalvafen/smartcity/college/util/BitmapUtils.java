/*
 * Decodes image files into size-bounded Bitmaps, corrects photo orientation from EXIF data and
 * rewrites files as JPEG. compressImage is the main path. It first tries loadRotated, which
 * decodes through decodeScaled and calculateSampleSize and yields a bitmap only for 90, 180 or 270
 * degree orientations, then writes it with saveJpeg. Otherwise it falls back to compressFile,
 * which samples through ImageFileUtils.decodeSampled. Either way the file is overwritten in place
 * and then announced to the media scanner.
 */
package com.zalvafen.smartcity.college.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	/**
	 * 将传递进来的参数向上取整为2的幂
	 */
	public static int roundUpToPowerOfTwo(int n) { 
	    // Decrementing first keeps exact powers unchanged, and the shifts copy the highest set bit
	    // into every lower bit. Example: 5 becomes 4 (100), then 111 = 7, and 7 + 1 = 8. Likewise
	    // 8 goes to 7 and back to 8, while 0 becomes -1 with all bits set and returns 0.
	    n--; 
	    n |= n >>> 16; 
	    n |= n >>> 8; 
	    n |= n >>> 4; 
	    n |= n >>> 2; 
	    n |= n >>> 1; 
	    return n + 1; 
	} 
	
	private static int calculateSampleSize(int width, int height, int maxResolution, boolean powerof2Scaling) {
        //Choose the largest size which will scale down the image to something less than maxSize.
        int scale = 1;
        //如果图片需要缩小，第一步就需要将原始的长度缩小到原来的1/scale . 大致算法就是原始长度/scale,我们将这个叫做scale step
        if (width > maxResolution) {
            scale = (int) Math.ceil(width / (float) maxResolution);//ceil上限取整
        }
        // The budget is a fifth of the heap, capped at 10 MiB. Example with the full 10 MiB, width
        // 1000, height 5000 and maxResolution 1024: scale starts at 1, and 4*5000*1000 =
        // 20,000,000 is at least 0.8*10,485,760 = 8,388,608. So scale becomes 2, giving 5,000,000,
        // and the loop stops.
        long maxMemory = Runtime.getRuntime().maxMemory() / 5;

        //Only allow maxTotalPixels - allocating more than that will potentially cause an OOM
        //单位byte
        maxMemory = Math.min(10 * 1024 * 1024, maxMemory);//最多不能超过10M

        float attendedMaxMemory = 4;
        int typeScale = 1;  
        //内部采用ARGB_8888 ,那么每一个像素占用就是4个字节,其中A8占用8bits，即1个字节，R8占用8bits，B8占用8bits，G8占用8bits，总计4个字节位32bits，一个int的大小。
        //通过上面几个scale step处理，占用的内存大小为( (width/scale) (height/scale) typeScale), 我们将其控制在maxMemory之内，我们更期望是其控制在80%以内
        while (attendedMaxMemory * ((float) height / scale) * ((float) width / scale) / typeScale >= 0.8 * maxMemory) {//如果大于0.8 * maxMemory，那么就还需要缩小大小.
        	scale++;
        }
        // Rounding to a power of two happens only when requested and the scaled height is under
        // 2048; decodeScaled always passes false.
        if (powerof2Scaling && (float) height / scale < 2048 ) {
            scale = roundUpToPowerOfTwo(scale);//如果powerof2缩放，那么就保证是2的幂
        }
        return scale;

    }
	
	/**
	 * 修正照片角度
	 */
    public static Bitmap loadRotated(File imageFile) throws IOException 
    {
    	ExifInterface exif = null;
    	exif = new ExifInterface(imageFile.getPath());
    	// A missing tag reads as -1 and, like the normal or mirrored orientations, leaves angle at
    	// 0. The method then returns null, which compressImage treats as nothing to rotate.
    	int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
		int angle = 0;
		Bitmap bitmap = null;
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			angle = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			angle = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			angle = 270;
			break;
		}
		if (angle != 0) {
			Matrix matrix = new Matrix();
			Bitmap original = decodeScaled(imageFile.getPath(), 1024, 1024);
			matrix.setRotate(angle);
			bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(),
					original.getHeight(), matrix, true);
		}
		return bitmap;    	
    }
	
    /**
     * 	将图片按照指定尺寸进行compress
     */
	public static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inDither = false;
		opts.inJustDecodeBounds = true;

		if(path.startsWith("file://")){
			path = path.replace("file://", "");
		}
		BitmapFactory.decodeFile(path, opts);
		int actualWidth = opts.outWidth;
		int actualHeight = opts.outHeight;

		/* Evaluating approximate sample size */
		int divider;
		// Integer division means this branch takes images at least four times taller than wide,
		// such as 1000 by 5000, and sizes them by memory; the width check avoids dividing by zero.
		if (actualWidth > 0 && actualHeight / actualWidth > 3) {
			divider = calculateSampleSize(actualWidth, actualHeight, 1024, false);
		} else {
			if (actualHeight > maxHeight || actualWidth > maxWidth) {
				// Otherwise the smaller ratio is rounded, so one side may stay above its bound.
				// Example: 4000 by 3000 against 1024 by 1024 gives ratios 2.93 and 3.91, so
				// divider is 3.
				final float heightRatio = (float) actualHeight / (float) maxHeight;
				final float widthRatio = (float) actualWidth / (float) maxWidth;

				/** Choose the smallest ratio */
				divider = Math.round(heightRatio < widthRatio ? heightRatio : widthRatio);
			} else {
				divider = 1;
			}
		}

		opts.inDither = false;
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = divider;

		return BitmapFactory.decodeFile(path, opts);
	}
	
	public static String getPathFromUri(Context ctx, Uri uri) {
		String ret = null;
		if (null != uri) {
			String path = uri.getPath();
			String scheme = uri.getScheme();
			// Content URIs are resolved by reading the MediaStore DATA column of the first row.
			// File URIs return their path as is, and any other scheme or a null uri yields null.
			if ("content".equals(scheme)) {
				Cursor c = ctx.getContentResolver().query(uri, null, null,
						null, null);
				if (c.moveToFirst()) {
					int col = c
							.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
					if (-1 != col) {
						ret = c.getString(col);
					}
				}
				c.close();
			} else if ("file".equals(scheme)) {
				ret = path;
			}
		}
		return ret;
    }

	public static void compressImage(Context ctx, File imgFile, int compressLimit){
		Bitmap targetImg = null;
		//fix orientation
		try {
			targetImg = BitmapUtils.loadRotated(imgFile);//旋转图片
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(targetImg != null){
			BitmapUtils.saveJpeg(targetImg, imgFile, compressLimit);
		}else{
			BitmapUtils.compressFile(imgFile, compressLimit);		
		}
		//scan media file
		BitmapUtils.scanMediaFile(ctx, imgFile.getAbsolutePath());
	}
	
	public static void scanMediaFile(Context ctx, String path){
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.parse("file://" + path);
		intent.setData(uri);
		ctx.sendBroadcast(intent);
	}
	
	public static void saveJpeg(Bitmap bitmap, File dst, int maxDimension) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(dst);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
			out.flush();
			// Recycling frees the pixels, so callers must not use the bitmap after passing it in;
			// if writing throws, the error is printed and the bitmap is not recycled.
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
	}

	public static void compressFile(File src, int maxDimension){
		compressFileTo(src, src, maxDimension);
	}
	
	public static void compressFileTo(File src, File dst, int maxDimension){
		// The full decode finishes before saveJpeg opens dst for writing, which is what lets
		// compressFile pass one file as both source and destination.
		Bitmap bitmap = ImageFileUtils.decodeSampled(src, maxDimension);
		saveJpeg(bitmap, dst, maxDimension);
	}
}
