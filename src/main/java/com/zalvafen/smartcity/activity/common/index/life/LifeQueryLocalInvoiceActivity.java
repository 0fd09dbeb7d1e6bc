package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.utils.PreferenceStore;

/**
 * 发票真伪查询：按发票代码+发票号码查询，或按查询码查询。
 * 查询地址由调用方以source_url传入。
 */
public class LifeQueryLocalInvoiceActivity extends ParentTitleActivity {
	Context context;
	Handler handler;
	// 查询地址
	String userToken;
	// 0：发票代码+号码，1：查询码
	int queryMode = 0;
	String invoiceCode;
	String invoiceNumber;
	String queryValue;
	String invoiceCodeKey = "invoice_code";
	String invoiceNumberKey = "invoice_number";
	String queryValueKey = "invoice_cxm";

	View codeModeLayout;
	View numberModeLayout;
	EditText invoiceCodeInput;
	EditText invoiceNumberInput;
	EditText queryValueInput;
	Button queryButton;
	TextView resultText;
	PreferenceStore storage;
	Runnable queryTask = new InvoiceQueryTask(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.life_query_local_invoice);
		context = this;
		handler = new QueryResultHandler(this);
		userToken = getIntent().getStringExtra("source_url");
		storage = PreferenceStore.getInstance(this);

		findViewById(R.id.life_invoice_return).setOnClickListener(new InvoiceBackListener(this));
		findViewById(R.id.btn_query_by_code).setOnClickListener(new ShowFirstQueryModeListener(this));
		findViewById(R.id.btn_query_by_number).setOnClickListener(new ShowSecondQueryModeListener(this));
		codeModeLayout = findViewById(R.id.linear_code_query);
		numberModeLayout = findViewById(R.id.linear_number_query);
		invoiceCodeInput = (EditText) findViewById(R.id.edit_code_query_code);
		invoiceNumberInput = (EditText) findViewById(R.id.edit_code_query_number);
		queryValueInput = (EditText) findViewById(R.id.edit_number_query_number);
		queryButton = (Button) findViewById(R.id.btn_power_search);
		queryButton.setOnClickListener(new QueryClickListener(this));
		resultText = (TextView) findViewById(R.id.text_result);

		// 填入上次查询的内容
		invoiceCodeInput.setText(storage.getString(invoiceCodeKey));
		invoiceNumberInput.setText(storage.getString(invoiceNumberKey));
		queryValueInput.setText(storage.getString(queryValueKey));
		showParentTitle();
	}
}
