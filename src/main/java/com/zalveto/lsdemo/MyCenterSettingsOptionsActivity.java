/*
 * Shows the feedback screen: a title bar with a back button, a text input, a submit button and a
 * list of earlier feedback entries backed by the options list. onCreate binds an OptionsAdapter to
 * that same list. It then starts a SettingsOptionsSaveTask and attaches an item-click listener and
 * a text watcher, each built with this activity. loadOptions fills the list with six sample
 * entries, and onDestroy empties it. The activity is registered on EventBus only between onResume
 * and onPause.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveto.lsdemo.adapter.OptionsAdapter;
import com.zalveto.lsdemo.model.bean.ModelMyCenterSettingsOptions;
import com.zalveto.lsdemo.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 *
 *我的中心——设置——意见反馈
 */
public class MyCenterSettingsOptionsActivity extends AbsActivity implements View.OnClickListener {

	private View backView;
	private TextView titleText;
	private EditText feedbackInput;
	private MyListView listView;

	/**
	 * The same list object is handed to OptionsAdapter in onCreate, so loadOptions and onDestroy
	 * change the data that adapter was built over.
	 */
	List<ModelMyCenterSettingsOptions> options = new ArrayList<ModelMyCenterSettingsOptions>();
	private ModelMyCenterSettingsOptions optionOne;
	private ModelMyCenterSettingsOptions optionTwo;
	private ModelMyCenterSettingsOptions optionThree;
	private ModelMyCenterSettingsOptions optionFour;
	private ModelMyCenterSettingsOptions optionFive;
	private ModelMyCenterSettingsOptions optionSix;

	private Button submitButton;
	
	OptionsAdapter optionAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_center_settings_options_layout);

		backView = findViewById(R.id.lsd_back_image);
		titleText = (TextView) findViewById(R.id.lsd_title_text);
		feedbackInput = (EditText) findViewById(R.id.settings_options_feedback_edit);
		listView = (MyListView) findViewById(R.id.settings_options_feedback_listview);

		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		titleText.setText("意见反馈");

		submitButton = (Button) findViewById(R.id.settings_options_feedback_submit);
		submitButton.setOnClickListener(this);
		//模拟已提交的意见列表
		optionAdapter = new OptionsAdapter(options, MyCenterSettingsOptionsActivity.this);
		listView.setAdapter(optionAdapter);
		
		// Started only after listView has its adapter, so the adapter already exists when the task
		// is under way.
		SettingsOptionsSaveTask saveTask = new SettingsOptionsSaveTask(this);
		saveTask.execute();
		
		listView.setOnItemClickListener(new SettingsOptionsItemClickListener(this));
		feedbackInput.addTextChangedListener(new SettingsOptionsTextWatcher(this));
	}

	@Override
	protected void onResume() {
		// Registering in onResume and unregistering in onPause keeps sticky delivery limited to
		// the time the screen is in the foreground.
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		// Empties the shared list before teardown; the null and size checks make this a no-op when
		// nothing was ever loaded.
		if (options != null && options.size() > 0) {
			options.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lsd_back_image:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds six new entries with fixed dates and sample text and appends them in date order. It
	 * never clears options first, so a second call leaves each sample twice. It does not notify
	 * optionAdapter, so whoever calls it must refresh the list view afterwards.
	 */
	final void loadOptions() {

		optionOne = new ModelMyCenterSettingsOptions();
		optionTwo = new ModelMyCenterSettingsOptions();
		optionThree = new ModelMyCenterSettingsOptions();
		optionFour = new ModelMyCenterSettingsOptions();
		optionFive = new ModelMyCenterSettingsOptions();
		optionSix = new ModelMyCenterSettingsOptions();
		optionOne.setDate("2015.02.20");
		optionOne
				.setOptions("这是01的意见，这是01的意见，这是01的意见，这是01的意见，这是01的意见，这是01的意见，这是01的意见.");
		options.add(optionOne);
		optionTwo.setDate("2015.03.02");
		optionTwo.setOptions("这是02的意见，这是02的意见，这是02的意见，这是02的意见，这是02的意见。");
		options.add(optionTwo);
		optionThree.setDate("2015.07.02");
		optionThree
				.setOptions("这是03的意见，这是03的意见，这是03的意见，这是03的意见，这是03的意见。"
						+ "这是03的意见，这是03的意见，这是03的意见，这是03的意见，这是03的意见。"
						+ "这是03的意见，这是03的意见，这是03的意见，这是03的意见，这是03的意见。"
						+ "这是03的意见，这是03的意见，这是03的意见，这是03的意见，这是03的意见。"
						+ "这是03的意见，这是03的意见，这是03的意见，这是03的意见，这是03的意见。"
						+ "这是03的意见，这是03的意见，这是03的意见，这是03的意见，这是03的意见。");
		options.add(optionThree);
		optionFour.setDate("2015.08.01");
		optionFour
				.setOptions("这是04的意见，这是04的意见，这是04的意见，这是04的意见，这是04的意见。"
						+ "这是04的意见。");
		options.add(optionFour);
		optionFive.setDate("2015.10.12");
		optionFive.setOptions("这是05的意见，这是05的意见，这是05的意见，这是05的意见。");
		options.add(optionFive);
		optionSix.setDate("2015.11.02");
		optionSix
				.setOptions("这是06的意见，这是06的意见，这是06的意见，这是06的意见，这是06的意见，"
						+ "这是06的意见，这是06的意见，这是06的意见。");
		options.add(optionSix);
	}

	
}
