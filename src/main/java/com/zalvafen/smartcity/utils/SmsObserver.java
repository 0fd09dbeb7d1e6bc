package com.zalvafen.smartcity.utils;

import android.database.ContentObserver;
import android.os.Handler;

class SmsObserver extends ContentObserver {
	
	final SmsCodeWatcher owner;

	SmsObserver(SmsCodeWatcher owner, Handler handler)
    {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange)
    {
    	// Every change rereads the newest message, so the listener may get the same code more than
    	// once.
    	owner.readLatestSms();
    }

}
