/*
 * Manages the app's image folders on external storage and basic image file handling. Paths are
 * fixed at class load, and the static initializer creates the photo and temporary folders on first
 * use. decodeSampled pairs a bounds-only decode with computeSampleSize, and BitmapUtils relies on
 * it for compression. detectFileType and detectImageType read a file's first bytes, which
 * detectFormat matches against known image signatures.
 */
package com.zalvafen.smartcity.college.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class ImageFileUtils {
    public static final String appDir = Environment.getExternalStorageDirectory() + File.separator
            + "SmartCity" + File.separator + "College";
    public static final String photoDir = appDir + File.separator + "Photo";

    public static final String hiddenAppDir = Environment.getExternalStorageDirectory()
            + File.separator + ".SmartCity" + File.separator + "College";
    /**
     * The photo, thumbnail and temporary cache paths end with a separator so a file name can be
     * appended directly; cameraCacheDir, like photoDir, does not.
     */
    public static final String photoCacheDir = hiddenAppDir + File.separator + ".photoCache" + File.separator;
    public static final String thumbCacheDir = hiddenAppDir + File.separator + ".photoThumbCache" + File.separator;
    public static final String cameraCacheDir = hiddenAppDir + File.separator + ".CameraPhotoCache";
    public static final String tmpDir = hiddenAppDir + File.separator + ".tmp" + File.separator;

    static {
        // Runs once when the class is first used, so the folders exist before any path from
        // newTempImagePath is written.
        ensurePhotoDir();
        ensureTmpDir();
    }


    public static int computeSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight){
        final int height = options.outHeight;
        final int width = options.outWidth;
        // The longer side decides the factor, rounded up: 4000 by 3000 against 1024 by 1024 gives
        // ceil(3.91) = 4. An image within both bounds gets 1.
        if(height > reqHeight || width > reqWidth){
            if(width > height){
                return (int) Math.ceil((float)width / reqWidth);
            }else{
                return (int)Math.ceil((float)height / reqHeight);
            }
        }
        return 1;
    }

    public static Bitmap decodeSampled(File src, int dimension){
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels. The second
        // decodes with the computed sample size, and BitmapFactory returns null if the file cannot
        // be decoded.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), opt);
        opt.inSampleSize = computeSampleSize(opt, dimension, dimension);
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(src.getPath(), opt);
    }

    public static Bitmap decodeSafe(String imagePath) {
        Bitmap bitmap = null;
        // Returns null when external storage is missing, the file does not exist, or decoding
        // throws.
        if (StorageHelper.hasExternalStorage()) {
            File file = new File(imagePath);
            try {
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private static boolean isJpeg(byte[] buf) {
        return buf.length >= 2 && buf[0] == (byte) 0xFF && buf[1] == (byte) 0xD8;
    }

    private static boolean isGif(byte[] buf) {
        return buf.length >= 6 && buf[0] == 'G' && buf[1] == 'I' && buf[2] == 'F'
                && buf[3] == '8' && (buf[4] == '7' || buf[4] == '9') && buf[5] == 'a';
    }

    private static boolean isPng(byte[] buf) {
        return buf.length >= 8 && buf[0] == (byte) 0x89 && buf[1] == 'P'
                && buf[2] == 'N' && buf[3] == 'G' && buf[4] == 0x0d && buf[5] == 0x0a
                && buf[6] == 0x1a && buf[7] == 0x0a;
    }

    private static boolean isBmp(byte[] buf) {
        return buf.length >= 2 && buf[0] == 'B' && buf[1] == 'M';
    }

    private static void ensurePhotoDir(){
        StorageHelper.createDirectory(photoDir);
    }

    private static void ensureTmpDir(){
        StorageHelper.createDirectory(tmpDir);
        // The empty .nomedia file tells the Android media scanner to skip this folder, keeping
        // temporary images out of galleries.
        StorageHelper.createFile(tmpDir + ".nomedia");
    }

    public static String newTempImagePath(){
        // Names come from the current millisecond, so two calls within the same millisecond give
        // the same path.
        return tmpDir + "cityapp_img_" + System.currentTimeMillis() + ".jpg";
    }

    public static String newImageName(){
        return "cityapp_img_" + System.currentTimeMillis() + ".jpg";
    }

    public static boolean saveBitmapJpeg(String dstPath, Bitmap bitmap) {
        boolean saved = false;
        File dstFile = new File(dstPath);
        FileOutputStream out = null;
        try {
            // Missing parent folders are created and an existing file is replaced. The result is
            // true only when compress and flush finish; the bitmap is written at quality 100 and
            // is not recycled.
            File dir = new File(dstFile.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dstFile.exists()) {
                dstFile.delete();
            }
            dstFile.createNewFile();
            out = new FileOutputStream(dstFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            saved = true;
        } catch (IOException e) {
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
        return saved;
    }

    public static boolean copyFileSafe(File src, File dst){
        boolean ok = false;
        if(StorageHelper.hasExternalStorage()) {
            try {
                // Returns false without copying when external storage is unavailable, and also
                // when the commons-io copy throws.
                FileUtils.copyFile(src, dst);
                ok = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ok;
    }

    public static String detectImageType(InputStream is){
        String type = null;
        if(is != null) {
            try {
                byte[] buf = new byte[8];
                // Eight bytes cover the longest signature checked, the PNG one. The finally block
                // closes the stream on every path, including the early return, and a read error
                // yields null.
                is.read(buf);
                return detectFormat(buf);
            } catch (IOException e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return type;
    }

    public static String detectFileType(String filename){
        String fileType = null;
        File imgFile = new File(filename);
        if(imgFile != null && imgFile.exists()){
            try {
                // detectImageType closes this stream; a file that cannot be opened is caught here
                // and gives null.
                InputStream is = new FileInputStream(imgFile);
                String type = detectImageType(is);
                fileType = type;
            } catch (IOException e) {
            }
        }
        return fileType;
    }

    public static String detectFormat(byte[] buf){
        if (isJpeg(buf)) {
            return "jpg";
        } else if (isGif(buf)) {
            return "gif";
        } else if (isPng(buf)) {
            return "png";
        } else if (isBmp(buf)) {
            return "bmp";
        } else {
            return null;
        }
    }

    public static boolean isGifName(String name){
        if(name != null && name.trim().length() > 0){
            // Locale.US keeps lowercasing independent of the device locale; null or blank names
            // return false.
            return name.toLowerCase(Locale.US).endsWith(".gif");
        }
        return false;
    }
}
