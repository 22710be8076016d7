/*
 * Shows the user's salary slip for a year and month. onCreate sizes the month radio items, sets
 * year and month to the current ones, requests the slip through SalaryModel with this activity as
 * BeanListener, and lists the info of salaryBean. onBean stores a returned SalaryBean and posts
 * message 514, whose handler refreshes the list or toasts the bean's message; onError hides the
 * dialog and toasts the reason. The previous and next arrows change the year field and its label
 * without sending a request.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.zalveto.lsdemo.adapter.SalaryInfoAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.SalaryModel;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.SalaryBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.util.DensityUtil;
import com.zalveto.lsdemo.util.ScreenUtils;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MultiLineRadioGroup;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 工具箱 - 查看工资条
 */
public class ToolsCheckSalaryActivity extends AbsActivity implements View.OnClickListener, BeanListener{
    /**
     * Passed into each ApiRequest built in loadSalary and used by onPause to cancel them.
     */
    private final String tag = "ToolsCheckSalaryActivity";

    private View backButton;
    private TextView titleText;

    private ImageView prevButton;
    private TextView yearText;
    private ImageView nextButton;

    private MultiLineRadioGroup radioGroup;

    ListView listView;
    SalaryInfoAdapter salaryAdapter;

    /**
     * Starts as an empty bean so the adapter has an info list before any response; onBean replaces
     * the whole object.
     */
    SalaryBean salaryBean = new SalaryBean();

    private LoadingDialog loadingDialog;

    /**
     * Replaced in onCreate by DateUtil.currentYear(); the arrows then step it by one per tap.
     */
    int year = 2016;

    private int month = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_tools_check_salary);

        yearText = (TextView) findViewById(R.id.tools_ckss_month);
        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        radioGroup = (MultiLineRadioGroup) findViewById(R.id.tools_ckss_month_radiogroup);

        listView = (ListView) findViewById(R.id.tools_ckss_list_view);

        prevButton= (ImageView) findViewById(R.id.tools_ckss_before_one);
        nextButton= (ImageView) findViewById(R.id.tools_ckss_after_one);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        titleText.setText("查看工资条");

        //计算item宽度
        int remWidth = ScreenUtils.getScreenWidth(getApplicationContext()) - DensityUtil.dpToPx(getApplicationContext(), 6.0F);
        // The width left after a 6 dp margin is split into four columns; e.g. a 1080 px screen
        // where 6 dp is 18 px gives (1080 - 18) / 4 = 265 px, the half pixel dropped by integer
        // division.
        remWidth = remWidth / 4;
        radioGroup.setChildWidth(remWidth);

        year = DateUtil.currentYear();
        updateYearText();
        // The request below sends month + 1, while setItemChecked uses month unchanged, so the radio
        // index and the requested month differ by one, e.g. index 3 requests month 4.
        month = DateUtil.currentMonth();

        //获取工资条
        loadSalary(year, month + 1);

        // The change listener gets this activity and is attached before the current month's item
        // is checked.
        radioGroup.setOnCheckChangedListener(new SalaryRadioListener(this));
        radioGroup.setItemChecked(month);

        // 请求
        new SalaryLoadTask(this).execute();

        // The adapter starts on the empty bean's info list; message 514 later hands it the
        // returned list through setItems.
        salaryAdapter = new SalaryInfoAdapter(salaryBean.info, this);
        listView.setAdapter(salaryAdapter);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 514:	//bean返回

                // An empty info list leaves the rows already shown and toasts the bean's message
                // instead.
                if (salaryBean.info.size() > 0) {
                    salaryAdapter.setItems(salaryBean.info);
                } else {
                    Toast.makeText(ToolsCheckSalaryActivity.this, salaryBean.message, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
        // Cancels requests under tag, so leaving the screen drops a slip still loading.
        BZApplication.getInstance().cancelRequests(tag);
    }


    @Override
    protected void onResume() {
        EventBus.getDefault().registerSticky(this);/*注册事件*/
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // 返回按钮
                finish();
                break;
            case R.id.tools_ckss_before_one:

                year--;
                updateYearText();
                break;
            case R.id.tools_ckss_after_one:
                year++;
                updateYearText();
                break;
        }
    }

    /**
     * Parameters shadow the fields, so the caller chooses what to request. The listener is set on
     * the SalaryModel instance before sending, so results go to onBean or onError here.
     */
    void loadSalary(int year, int month) {
        showLoading();

        SalaryModel salaryModel = SalaryModel.getInstance();
        salaryModel.setListener(this);

        JSONObject salaryObject = new JSONObject();
        try {
            salaryObject.put("userId", AppConfig.sessionUserId);
            salaryObject.put("year", year);
            salaryObject.put("month", month );
        } catch (Exception e) {
            e.printStackTrace();
        }

        salaryModel.sendRequest(new ApiRequest(Method.POST, AppConfig.approveSalaryInfoUrl, salaryObject, tag));
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(ToolsCheckSalaryActivity.this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    private void updateYearText() {
        // Concatenating with "" turns the int into text; setText(int) would instead look the
        // number up as a string resource id.
        yearText.setText("" + year);
    }

    @Override
    public void onBean(BeanBase bean) {
        // hideLoading runs for any bean, but only a SalaryBean replaces salaryBean and posts 514,
        // so the list update happens in handleMessage.
        hideLoading();

        if (bean instanceof SalaryBean) {
            salaryBean = (SalaryBean) bean;
            handler.sendEmptyMessage(514);
        }
    }

    @Override
    public void onError(int error, String errorReason) {
        hideLoading();
        Toast.makeText(ToolsCheckSalaryActivity.this, errorReason, Toast.LENGTH_SHORT).show();
    }
}
