package com.zalvafen.smartcity.activity;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler
{
  final LeftMenuFragment owner;

  ActivityHandler(LeftMenuFragment paramIndexFragment)
  {
    this.owner = paramIndexFragment;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // Every message code reaches default and is dropped; owner is never read here.
    switch (paramMessage.what)
    {
    default:
      return;
    }
  }
}
