/*
 * Hosts four tabs of approvals the user started (agree, refuse, wait, cancel) in one fragment
 * container. onCreate checks the tab named by the intent extra open_from_me_frag, or the agree tab
 * when the extra is empty or unrecognised, and puts that fragment in with a replace. Only after
 * that does it set ApprovalTabCheckListener on the tab group. switchFragment, given ids 1 to 4,
 * hides the current fragment and shows or adds the chosen one, so fragments added once keep their
 * state. currentFragment and the four lazily created fragment fields are shared by both paths.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalveto.lsdemo.home.ApprovalFromMeAgreeFragment;
import com.zalveto.lsdemo.home.ApprovalRecordFromMeCancelFragment;
import com.zalveto.lsdemo.home.ApprovalRefuseFromMeFragment;
import com.zalveto.lsdemo.home.ApprovalWaitFromMeFragment;

/**
 * Title: ToolsApprovalRecordFromMeMainActivity
 * Description:  我发起的 主界面
 */
public class ToolsApprovalRecordFromMeMainActivity extends AbsFragmentAct implements
        View.OnClickListener {

    private View backView;
    private TextView titleView;
    /**
     * Holds the transaction most recently begun by the tab methods; showAgreeTab, selectTabByName
     * and cases 1 to 4 of switchFragment each begin a new one before committing.
     */
    private FragmentTransaction transaction;
    /**
     * currentFragment is whichever fragment is on screen. switchFragment hides it, so it must be
     * non-null first, which onCreate ensures because every path there sets it.
     */
    private Fragment currentFragment, agreeFragment, refuseFragment, waitFragment,cancelFragment;
    private RadioGroup tabGroup;
    /**
     * One indicator is VISIBLE at a time and the rest are INVISIBLE, which keeps their space in
     * the layout so the tab row does not shift.
     */
    View agreeIndicator, refuseIndicator, waitIndicator,cancelIndicator;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as in the detail screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tools_approval_record_me);

        backView = findViewById(R.id.web_backView);
        titleView = (TextView) findViewById(R.id.web_titleView);
        tabGroup = (RadioGroup) findViewById(R.id.tools_approval_record_me_tab_group);
        agreeIndicator = findViewById(R.id.tools_from_me_tab_agree_indicator);
        refuseIndicator = findViewById(R.id.tools_from_me_tab_refuse_indicator);
        waitIndicator = findViewById(R.id.tools_from_me_tab_wait_indicator);
        cancelIndicator = findViewById(R.id.tools_from_me_tab_cancel_indicator);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        titleView.setText("我发起的");
        // Recognised values are agree, refuse, wait and cancel; any other non-empty value falls
        // through to the agree tab in selectTabByName.
        String openFrag = getIntent().getStringExtra("open_from_me_frag");
        if(TextUtils.isEmpty(openFrag)){
            showAgreeTab();
        }
        else{
            selectTabByName(openFrag);
        }
        // The listener is set after the initial tabGroup.check, so that check does not reach the
        // listener and the first fragment is committed only once.
        tabGroup.setOnCheckedChangeListener(new ApprovalTabCheckListener(this));
    }

    /**
     * 显示Agree标签页
     */
    private void showAgreeTab() {
        // The first fragment is put in with replace, which also removes any fragment restored
        // into the container.
        tabGroup.check(R.id.tools_approval_record_me_tab_agree);
        agreeIndicator.setVisibility(View.VISIBLE);
        refuseIndicator.setVisibility(View.INVISIBLE);
        waitIndicator.setVisibility(View.INVISIBLE);
        cancelIndicator.setVisibility(View.INVISIBLE);
        transaction = getSupportFragmentManager().beginTransaction();
        if (agreeFragment == null) {
            agreeFragment = new ApprovalFromMeAgreeFragment();
        }
        // Every path in onCreate commits exactly one initial replace.
        transaction.replace(R.id.tools_me_frag_container, agreeFragment);
        currentFragment = agreeFragment;
        transaction.commit();
    }

    /**
     * Only called with a non-empty name. Each branch checks its radio button, shows its own
     * indicator, creates its fragment on first use and replaces the container content with it; for
     * example, "wait" commits waitFragment and marks it current.
     */
    private void selectTabByName(String name){
        if(name.equals("agree")){
            tabGroup.check(R.id.tools_approval_record_me_tab_agree);
            agreeIndicator.setVisibility(View.VISIBLE);
            refuseIndicator.setVisibility(View.INVISIBLE);
            waitIndicator.setVisibility(View.INVISIBLE);
            cancelIndicator.setVisibility(View.INVISIBLE);
            transaction = getSupportFragmentManager().beginTransaction();
            if (agreeFragment == null) {
                agreeFragment = new ApprovalFromMeAgreeFragment();
            }
            transaction.replace(R.id.tools_me_frag_container, agreeFragment);
            currentFragment = agreeFragment;
            transaction.commit();
        }
        else if(name.equals("refuse")){
            tabGroup.check(R.id.tools_approval_record_me_tab_refuse);
            refuseIndicator.setVisibility(View.VISIBLE);
            agreeIndicator.setVisibility(View.INVISIBLE);
            waitIndicator.setVisibility(View.INVISIBLE);
            cancelIndicator.setVisibility(View.INVISIBLE);
            transaction = getSupportFragmentManager().beginTransaction();
            if (refuseFragment == null) {
                refuseFragment = new ApprovalRefuseFromMeFragment();
            }
            transaction.replace(R.id.tools_me_frag_container, refuseFragment);
            currentFragment = refuseFragment;
            transaction.commit();
        }
        else if(name.equals("wait")){
            tabGroup.check(R.id.tools_approval_record_me_tab_wait);
            waitIndicator.setVisibility(View.VISIBLE);
            agreeIndicator.setVisibility(View.INVISIBLE);
            refuseIndicator.setVisibility(View.INVISIBLE);
            cancelIndicator.setVisibility(View.INVISIBLE);
            transaction = getSupportFragmentManager().beginTransaction();
            if (waitFragment == null) {
                waitFragment = new ApprovalWaitFromMeFragment();
            }
            transaction.replace(R.id.tools_me_frag_container, waitFragment);
            currentFragment = waitFragment;
            transaction.commit();
        }
        else if(name.equals("cancel")){
            tabGroup.check(R.id.tools_approval_record_me_tab_cancel);
            cancelIndicator.setVisibility(View.VISIBLE);
            agreeIndicator.setVisibility(View.INVISIBLE);
            refuseIndicator.setVisibility(View.INVISIBLE);
            waitIndicator.setVisibility(View.INVISIBLE);
            transaction = getSupportFragmentManager().beginTransaction();
            if (cancelFragment == null) {
                cancelFragment = new ApprovalRecordFromMeCancelFragment();
            }
            transaction.replace(R.id.tools_me_frag_container, cancelFragment);
            currentFragment = cancelFragment;
            transaction.commit();
        }
        else{
            showAgreeTab();
        }
    }

    /**
     * 切换到指定fragment
     * @param id 标签序号
     */
    void switchFragment(int id) {
        // Ids 1 to 4 map to agree, refuse, wait and cancel. An already added fragment is shown and
        // the current one hidden, unless it is itself current, which leaves the transaction empty.
        // A fragment not yet added is added after the current one is hidden. Hiding instead of
        // replacing keeps each fragment's view and state across tab switches.
        switch (id) {
            case 1:
                if (agreeFragment == null) {
                    agreeFragment = new ApprovalFromMeAgreeFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                if (agreeFragment.isAdded()) {
                    // The instanceof test skips hiding and showing when the chosen tab's fragment
                    // is already the one on screen.
                    if (!(currentFragment instanceof ApprovalFromMeAgreeFragment)) {
                        transaction.hide(currentFragment).show(agreeFragment);
                    }
                } else {
                    // A fragment not yet added is placed in the container with add, after the
                    // current one is hidden.
                    transaction.hide(currentFragment).add(
                            R.id.tools_me_frag_container, agreeFragment);
                }
                // currentFragment is updated in each case so the next switch hides the right
                // fragment.
                currentFragment = agreeFragment;
                break;
            case 2:
                if (refuseFragment == null) {
                    refuseFragment = new ApprovalRefuseFromMeFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                if (refuseFragment.isAdded()) {
                    if (!(currentFragment instanceof ApprovalRefuseFromMeFragment)) {
                        transaction.hide(currentFragment).show(refuseFragment);
                    }
                } else {
                    transaction.hide(currentFragment).add(
                            R.id.tools_me_frag_container, refuseFragment);
                }
                currentFragment = refuseFragment;
                break;
            case 3:
                if (waitFragment == null) {
                    waitFragment = new ApprovalWaitFromMeFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                if (waitFragment.isAdded()) {
                    if (!(currentFragment instanceof ApprovalWaitFromMeFragment)) {
                        transaction.hide(currentFragment).show(waitFragment);
                    }
                } else {
                    transaction.hide(currentFragment).add(
                            R.id.tools_me_frag_container, waitFragment);
                }
                currentFragment = waitFragment;
                break;
            case 4:
                if (cancelFragment == null) {
                    cancelFragment = new ApprovalRecordFromMeCancelFragment();
                }
                transaction = getSupportFragmentManager().beginTransaction();
                if (cancelFragment.isAdded()) {
                    if (!(currentFragment instanceof ApprovalRecordFromMeCancelFragment)) {
                        transaction.hide(currentFragment).show(cancelFragment);
                    }
                } else {
                    transaction.hide(currentFragment).add(
                            R.id.tools_me_frag_container, cancelFragment);
                }
                currentFragment = cancelFragment;
                break;
            default:
                break;
        }

        transaction.commit();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back view has this activity as its click listener; tapping it closes the
        // screen.
        switch (v.getId()) {
            case R.id.web_backView:
                finish();
                break;
            default:
                break;
        }
    }
}
