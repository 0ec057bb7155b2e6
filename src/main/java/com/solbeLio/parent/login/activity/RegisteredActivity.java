package com.solbeLio.parent.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.base.utils.Util;
import com.solbeLio.parent.login.presenter.RegisteredPresenter;
import com.solbeLio.parent.login.view.RegisteredView;

/**
 * Registering with a phone number: request an SMS code, then submit it with a password; the
 * login link goes back to the login screen.
 */
public class RegisteredActivity extends MvpActivity<RegisteredPresenter> implements RegisteredView {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getcode)
    TextView btnGetCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetCode;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_registered)
    TextView btnRegistered;

    private static final int MAX_WAIT_TIME = 60 * 1000;//60s发送一次验证码
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_registered));
        etPhone.addTextChangedListener(new FieldWatcher(ivPhone));
        etCode.addTextChangedListener(new FieldWatcher(ivCode));
        etPassword.addTextChangedListener(new FieldWatcher(ivPassword));
    }

    @Override
    protected RegisteredPresenter createPresenter() {
        return new RegisteredPresenter(this, this);
    }

    @OnClick({R.id.tv_right, R.id.btn_getcode, R.id.btn_registered})
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_right:
                finish();
                break;
            case R.id.btn_getcode:
                String phone = etPhone.getText().toString().trim();
                if (checkPhone(phone)) {
                    mvpPresenter.getCode(phone);
                }
                break;
            case R.id.btn_registered:
                String rphone = etPhone.getText().toString().trim();
                if (!checkPhone(rphone)) {
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_code));
                    return;
                }
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_password));
                    return;
                }
                if (password.length() < 6) {//密码少于6位
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_password_length_tip));
                    return;
                }
                mvpPresenter.registered(rphone, code, password);
                break;
            default:
                break;
        }
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
            return false;
        }
        if (!Util.isMobileNO(phone)) {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
            return false;
        }
        return true;
    }

    /**
     * false: the code was sent, so the get-code button waits out the countdown; true: it can be
     * asked for again at once.
     */
    @Override
    public void getCodeHandle(boolean isEnable) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnGetCode.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        tvGetCode.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        if (!isEnable) {
            countDownTimer = new CountDownTimer(MAX_WAIT_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetCode.setText(String.format(StringUtil.getStringRes(R.string.string_cut_down_tip), (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    getCodeHandle(true);
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /** Marks a field's icon while it has text, and lets the get-code button work once a phone is typed. */
    private class FieldWatcher implements TextWatcher {
        private final ImageView icon;

        FieldWatcher(ImageView icon) {
            this.icon = icon;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            icon.setSelected(s.length() > 0);
            btnGetCode.setEnabled(etPhone.getText().length() > 0);
        }
    }
}
