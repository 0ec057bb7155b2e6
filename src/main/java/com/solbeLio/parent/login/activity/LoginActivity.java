package com.solbeLio.parent.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.MD5Util;
import com.solbeLio.parent.base.utils.SPUtils;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.login.presenter.LoginPresenter;
import com.solbeLio.parent.login.view.LoginView;

/**
 * The first screen: logs in with the account and password stored by the last login, if any, and
 * otherwise with the ones typed in; links to registering and to resetting a forgotten password.
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    EditText etAccount;
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_registered).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        // The stored password is the MD5 text that the last successful login sent.
        String account = (String) SPUtils.get("login_account", "");
        String password = (String) SPUtils.get("login_password", "");
        etAccount.setText(account);
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            mvpPresenter.login(account, password, 1);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_login:
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_account));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_password));
                    return;
                }
                mvpPresenter.login(account, MD5Util.md5(password), 0);
                break;
            case R.id.tv_registered:
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The stored login was refused: the form stays for a typed one.
     */
    @Override
    public void loginHandler() {
        etPassword.setText("");
        etPassword.requestFocus();
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
