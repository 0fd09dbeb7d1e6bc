/*
 * Copies an input stream to an output stream in 1024-byte chunks until read returns -1.
 */
package com.zalvafen.smartcity.utils;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
	public static void copyStream(InputStream input, OutputStream output)
	{
		// Neither stream is closed or flushed here, and any exception ends the copy without
		// notice.
		try{
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1)
			{
				output.write(buffer, 0, bytesRead); 
			}
		}catch(Exception ex){
		}
	}

}
