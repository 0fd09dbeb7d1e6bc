/*
 * Sends form-encoded POST and GET requests to the app's server and returns each response body as
 * one string with its line breaks dropped. It also has a gzip-aware POST and an image downloader
 * that caches images to disk. The map-based posters build a query string from a map, can encrypt
 * and sign it through CryptoUtil, and pass it to postRequest or postWithCookie, which append
 * platform, version, city and channel fields before writing the body.
 * SmartCityApplication.sessionId holds the shared session: postWithCookie can set or clear it, and
 * get and postRequest send it as a Cookie header when it is set. Most failures are caught and
 * dropped, so callers get an empty string or null instead of an exception.
 */
package com.zalvafen.smartcity.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.haoqi.util.CryptoUtil;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StorageUtils;
import com.zalvafen.smartcity.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;

public class NetUtils {
    /**
     * Posts param as the request body without sending a cookie, then updates the stored session
     * according to getCookie. Every exception is caught, so the result is "" or whatever part of
     * the body was read before the failure.
     */
    public static String postWithCookie(String url, String param, int getCookie) {
        String result = "";
        BufferedReader in = null;
        PrintWriter out = null;

        // The city name is encoded with the platform default charset; it is only appended below
        // when param lacks "city_name".
        String cityName = URLEncoder.encode(UserSession.getInstance().getCityName());

        // A non-empty param gets platform and version appended, and an appkey field too unless the
        // text "appkey" already occurs in it. A null or empty param never contains "appkey", so it
        // is replaced by platform, version and appkey.
        if(param != null && param.length() > 0){
            if(param!=null && param.contains("appkey")){
                param += "&platform=2&version="+SmartCityApplication.appVersion;
            }else{
                param += "&platform=2&version="+SmartCityApplication.appVersion+"&appkey=YOUR_APP_KEY";
            }

        }else{
            if(param!=null && param.contains("appkey")){
                param = "platform=2&version="+SmartCityApplication.appVersion;
            }else{
                param = "platform=2&version="+SmartCityApplication.appVersion+"&appkey=YOUR_APP_KEY";
            }
        }



        // These checks match the substring anywhere in the body, so a key or value that merely
        // contains "city_name" or "channel" also suppresses the extra field.
        if(!param.contains("city_name")){
            param+="&city_name="+cityName;
        }

        if(!param.contains("channel")){
            param+="&channel="+SmartCityApplication.versionType; //渠道
        }

        try {
            URL realUrl = new URL(url);
            // Timeouts are 10 s to connect and 20 s to read; setDoOutput(true) makes URLConnection
            // send the body as a POST.
            URLConnection conn = realUrl.openConnection();

            // 设置通用的请求属性
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; android smartcity)");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();

            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line;
            // readLine strips line terminators, so a multi-line response is joined into one line.
            while ((line = in.readLine()) != null) {
                result += line;
            }

            // 1：保存响应返回的Cookie；0：清除Cookie
            if(getCookie == 1){
                // Keeps only the first attribute of the first Set-Cookie value, so "SID=abc;
                // Path=/" becomes "SID=abc". get and postRequest later send this back verbatim as
                // the Cookie header.
                String cookie = conn.getHeaderField("Set-Cookie");
                String[] parts = cookie.split(";");
                SmartCityApplication.sessionId = parts[0];
            }else{
                // Any getCookie value other than 1 or 0 leaves the stored session as it is.
                if(getCookie == 0){
                    SmartCityApplication.sessionId = null;
                }
            }

        } catch (Exception e) {
        }
        // 使用finally块来关闭输出流、输入流
        finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
            }
        }

        return result;
    }


    /**
     * Wraps data that is already encrypted, together with its signature, as form fields. The data
     * is URL-encoded but the signature is not, and hq_encoded=1 is added before posting through
     * postRequest.
     */
    private static String postSigned(String url, String sign_data, String sign){
        String param = "";
        try {
            param = "data="+ URLEncoder.encode(sign_data, "UTF-8") + "&sign="+sign+ "&appkey=YOUR_APP_KEY&hq_encoded=1";
        } catch (UnsupportedEncodingException e) {

        }
        return postRequest(url, param);
    }

    /**
     * Builds the same body as postSigned but sends it through postWithCookie, so the response can
     * set or clear the session; because the body already contains "appkey", postWithCookie adds no
     * second one.
     */
    private static String postSignedWithCookie (String url, String sign_data, String sign, int getCookie){
        String param = "";
        try {
            param = "data="+ URLEncoder.encode(sign_data, "UTF-8") + "&sign="+sign+ "&appkey=YOUR_APP_KEY&hq_encoded=1";
        } catch (UnsupportedEncodingException e) {

        }
        return postWithCookie(url, param, getCookie);
    }

    /**
     * Same as postSigned, but with the caller's appkey in place of the built-in one.
     */
    private static String postSignedWithAppKey(String url, String sign_data, String sign, String appkey){
        String param = "";
        try {
            param = "data="+ URLEncoder.encode(sign_data, "UTF-8") + "&sign="+sign+ "&appkey="+appkey+"&hq_encoded=1";
        } catch (UnsupportedEncodingException e) {

        }
        return postRequest(url, param);
    }

    /**
     * Joins every entry as key=value, URL-encoding the values in UTF-8 but not the keys, in the
     * map iterator's order. Returns null if the map is empty (substring(1) throws on "") or holds
     * a non-String key or value, because the catch drops the exception.
     */
    public static String postMap(String route, Map map){
        String param = "";
        String result = null;
        try {
            Iterator it = map.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry pairs = (Map.Entry) it.next();
                String key = (String) pairs.getKey();
                String value = (String) pairs.getValue();
                param += "&"+key+"="+ URLEncoder.encode(value, "UTF-8");
            }
            // Drops the "&" that was added before the first pair, so "&a=1&b=x+y" becomes
            // "a=1&b=x+y".
            param = param.substring(1);

            result = postRequest(route, param);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Encrypts and signs the map as postMapSigned does, logs the plain parameters, then posts
     * through postWithCookie so the response can store or clear the session according to
     * getCookie.
     */
    public static String postMapSignedWithCookie(String url, Map map, int getCookie){
        String param = "";
        String sign_param = "";
        String result = null;
        try {
            Iterator it = map.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry pairs = (Map.Entry) it.next();
                String key = (String) pairs.getKey();
                String value = (String) pairs.getValue();
                param += "&"+key+"="+ URLEncoder.encode(value, "UTF-8");
                // The signature input is only the encoded values, joined in iteration order with
                // no keys or separators; for {a:"1", b:"x y"} it is "1x+y".
                sign_param += URLEncoder.encode(value, "UTF-8");
            }
            param = param.substring(1);

            // One fresh id is appended both to the encrypted text, as sign_timestamp, and to the
            // signed values, which ties the data and the signature to a single request.
            String sign_timestamp = StringUtils.generateUniqueId();
            LogUtil.log("加密前请求：" + param);

            // The plaintext is "params&sign_timestamp=id" as UTF-8 bytes; for the example above it
            // is "a=1&b=x+y&sign_timestamp=" followed by the id.
            String sign_data = CryptoUtil.encrypt((param+"&sign_timestamp="+sign_timestamp).getBytes("utf-8"));
            String sign = CryptoUtil.sign(sign_param+sign_timestamp);

            // If either CryptoUtil call returns null, nothing is sent and the method returns null.
            // Only UnsupportedEncodingException is caught here, so the exception that substring(1)
            // throws on an empty map reaches the caller.
            if(sign_data != null && sign != null){
                result = postSignedWithCookie(url, sign_data, sign, getCookie);
            }

        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }


    /**
     * Works like postMapSigned, but passes the caller's aesKey and aesIv to CryptoUtil.encrypt and
     * rsaKey to CryptoUtil.sign, then posts with the caller's appkey through postSignedWithAppKey.
     */
    public static String postMapEncrypted(String url, Map map, String appkey, String aesKey,String aesIv,String rsaKey){
        String param = "";
        String sign_param = "";
        String result = null;
        try {
            Iterator it = map.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry pairs = (Map.Entry) it.next();
                String key = (String) pairs.getKey();
                String value = (String) pairs.getValue();
                param += "&"+key+"="+ URLEncoder.encode(value, "UTF-8");
                sign_param += URLEncoder.encode(value, "UTF-8");
            }
            param = param.substring(1);

            String sign_timestamp = StringUtils.generateUniqueId();

            String sign_data = CryptoUtil.encrypt((param+"&sign_timestamp="+sign_timestamp).getBytes("utf-8"), aesKey, aesIv);
            String sign = CryptoUtil.sign(sign_param+sign_timestamp, rsaKey);

            if(sign_data != null && sign != null){
                result = postSignedWithAppKey(url, sign_data, sign, appkey);
            }

        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    /**
     * Builds a GET URL from param plus version, platform, city and channel fields, and sends the
     * stored session cookie if there is one. Returns the body joined into one line, or "" on any
     * failure.
     */
    public static String get(String url,String param) {
        String cityName = URLEncoder.encode(UserSession.getInstance().getCityName());
        String result = "";
        BufferedReader in = null;
        try {
            String urlNameString;
            if(param != null && param != "" && param.length() > 0){
                if(url.contains("?")){
                    urlNameString = url + param + "&version="+SmartCityApplication.appVersion + "&platform=2";
                }else{
                    urlNameString = url + "?" + param + "&version="+SmartCityApplication.appVersion + "&platform=2";
                }
            }else{
                if(url.contains("?")){
                    urlNameString = url + "&version="+SmartCityApplication.appVersion + "&platform=2";
                }else{
                    urlNameString = url + "?version="+SmartCityApplication.appVersion + "&platform=2";
                }
            }

            // As in the POST methods, the field is added only if its name occurs nowhere in the
            // whole URL, host and path included.
            if(!urlNameString.contains("city_name")){
                urlNameString+="&city_name="+cityName;
            }

            if(!urlNameString.contains("channel")){
                urlNameString+="&channel="+SmartCityApplication.versionType;   //渠道
            }

            URL realUrl = new URL(urlNameString);
            // 打开和URL之间的连接
            URLConnection connection = realUrl.openConnection();

            // Sends the session stored by postWithCookie; with no session the request goes out
            // without a Cookie header.
            if (SmartCityApplication.sessionId != null) {
                connection.setRequestProperty("Cookie", SmartCityApplication.sessionId);
            }

            // 设置通用的请求属性
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; android smartcity)");
            // 建立实际的连接
            connection.connect();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
        }
        // 使用finally块来关闭输入流
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
            }
        }
        return result;
    }

    /**
     * Encodes the map, encrypts it together with a timestamp, signs the values plus that
     * timestamp, and posts through postSigned with the built-in appkey. An empty map throws from
     * substring(1), and that exception is not caught here.
     */
    public static String postMapSigned(String route, Map map){
        String param = "";
        String sign_param = "";
        String result = null;
        try {
            Iterator it = map.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry pairs = (Map.Entry) it.next();
                String key = (String) pairs.getKey();
                String value = (String) pairs.getValue();
                param += "&"+key+"="+ URLEncoder.encode(value, "UTF-8");
                sign_param += URLEncoder.encode(value, "UTF-8");
            }
            param = param.substring(1);

            String sign_timestamp = StringUtils.generateUniqueId();

            String sign_data = CryptoUtil.encrypt((param+"&sign_timestamp="+sign_timestamp).getBytes("utf-8"));
            String sign = CryptoUtil.sign(sign_param+sign_timestamp);

            if(sign_data != null && sign != null){
                result = postSigned(route, sign_data, sign);
            }

        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    /**
     * Plain POST used by postMap and the signed posters. It appends platform and version whether
     * or not an appkey is present, adds city and channel if they are missing, logs the request and
     * sends the stored session cookie. Returns "" or a partial body on failure.
     */
    public static String postRequest(String url, String param) {
        String result = "";
        BufferedReader in = null;
        PrintWriter out = null;

        String cityName = URLEncoder.encode(UserSession.getInstance().getCityName());

        // A null or empty param is replaced by the platform and version fields alone, so no appkey
        // is added here.
        if(param != null && param.length() > 0){
            if(param!=null && param.contains("appkey")){
                param += "&platform=2&version="+SmartCityApplication.appVersion;
            }else{
                param += "&platform=2&version="+SmartCityApplication.appVersion;
            }

        }else{
            if(param!=null && param.contains("appkey")){
                param = "platform=2&version="+SmartCityApplication.appVersion;
            }else{
                param = "platform=2&version="+SmartCityApplication.appVersion;
            }
        }



        if(!param.contains("city_name")){
            param+="&city_name="+cityName;
        }

        if(!param.contains("channel")){
            param+="&channel="+SmartCityApplication.versionType; //渠道
        }

        // Logs the whole body, including any encrypted data and signature, written as URL plus
        // query string.
        LogUtil.log("NetUtils", url +"?"+param);

        try {
            URL realUrl = new URL(url);
            URLConnection conn = realUrl.openConnection();
            if (SmartCityApplication.sessionId != null) {
                conn.setRequestProperty("Cookie", SmartCityApplication.sessionId);
            }

            // 设置通用的请求属性
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; android smartcity)");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();

            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
        }
        // 使用finally块来关闭输出流、输入流
        finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
            }
        }

        return result;
    }

    // 普通post请求
    public static String postGzip(String url, String param) {
        String responseText = "";
        // Creates a new client on each call; its system default route planner makes the platform's
        // proxy settings apply. The client is shut down in finally, so connections are never
        // reused across calls.
        DefaultHttpClient httpclient = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
        try {

            StringBuffer sb = null;
            BufferedReader br = null;

            HttpPost httppost = new HttpPost(url);
            // param is sent as raw UTF-8 text labelled as octet-stream rather than form-encoded,
            // and gzip is offered for the response.
            httppost.setHeader("Content-Type", "application/octet-stream; charset=utf-8");
            httppost.setHeader("Accept-Encoding", "gzip");
            StringEntity se;
            se = new StringEntity(param,
                    "utf-8");
            httppost.setEntity(se);

            HttpResponse response = httpclient.execute(httppost);
            // Any status other than 200 returns "" without reading the body.
            if (response.getStatusLine().getStatusCode() == 200) {

                Header contentEncoding = response
                        .getFirstHeader("Content-Encoding");
                InputStream in = response.getEntity().getContent();
                InputStream in2 = in;

                // The body is unzipped only when the server reports Content-Encoding gzip;
                // otherwise the raw stream is read.
                if (contentEncoding != null
                        && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    in2 = new GZIPInputStream(in);
                }
                br = new BufferedReader(new InputStreamReader(in2));
                sb = new StringBuffer();

                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                responseText = sb.toString();

            }
        } catch (Exception e) {

        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return responseText;
    }

    /**
     * Downloads an image from url?param, decodes it, saves it again as a JPEG at quality 80 in a
     * cache directory and returns the file's absolute path, or null on any failure. Unlike the
     * other methods it is an instance method and adds no platform fields or cookie.
     */
    public String downloadImage(String url,String param){
        File cacheDir;
        String defaultImageName;

        String dirName = "Tianyi";
        // Uses a folder under external storage when that storage is mounted, otherwise the app's
        // internal cache directory.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            defaultImageName = Environment.getExternalStorageDirectory()
                    + "/SmartCity";
            cacheDir = new File(defaultImageName, dirName);
        } else {
            cacheDir = SmartCityApplication.getInstance().getCacheDir();
        }

        // StorageUtils.createNoMediaFile is only called when the directory had to be created; the
        // result of mkdirs is not checked.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
            StorageUtils.createNoMediaFile(cacheDir.getAbsolutePath());
        }


        BufferedReader in = null;

        // The name is the hash of url before param is appended, so requests that differ only in
        // param overwrite the same file, and different URLs with equal hash codes share one file.
        String file_name = String.valueOf(url.hashCode());
        File targetFile = new File(cacheDir, file_name);

        String result = null;

        try {
            url = url+"?"+param;
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection connection = realUrl.openConnection();
            // 设置通用的请求属性
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; android smartcity)");
            // 建立实际的连接
            connection.connect();
            InputStream is = connection.getInputStream();
            Bitmap image;
            try {
                // decodeStream returns null for bytes it cannot decode; the compress call below
                // then throws, and the catch turns that into a null result.
                image = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }


            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(targetFile));
            try {
                // Because the image is encoded again, the cached file is always a JPEG at quality
                // 80, whatever format the server sent.
                image.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
            } finally {
                out.close();
            }

            result = targetFile.getAbsolutePath();

        } catch (Exception e) {
            result = null;
        }
        // 使用finally块来关闭输入流
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
            }
        }


        return result;
    }



}
