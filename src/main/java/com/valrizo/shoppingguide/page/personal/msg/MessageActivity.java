/*
 * Lists the logged-in user's messages. loadData sends the messages route with the user id and
 * read=1, then fills a ListView with one title-and-content row per message. A bad status, missing
 * data or a network error shows the reload view, whose button calls loadData again. An empty
 * result shows the ListView's empty view instead.
 */
package com.valrizo.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.model.MessageBean;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的消息：登录用户的消息，列出后记为已读
 */
public class MessageActivity extends BaseActivity {

    private ListView listMessage;
    private View errorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.messages));
        listMessage = (ListView) findViewById(R.id.list_message);
        // The ListView shows this view by itself whenever the adapter is missing or has no items.
        // This includes the time before the first response.
        listMessage.setEmptyView(findViewById(R.id.relative_empty_base));
        errorView = findViewById(R.id.linear_net_error_reload);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Hides the error view at the start of each load, so a retry clears the previous failure.
        errorView.setVisibility(View.GONE);
        Map<String, String> form = new HashMap<>();
        form.put("r", "messages");
        // Every request is tied to the user id that LoginUtil reports.
        form.put("uid", LoginUtil.getUserId(this));
        // read=1 goes with the fetch request itself.
        form.put("read", "1");
        ApiFactory.create(ApiFactory.BASE_URL).fetchMessages(RequestParamsUtil.buildParams(form, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<MessageBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<MessageBean>> response) {
                        // On failure the previous adapter, if there is one, is left in place.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            errorView.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<String> items = new ArrayList<>();
                        for (MessageBean message : response.getData()) {
                            // Each row is the title, a line break, then the content, shown with
                            // the platform's single-text row layout.
                            items.add(message.getTitle() + "\n" + message.getContent());
                        }
                        // Each successful load sets a new adapter, so rows never pile up across
                        // reloads.
                        listMessage.setAdapter(new ArrayAdapter<>(MessageActivity.this,
                                android.R.layout.simple_list_item_1, items));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("MessageActivity--HTTP_ERROR-->" + throwable);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_net_error_reload:
                // The reload button runs the same load again.
                loadData();
                break;
        }
    }
}
