/*
 * Handles upload messages for a GroupPicUploadControl: what 2 updates the percentage text, and
 * what 1 ends the upload and reports either a selected image or a cleared slot to the listener.
 * All messages are ignored once the uploader is cancelled.
 */
package com.zalvafen.smartcity.college.views;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.college.util.NoopUtils;

class GroupPicUploadHandler extends Handler
{
    final GroupPicUploadControl control;

    GroupPicUploadHandler(GroupPicUploadControl control)
    {
        this.control = control;
    }

    @Override
    public void handleMessage(Message message)
    {
        if(control.uploader.isCancelled()) {

            return;
        }
        switch(message.what)
        {
            default:
                return;

            case 2:
                // A transferred count equal to totalSize is shown as 99%, not 100%.
                if(message.arg1 == control.totalSize)
                {
                    control.progressText.setText("99%");
                    return;
                } else
                {
                    control.progressText.setText(new StringBuilder(String.valueOf((int)(message.arg1 / control.totalSize * 100F))).append("%").toString());
                    return;
                }

            case 1:
                control.uploading = false;
                // Only arg1 == 1 with arg2 == 1 counts as success and passes imageUrl to
                // onSelected. Every other combination clears the slot and hides the progress text
                // (4 is View.INVISIBLE) unless a submit is running.
                switch(message.arg1)
                {
                    default:
                        if(control.uploadStateListener!=null)
                            control.uploadStateListener.onCleared();
                        if(!control.submitting)
                            control.progressText.setVisibility(4);
                        break;

                    case 1:
                        switch(message.arg2)
                        {
                            case 1:
                                if(control.uploadStateListener != null)
                                    control.uploadStateListener.onSelected(control.imageUrl);
                                break;

                            default:
                                if(control.uploadStateListener != null)
                                    control.uploadStateListener.onCleared();
                                if(!control.submitting)
                                    control.progressText.setVisibility(4);
                                break;
                        }
                        break;
                }

                // The response code, message and elapsed seconds are formatted into a string that
                // is handed to NoopUtils.ignore.
                NoopUtils.ignore(new StringBuilder("响应码：").append(message.arg1).append("\n").append("响应信息：").append(message.obj).append("\n").append("耗时：").append(control.uploader.getElapsedSeconds()).append("秒").toString());
                break;
        }
    }
}
