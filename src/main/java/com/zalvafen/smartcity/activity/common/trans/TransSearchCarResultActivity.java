package com.zalvafen.smartcity.activity.common.trans;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.api.TrafficApi;
import com.zalvafen.smartcity.bean.trans.TransResult;

import java.util.List;
import java.util.Map;

/**
 * Violation records of one vehicle ("TransCarNum", "TransCarType", "TransUserId"). Tapping a
 * record fetches its picture with CarSearchThread and shows it in TransSearchInfoPicActivity.
 */
public class TransSearchCarResultActivity extends ParentTitleActivity {
    Handler handler;
    private TextView resultText;
    private ListView recordList;
    private List records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_search_car_result);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.trans_title)).setText(intent.getStringExtra("TransCarNum"));
        findViewById(R.id.trans_search_car_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.push_right_out);
            }
        });
        resultText = (TextView) findViewById(R.id.trans_search_cat_result);
        recordList = (ListView) findViewById(R.id.trans_search_result_list);
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new CarSearchThread(TransSearchCarResultActivity.this,
                        ((Map) records.get(position)).get("id").toString()).start();
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (msg.obj == null) {
                            Toast.makeText(TransSearchCarResultActivity.this, "暂无违章照片", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent picIntent = new Intent(TransSearchCarResultActivity.this, TransSearchInfoPicActivity.class);
                            picIntent.putExtra("picture", msg.obj.toString());
                            startActivity(picIntent);
                        }
                        break;
                    case 1:
                        Toast.makeText(TransSearchCarResultActivity.this, "获取违章照片失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        showRecords((TransResult) msg.obj);
                        break;
                    case 3:
                        resultText.setText("查询失败");
                        break;
                }
            }
        };
        new Thread() {
            public void run() {
                try {
                    TransResult result = TrafficApi.getInstance().getVehicleViolations(intent.getStringExtra("TransCarNum"),
                            intent.getStringExtra("TransCarType"), intent.getStringExtra("TransUserId"));
                    handler.obtainMessage(result == null ? 3 : 2, result).sendToTarget();
                } catch (Exception e) {
                    handler.sendEmptyMessage(3);
                }
            }
        }.start();
    }

    private void showRecords(TransResult result) {
        records = result.getItems();
        if (records == null) {
            resultText.setText(result.message);
            return;
        }
        resultText.setText("共有" + records.size() + "条违章记录");
        recordList.setAdapter(new SimpleAdapter(this, records, R.layout.trans_search_car_result_item,
                new String[] { "time", "address", "description", "punish_detail", "dealgov" },
                new int[] { R.id.trans_record_time, R.id.trans_record_address, R.id.trans_record_description,
                        R.id.trans_record_punish, R.id.trans_record_dealgov }));
    }
}
