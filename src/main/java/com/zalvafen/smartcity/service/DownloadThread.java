/*
 * Downloads one URL on a background thread into savePath plus the URL's last path segment,
 * reporting to DownLoadService as it goes. Progress is first set to a maximum of 100, then to the
 * content length, and the file is written in 1 KB reads. cancel() sets a flag that the loop checks
 * before every read; a cancelled download reports onDownloadStopped and deletes the partial file.
 * On success the task leaves runningTasks and onDownloadComplete then sendDownloadResult with 0
 * are called; an IOException reports both stopped and failed.
 */
package com.zalvafen.smartcity.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {

    final DownLoadService service;
    String url;
    String savePath;
    String taskId;
    /**
     * volatile so that a cancel() from another thread is seen by the read loop without locking.
     */
    volatile boolean cancelled = false;

    public DownloadThread(DownLoadService service,String url, String savePath, String taskId) {
        this.service = service;
        this.url = url;
        this.savePath=savePath;
        this.taskId=taskId;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        String filename = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // For a URL ending in /files/app.apk this gives app.apk; it is joined straight onto
            // savePath, so savePath must end with a separator.
            filename=url.substring(url.lastIndexOf("/")+1);
            service.initProgress(100,taskId);
            URL downloadUrl = new URL(url);
            URLConnection connection = downloadUrl.openConnection();
            // Asks the server not to compress, so the reported content length matches the bytes
            // written.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setConnectTimeout(5000);
            connection.connect();
            is = connection.getInputStream();
            int fileSize = connection.getContentLength();
            // An unknown length (-1) or a zero length is turned into an IOException, so it takes
            // the failure path at the bottom.
            if (fileSize <= 0) {
                if (is != null) is.close();
                throw new IOException("无法获知文件大小 ");
            }
            if (is == null) throw new IOException("stream is null");
            fos = new FileOutputStream(savePath + filename);
            byte buf[] = new byte[1024];
            int downLoadFileSize = 0;
            if (!cancelled) {
                service.initProgress(fileSize, taskId);
                service.updateProgress(fileSize, 0, taskId);
                int showProgress = 0;
                do {
                    if (cancelled) {
                        service.onDownloadStopped(filename,taskId,savePath);
                        try {
                            is.close();
                            fos.close();
                            File file = new File(savePath + filename);
                            file.delete();
                        } catch (Exception e) {

                        }
                        return;
                    }

                    int numread = is.read(buf);
                    if (numread == -1) {
                        break;
                    }
                    fos.write(buf, 0, numread);
                    downLoadFileSize += numread;
                    showProgress++;
                    // With 1024-byte reads, updates come at most every 204,800 bytes, which limits
                    // progress and notification calls.
                    if (200 == showProgress) {
                        service.updateProgress(fileSize, downLoadFileSize, taskId);
                        service.updateNotification(fileSize, downLoadFileSize,taskId);
                        showProgress = 0;
                    }

                } while (true);

                // Only completion and failure remove the task from runningTasks; both cancel
                // branches leave it there.
                service.runningTasks.remove(taskId);

                // Forces a final full update, because the last batch of fewer than 200 reads was
                // never reported.
                service.updateProgress(fileSize, fileSize, taskId);
                service.onDownloadComplete(taskId,filename,savePath);

                service.sendDownloadResult(0,filename,taskId,savePath);
                try {
                    is.close();
                    fos.close();
                } catch (Exception e) {

                }
            }else{
                service.onDownloadStopped(filename,taskId,savePath);
                try {
                    is.close();
                    fos.close();
                    File file = new File(savePath + filename);
                    file.delete();
                } catch (Exception e) {

                }
            }
        } catch (IOException e) {
            service.runningTasks.remove(taskId);

            // filename is set before any network call, so in most failures the stopped callback
            // receives the real name.
            service.onDownloadStopped(filename,taskId,savePath);
            service.onDownloadFailed(taskId);
            try {
                if (is != null) is.close();
            } catch (Exception ex) {

            }
            try {
                if (fos != null) fos.close();
            } catch (Exception ex) {

            }
        }
    }
}
