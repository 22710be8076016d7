/*
 * Shows the error text passed in the "error" extra in an editable box, with send and close buttons
 * both handled by one ExceptionReportClickListener. onStart closes the screen at once if the
 * application reports being in the foreground. finish sets that foreground flag only when the "by"
 * extra is "uehandler".
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

public class ExceptionReportActivity extends AbsActivity {

	private BZApplication app;
	String errorMessage;
	private String reportSource;
	Button sendButton;
	Button closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exceptionreport);
		app = (BZApplication) getApplication();
		reportSource = getIntent().getStringExtra("by");
		errorMessage = getIntent().getStringExtra("error");
		EditText contentText = (EditText) findViewById(R.id.edit_content);
		contentText.setText(errorMessage);

		// 初始化
		ExceptionReportClickListener listener = new ExceptionReportClickListener(this);
		sendButton = (Button) this.findViewById(R.id.btn_report_send);
		closeButton = (Button) this.findViewById(R.id.btn_report_close);
		sendButton.setOnClickListener(listener);
		closeButton.setOnClickListener(listener);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen while the app is flagged foreground
		// closes it.
		if (app.isForeground()) {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The source "error.log", and any source other than "uehandler", leaves the flag
		// unchanged.
		if(!"error.log".equals(reportSource)){
			if("uehandler".equals(reportSource)){
				app.setForeground(true);
			}
		}
	}

	@Override
	protected void handleMessage(Message msg) {

	}

}
