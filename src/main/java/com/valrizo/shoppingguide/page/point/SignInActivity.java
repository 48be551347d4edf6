/*
 * Sign-in screen: loadData asks user/state, and a click sends user/sign. Both go through request,
 * which reads isSigned from the returned user state. The button is enabled only after a response
 * says the user has not signed today. It starts disabled and is disabled again on each click. A
 * bad status, missing data or a network error only shows the failure text.
 */
package com.valrizo.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.model.UserStateBean;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到：显示今日是否已签到，未签到时可签到
 */
public class SignInActivity extends BaseActivity {

    private TextView tvSignState;
    private Button btnSignIn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.sign_in));
        tvSignState = (TextView) findViewById(R.id.tv_sign_state);
        btnSignIn = (Button) findViewById(R.id.btn_sign_in);
        // Disabled until a state response arrives, so no sign request goes out before the state is
        // known.
        btnSignIn.setEnabled(false);
        btnSignIn.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        request("user/state");
    }

    /**
     * user/state 查询，user/sign 签到；两者都答用户状态
     */
    private void request(String route) {
        Map<String, String> form = new HashMap<>();
        form.put("r", route);
        // Both routes carry the logged-in user's id from LoginUtil.
        form.put("uid", LoginUtil.getUserId(this));
        ApiFactory.create(ApiFactory.BASE_URL).fetchUserState(RequestParamsUtil.buildParams(form, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<UserStateBean>>() {
                    @Override
                    public void accept(ApiResponse<UserStateBean> response) {
                        if (response.getStatus() != 0 || response.getData() == null) {
                            // On failure the button's enabled state is left unchanged.
                            tvSignState.setText(R.string.sign_in_failed);
                            return;
                        }
                        boolean signed = response.getData().isSigned();
                        // isSigned true shows signed_today and keeps the button disabled. False
                        // shows not_signed_today and enables it.
                        tvSignState.setText(signed ? R.string.signed_today : R.string.not_signed_today);
                        btnSignIn.setEnabled(!signed);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("SignInActivity--HTTP_ERROR-->" + throwable);
                        tvSignState.setText(R.string.sign_in_failed);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_in:
                // Disabled before the request, so repeated taps send no further sign requests
                // while one is pending. The response decides whether it comes back on.
                btnSignIn.setEnabled(false);
                request("user/sign");
                break;
        }
    }
}
