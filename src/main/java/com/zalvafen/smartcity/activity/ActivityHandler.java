package com.zalvafen.smartcity.activity;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler
{
  final LeftMenuFragment owner;

  ActivityHandler(LeftMenuFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Every message code reaches default and is dropped; owner is never read here.
    switch (msg.what)
    {
    default:
      return;
    }
  }
}
