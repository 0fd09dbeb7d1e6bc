/*
 * Small HTTP client for the student service. get joins baseUrl and a path, reads the whole
 * response as text, URL-decodes it and strips backslashes. post sends form fields to a full URL
 * and returns the raw body. Neither method throws: on failure get returns an empty string and post
 * returns null, so callers must handle both.
 */
package com.zalvafen.smartcity.third.college.http;

import android.util.Log;

import com.zalvafen.smartcity.third.college.common.CommonTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class WcfHttpClient {
    /**
     * Ends with "/", so paths passed to get are appended without a leading slash.
     */
    private String baseUrl = "http://student-api.example/StudentService/Service.svc/";

    public String get(String path) {

        String urlAll = this.baseUrl + path;
        Log.d("WcfHttp", urlAll);
        URL myURL;
        try {
            URL url = new URL(urlAll);
            myURL = url;
        } catch (MalformedURLException e) {
            Log.e("url错误", e.toString());
            e.printStackTrace();
            myURL = null;
        }
        HttpURLConnection conn = null;
        InputStreamReader isReader = null;
        try {
            conn = (HttpURLConnection) myURL.openConnection();
            conn.setDoInput(true);
            // Only the connect timeout is set, at 6000 ms; no read timeout is set here.
            conn.setConnectTimeout(6000);

            conn.connect();

            InputStream input = conn.getInputStream();
            // No charset is passed, so the platform default charset decodes the body.
            isReader = new InputStreamReader(input);
            char[] afterReadIs = new char[1024];
            StringBuffer sbIsReader = new StringBuffer();
            int intReadIs = 0;

            //読込が終了する時は-1を返す
            while ((intReadIs = isReader.read(afterReadIs)) != -1) {
                sbIsReader.append(afterReadIs, 0, intReadIs);
            }

            // URL decoding turns "+" into a space and %xx sequences into characters; a stray "%"
            // throws, which lands in the catch and yields "".
            String json = URLDecoder.decode(sbIsReader.toString());

            // For example, a body of {\"Code\":0} is returned as {"Code":0}.
            return CommonTool.removeEscapeMark(json);

        } catch (Exception e) {
            Log.e("数组错误", e.toString());
        } finally {
            if (isReader != null) {
                try {
                    isReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached after any exception, a malformed URL included, and returns an empty string
        // rather than null.
        return new StringBuffer().toString();
    }

    public String post(String path, RequestParams postParams) {
        try {
            // Here path is the full URL, and baseUrl is not prepended.
            HttpPost httpPost = new HttpPost(path);

            // HashMap iteration order is unspecified, so the form fields are sent in no fixed
            // order.
            Map<String, String> postDatas = postParams.params;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            if (postDatas != null) {
                for (Map.Entry<String, String> entry : postDatas.entrySet()) {
                    // 映射到需要调用接口时的参数
                    String strTempName = entry.getKey();
                    String strTemp = entry.getValue();
                    params.add(new BasicNameValuePair(strTempName, strTemp));
                }
            }

            DefaultHttpClient client = null;
            try {
                // Field names and values are form-encoded as UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                // Because null is passed, the route planner takes proxies from the default
                // ProxySelector.
                client = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
                HttpResponse response = client.execute(httpPost);
                // Only a 200 body is returned, and other statuses fall through to null; the
                // finally block shuts the connection manager down after the body has been read,
                // even on this return path.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    return EntityUtils.toString(response.getEntity());
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }


        } catch (Exception e) {
            Log.e("WcfHttp", "getPostData:" + e.getMessage(), e);
        }

        return null;
    }

}
