/*
 * Encodes an Android Bitmap as PNG bytes and can recycle the bitmap once the bytes are written.
 */
package com.zalvafen.smartcity.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
	
	public static byte[] toPngBytes(final Bitmap bitmap, boolean recyle)
	{
	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
	    if(recyle){
	    	// The encoded bytes are already in the stream here, so the caller must not use the
	    	// bitmap afterwards.
	    	bitmap.recycle();
	    }
	    byte[] byteArray = stream.toByteArray();
	    try{
	    	stream.close();
	    }catch(Exception e){
	    }
	    return byteArray;
	}

}
