/*
 * Login screen: a non-blank user name, after trimming, is passed to LoginUtil.login and the screen
 * closes. A blank name shows an error on the field, and the screen stays open.
 */
package com.valrizo.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.util.common.LoginUtil;

/**
 * 登录：登录服务的替身，输入用户名即登录，用户存于本机
 */
public class UserLoginActivity extends BaseActivity {

    private EditText edtUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        edtUser = (EditText) findViewById(R.id.edt_login_user);
        initTitleBar(getString(R.string.login));
        // The activity itself is the click listener; onClick dispatches by view id.
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Trimming means input made only of spaces counts as empty.
                String user = edtUser.getText().toString().trim();
                if (user.isEmpty()) {
                    edtUser.setError(getString(R.string.login_user_empty));
                } else {
                    // The screen closes only after a name has been accepted.
                    LoginUtil.login(this, user);
                    finish();
                }
                break;
        }
    }
}
