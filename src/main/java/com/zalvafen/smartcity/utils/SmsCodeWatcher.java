package com.zalvafen.smartcity.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;

/**
 * Watches the SMS provider and passes a six-digit code from the newest inbox message of
 * PASSPORT_SMS_SENDER to the listener.
 */
public class SmsCodeWatcher {

    private Context context;
    private ResultCallback listener;
    /**
     * The Handler binds callbacks to the constructing thread, which must have a Looper.
     */
    private ContentObserver smsObserver=new SmsObserver(this, new Handler());

    private static final String PASSPORT_SMS_SENDER = "02755500199";
    
    /**
     * Leaves context null, so registerObserver and readLatestSms need the two-argument
     * constructor.
     */
    public SmsCodeWatcher(){
    	
    }
    public SmsCodeWatcher(Context context, ResultCallback listener)
    {
        this.context = context;
        this.listener = listener;
    }
    // 返回第一个恰好6位的连续数字串，否则返回最后一段数字
    private String extractVerifyCode(String smsBody)
    {
        String verifyCode = "";
        String trimedBody;
        int j;
        trimedBody = smsBody.trim();
        if(trimedBody == null || "".equals(trimedBody))
        {
            return verifyCode;
        }
        verifyCode = "";
        j = 0;
        // "code 123456, ok" returns "123456" at the comma. "ab1234567c" returns "" because the
        // seven-digit run resets at 'c'. "x12" returns "12" from the trailing run.
        while(j < trimedBody.length()) 
        {
            if(trimedBody.charAt(j) >= '0' && trimedBody.charAt(j) <= '9')
            {
                verifyCode = (new StringBuilder(String.valueOf(verifyCode))).append(trimedBody.charAt(j)).toString();
            }
            else
            {
                if(verifyCode.length() == 6)
                {
                     return verifyCode;
                }
                verifyCode = "";
            }
            j++;
        }

        return verifyCode;
    }

    final void readLatestSms()
    {
        Cursor have;
        try {
	        ContentResolver cr = context.getContentResolver();
	        String projection[] = {
	            "_id", "address", "body"
	        };
	        // Newest first; only the first row is examined.
	        have = cr.query(Uri.parse("content://sms/inbox"), projection, null, null, "date desc");
	        if(have.moveToFirst())
	        {
	            int addressColumn = have.getColumnIndex("address");
	            int bodyColumn = have.getColumnIndex("body");
	            String address = have.getString(addressColumn);
	            String body = have.getString(bodyColumn);
	            // Uses contains, so a sender number carrying a prefix still matches.
	            if(address != null && address.contains(PASSPORT_SMS_SENDER))
	            {
	                String verifyCode = extractVerifyCode(body);
	                // The trailing-run fallback can yield other lengths, so only exactly six
	                // digits reach the listener.
	                if(verifyCode != null && verifyCode.length() == 6 && listener != null)
	                    listener.onResult(verifyCode);
	            }
	        }
        } catch (SQLiteException e) {
		}
    }

    public synchronized void unregisterObserver()
    {
    	// Errors are swallowed so this can be called when nothing is registered.
    	try{
	        if(smsObserver != null)
	            context.getContentResolver().unregisterContentObserver(smsObserver);
    	}catch(Exception e){
    		
    	}
    }

    public void registerObserver()
    {
        // Unregistering first keeps repeated calls from leaving duplicate registrations.
        unregisterObserver();
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
    }
}
