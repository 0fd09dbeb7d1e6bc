/*
 * Carries out a confirmed member removal by changing the adapter's shared state and starting an
 * UpdateMemberTask that reports to the adapter's ListRemoveCallback, then closes the dialog.
 */
package com.zalvafen.smartcity.college.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.task.UpdateMemberTask;
import com.zalvafen.smartcity.college.widgets.MessageDialog;

class ConfirmClickListener implements View.OnClickListener {
    final ButtonClickListener buttonListener;
    private final int position;
    private final MessageDialog dialog;

    ConfirmClickListener(ButtonClickListener buttonListener, int position, MessageDialog dialog) {
        this.buttonListener = buttonListener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        buttonListener.adapter.pendingUser = buttonListener.adapter.getUser(position);
        // The member is marked before the task runs, so after the refresh the row shows the
        // status-1 label and loses its remove handler right away.
        buttonListener.adapter.pendingUser.status = 1;
        buttonListener.adapter.notifyDataSetChanged();
        // From here on, ButtonClickListener answers further remove clicks with a hint instead of a
        // dialog.
        buttonListener.adapter.removing = true;
        buttonListener.adapter.removeTask = new UpdateMemberTask(buttonListener.adapter.avatarListener, buttonListener.adapter.groupId, buttonListener.adapter.activityId, buttonListener.adapter.pendingUser.id);
        buttonListener.adapter.removeTask.execute();
        dialog.dismiss();
    }
}
