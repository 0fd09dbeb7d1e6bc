package com.zalvafen.smartcity.activity.common.trans;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

/**
 * Driving licence query: the licence ("UserDriveLicense") and file number ("DocNumber") are sent
 * by PeopleQueryRunnable, and PeopleQueryHandler writes the licence's state into resultText.
 */
public class TransSearchPeopleResultActivity extends ParentTitleActivity {
    Handler handler;
    String licenseNumber;
    String fileNumber;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_search_people_result);
        Intent intent = getIntent();
        licenseNumber = intent.getStringExtra("UserDriveLicense");
        fileNumber = intent.getStringExtra("DocNumber");
        String userName = intent.getStringExtra("UserName");
        ((TextView) findViewById(R.id.trans_title)).setText(userName == null ? licenseNumber : userName);
        findViewById(R.id.trans_search_people_back).setOnClickListener(new PeopleResultCloseListener(this));
        resultText = (TextView) findViewById(R.id.trans_search_people_result);
        resultText.setText("正在查询...");
        handler = new PeopleQueryHandler(this);
        new Thread(new PeopleQueryRunnable(this)).start();
    }
}
