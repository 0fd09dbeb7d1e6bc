/*
 * Uploads a list of local image files one at a time as multipart form posts and reports the
 * server's returned identifiers to an ImageUploadCallback. uploadAll walks the paths in order and
 * calls uploadImage for each one. uploadImage reads the whole file into memory, writes the
 * item_id, userid, res, ext and imageFile parts, then reads the reply and lets parseUploadResponse
 * extract the data string and set resultCode. resultCode is shared across the loop and ends as the
 * code of the first failing upload, or as 12, 13 or 14 when an exception stops the run.
 */
package com.zalvafen.smartcity.college.weibo.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.weibo.callback.ImageUploadCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadTask extends AsyncTask<Void, Void, List<String>> {

    /**
     * Static, so every task in the process uses the same random separator; a UUID is used because
     * the separator must not appear inside the body.
     */
    private static final String boundary = UUID.randomUUID().toString();

    /**
     * Stays at -1 when no upload runs at all; for an empty path list, an empty id list is
     * delivered with code -1.
     */
    private int resultCode = -1;
    private WeakReference<ImageUploadCallback> callbackRef;
    private List<String> imagePaths;
    private long itemId;
    private int userId;

    public ImageUploadTask(ImageUploadCallback callbackRef,
            List<String> imagePaths, int userId, long itemId) {
        this.callbackRef = new WeakReference<ImageUploadCallback>(callbackRef);
        this.imagePaths = imagePaths;
        this.userId = userId;
        this.itemId = itemId;
    }

    /**
     * A rejected upload adds an empty string to the id list, so the list keeps one entry per path,
     * in path order.
     */
    private String parseUploadResponse(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        int responseCode = jObj.getInt("retcode");
        if (responseCode != 1) {
            resultCode = responseCode; // pass on the server's own code
            return "";
        } else {
            // Reset to 1 on each success, which is why uploadAll has to remember the first failure
            // separately.
            resultCode = 1;
            return jObj.getString("data");
        }
    }

    private String uploadImage(String path) throws IOException, JSONException {
        File upFile = new File(path);
        FileInputStream fin = new FileInputStream(upFile);
        // The whole file is held in one array sized by casting its length to int.
        byte[] data = new byte[(int) upFile.length()];
        fin.read(data);
        fin.close();

        URL url = new URL("http://www.campus.example/college/square/upload_image");
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setDoOutput(true);
        // The session cookie is attached only when one is set and non-empty.
        if (SmartCityApplication.sessionId != null
                && !SmartCityApplication.sessionId.equals(""))
            httpURLConnection.setRequestProperty("Cookie",
                    SmartCityApplication.sessionId);
        httpURLConnection.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
        httpURLConnection.setRequestProperty("Charset", "UTF-8");
        httpURLConnection.setRequestProperty("Content-Type",
                "multipart/form-data;boundary=" + boundary);

        try {
        OutputStream dos = httpURLConnection.getOutputStream();

        // Item ID Field
        StringBuffer itemIdPart = new StringBuffer();
        String itemIdText = String.valueOf(itemId);
        // Each part opens with two dashes and the boundary, then a header, a blank line, the value
        // and CRLF, matching the multipart content type declared above.
        itemIdPart.append("--").append(boundary).append("\r\n");
        itemIdPart.append("Content-Disposition: form-data; name=\"")
                .append("item_id").append("\"")
                .append("\r\n").append("\r\n");
        itemIdPart.append(itemIdText).append("\r\n");
        dos.write(itemIdPart.toString().getBytes());
        
        // User ID Field
        StringBuffer userIdPart = new StringBuffer();
        String userIdText = String.valueOf(userId);
        userIdPart.append("--").append(boundary).append("\r\n");
        userIdPart.append("Content-Disposition: form-data; name=\"")
                .append("userid").append("\"")
                .append("\r\n").append("\r\n");
        userIdPart.append(userIdText).append("\r\n");
        dos.write(userIdPart.toString().getBytes());

        // Resources Field
        StringBuffer resPart = new StringBuffer();
        resPart.append("--").append(boundary).append("\r\n");
        resPart.append("Content-Disposition: form-data; name=\"")
                .append("res").append("\"")
                .append("\r\n").append("\r\n");
        // The res field names imageFile, the part that carries the file bytes below.
        resPart.append("imageFile").append("\r\n");
        dos.write(resPart.toString().getBytes());
        /* Write image type declaration to stream */
        StringBuffer extPart = new StringBuffer();
        extPart.append("--").append(boundary).append("\r\n");
        extPart.append("Content-Disposition: form-data; name=\"")
                .append("ext")
                .append("\"").append("\r\n").append("\r\n");
        // The extension is declared as jpg whatever the file really contains.
        extPart.append("jpg").append("\r\n");
        dos.write(extPart.toString().getBytes());

        /* Write image data to stream */
        StringBuffer imageFilePart = new StringBuffer();
        imageFilePart.append("--").append(boundary).append("\r\n");
        imageFilePart.append("Content-Disposition:form-data; name=\"")
                .append("imageFile")
                .append("\"; filename=\"").append(upFile.getName())
                .append("\"\r\n");
        imageFilePart.append("Content-Type:image/pjpeg").append("\r\n").append("\r\n");

        dos.write(imageFilePart.toString().getBytes());

        // Copies the buffer in 4096-byte slices; a 10000-byte file is written as 4096, 4096 and
        // then the remaining 1808 bytes.
        int start = 0;
        int size = 4096;
        while (start < data.length) {
            if (data.length - start >= size) {
                dos.write(data, start, size);
            } else {
                dos.write(data, start, data.length - start);
            }
            start += size;
        }

        /* Write end flag to stream */
        dos.write("\r\n".getBytes());
        // The closing boundary has two trailing dashes, which mark the end of the body.
        dos.write(("--" + boundary + "--\r\n").getBytes());

        dos.close();
        dos.flush();

        // Reading the response waits for the server's reply; its lines are joined without
        // separators before they are parsed as JSON.
        InputStream is = httpURLConnection.getInputStream();
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line;
        String resp = "";
        while ((line = in.readLine()) != null) {
            resp += line;
        }
        is.close();

        return parseUploadResponse(resp);
        } finally {
            // Runs whether the upload returns or throws, so the connection is released on every
            // path.
            httpURLConnection.disconnect();
        }
    }

    protected List<String> uploadAll(Void... params) {
        try {
            List<String> ids = new ArrayList<String>();
            // Records only the first failing code, while later uploads still run and may reset
            // resultCode to 1; the code is restored after the loop. For example, codes 1, 5 and 1
            // end with resultCode 5.
            Integer failCode = null;
            for (int i = 0; i < imagePaths.size(); ++i) {
                ids.add(uploadImage(imagePaths.get(i)));
                if (resultCode != 1 && failCode == null) failCode = resultCode;
            }
            if (failCode != null) resultCode = failCode;
            return ids;
        } catch (MalformedURLException e) {
            resultCode = 12;
        } catch (IOException e) {
            resultCode = 13;
        } catch (JSONException e) {
            resultCode = 14;
        }
        return null;
    }

    protected void deliverResults(List<String> result) {
        // The result is dropped when the callback has been garbage collected.
        if (callbackRef.get() != null)
            callbackRef.get().onResult(result, resultCode);
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        return uploadAll(params);
    }

    @Override
    protected void onPostExecute(List<String> result) {
        deliverResults(result);
    }

}
