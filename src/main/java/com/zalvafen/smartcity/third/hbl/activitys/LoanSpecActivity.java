package com.zalvafen.smartcity.third.hbl.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.adapter.LoanSimpleAdapter;
import com.zalvafen.smartcity.third.hbl.c.PagedListCallback;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;
import com.zalvafen.smartcity.third.hbl.task.LoanAllListTask;

import java.util.List;

/**
 * 专项查询：专项文献的全部借阅。
 */
public class LoanSpecActivity extends ParentTitleActivity implements View.OnClickListener, PagedListCallback {
	private LoanAllListTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!Readerinfo.isLoggedIn()) {
			finish();
			return;
		}
		setContentView(R.layout.hbl_list_activity);
		((TextView) findViewById(R.id.page_title)).setText(R.string.hbl_loan_spec_title);
		findViewById(R.id.back_btn).setOnClickListener(this);
		task = new LoanAllListTask(this);
		task.execute("getSpecialLoanList");
	}

	@Override
	public void onResult(List items, int code) {
		findViewById(R.id.hbl_list_loading).setVisibility(View.GONE);
		if (code == 1 && items != null && !items.isEmpty()) {
			((ListView) findViewById(R.id.hbl_list)).setAdapter(new LoanSimpleAdapter(this, items));
		} else {
			TextView emptyText = (TextView) findViewById(R.id.hbl_list_empty);
			emptyText.setText(code == 1 || code == 2 ? R.string.hbl_no_hist_data : R.string.load_failed_tip);
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResult(int code, int count) {
	}

	@Override
	public void onClick(View v) {
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}

	@Override
	protected void onDestroy() {
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroy();
	}
}
