/*
 * Lists the stored message history in a pull-to-refresh list and lets the user clear it after
 * confirming. initData loads the list from HistoryManager and gives that same list to the adapter.
 * The clear button only opens a confirm dialog. The actual clearing runs when a message with code
 * 516 reaches handleMessage, which empties the storage and the list on screen.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.adapter.KeyValueAdapter;
import com.zalveto.lsdemo.model.HistoryManager;
import com.zalveto.lsdemo.model.common.Message2;
import com.zalveto.lsdemo.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageAct extends AbsActivity implements View.OnClickListener{

    private View backButton;
    private TextView titleView;
    private TextView clearView;

    private PullToRefreshListView listView;

    private KeyValueAdapter adapter;
    /**
     * Replaced in initData by the list from HistoryManager; the empty list is only its value
     * before that call.
     */
    private List<Message2> messages = new ArrayList<Message2>();

    ConfirmDialog confirmDialog;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
        case 516:
            // Storage is cleared first. Then the list the adapter was given is emptied in place
            // and the adapter notified, so the rows disappear at once.
            HistoryManager.getInstance().clearHistory();

            messages.clear();
            adapter.notifyDataSetChanged();

            break;

        default:
            break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData sets text and an adapter on views that initViews binds.
        initViews();
        initData();
    }
    @Override
    protected void initViews() {
        setContentView(R.layout.act_message);

        backButton = (View) findViewById(R.id.cl_msg_back);
        titleView = (TextView) findViewById(R.id.cl_msg_title);
        clearView = (TextView) findViewById(R.id.cl_msg_clear);

        listView = (PullToRefreshListView)findViewById(R.id.cl_msg_listView);
        setupPullLabels(listView);
        // When the adapter has no rows, this empty view shows instead of the list.
        listView.setEmptyView(findViewById(R.id.cl_msg_empty_view));

        this.backButton.setVisibility(View.VISIBLE);
        this.clearView.setVisibility(View.VISIBLE);
        this.clearView.setText("清空");
        backButton.setOnClickListener(this);
        clearView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        this.titleView.setText("消息");
        this.messages = HistoryManager.getInstance().getHistory();
        // The adapter receives the same list object kept in messages, so clearing messages in
        // place changes what the adapter holds.
        adapter = new KeyValueAdapter(this,messages);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cl_msg_back:
            MessageAct.this.finish();
            break;
        case R.id.cl_msg_clear:
            // Tapping clear only asks for confirmation; nothing is deleted at this point.
            showClearConfirm();
            break;
        }

    }

    private void showClearConfirm() {
        if (confirmDialog == null) {
            // Built once with type 2 and a listener holding this activity, then given its texts
            // again on every show.
            confirmDialog = ConfirmDialog.create(this, 2, new MessageDialogClickListener(this));
        }
        confirmDialog.setMessage("是否删除所有消息？");
        confirmDialog.setMessageColor(getResources().getColor(R.color.font_red_color));
        confirmDialog.setDescription("");
        confirmDialog.setPositiveText("确定");
        confirmDialog.setNegativeText("取消");
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

}
