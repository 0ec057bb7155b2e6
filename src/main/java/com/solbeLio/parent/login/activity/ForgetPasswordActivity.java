/*
 * Collects a phone number, a verification code and a new password typed twice, checks them
 * locally, and passes them to the presenter's getCode and forgetPassword calls. Four text watchers
 * mark each field's icon as selected while it has text, and enable the save button only while all
 * four fields have text. Code requests are limited per phone by timestamps kept in
 * Global.forgetPasswordTimes. The presenter answers through getCodeHandle, which either restores
 * the get-code button or swaps it for a one-minute countdown run by MyCounDownTimer. That timer is
 * the one piece of state shared across callbacks, and it is cancelled before each restart and in
 * onDestroy.
 */
package com.solbeLio.parent.login.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.base.utils.Util;
import com.solbeLio.parent.login.presenter.ForgetPasswordPresenter;
import com.solbeLio.parent.login.view.ForgetPasswordView;

public class ForgetPasswordActivity extends MvpActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

    /**
     * Header bar; initView sets its top margin to suit the status bar.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Each icon beside a field is marked selected while its field holds text, and cleared when the
     * field is emptied.
     */
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;//账号输入框
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;//验证码输入框
    /**
     * Only the phone watcher enables or disables this button, while controlViewEnable swaps its
     * visibility with tvGetCode.
     */
    @BindView(R.id.btn_getcode)
    TextView btnGetCode;//获取验证码
    @BindView(R.id.tv_getcode)
    TextView tvGetCode;//倒计时提示
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.et_password)
    EditText etPassword;//密码输入框
    @BindView(R.id.iv_repassword)
    ImageView ivRePassword;
    @BindView(R.id.et_repassword)
    EditText etRePassword;//重复密码输入框
    @BindView(R.id.btn_save)
    TextView btnSave;//保存
    /**
     * In milliseconds, and used twice: as the minimum gap between code requests for one phone, and
     * as the length of the countdown.
     */
    private static final int MAX_WAIT_TIME = 60 * 1000;//60s发送一次验证码
    /**
     * The running countdown, or null when none runs; it is always cancelled before being replaced,
     * so two timers never write to tvGetCode at once.
     */
    private MyCounDownTimer myCounDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must come after setContentView, because initView reads the views of that layout.
        initView();
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this, this);
    }

    private void initView() {
        // The cast assumes rl_top sits in a LinearLayout; with any other parent type this line
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // On API 21 and above, content is drawn under a transparent status bar, so the header gets
        // a d10 top margin to clear it; older versions keep a zero margin.
        if (Build.VERSION.SDK_INT >= 21) {//5.0以上修改状态栏
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            params.topMargin = (int) getResources().getDimension(R.dimen.d10);
        } else {
            params.topMargin = 0;
        }
        rlTop.setLayoutParams(params);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_forgot_password));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_white_back);
        // All four watchers follow one rule. When a watcher's own field has text, it selects that
        // field's icon and enables save only if the other three fields also have text. When its
        // field is emptied, it deselects the icon and disables save. Example: with the code and
        // both passwords filled, typing one digit in phone enables save, and deleting it disables
        // save again.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the other three, this watcher also enables or disables the get-code
                // button, so that button follows whether phone is empty.
                if (etPhone.getText().toString().length() > 0) {
                    ivPhone.setSelected(true);
                    btnGetCode.setEnabled(true);
                    if(etCode.getText().toString().length() > 0&&etPassword.getText().toString().length() > 0&&etRePassword.getText().toString().length() > 0){
                        btnSave.setEnabled(true);
                    }
                } else {
                    ivPhone.setSelected(false);
                    btnGetCode.setEnabled(false);
                    btnSave.setEnabled(false);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCode.getText().toString().length() > 0) {
                    ivCode.setSelected(true);
                    if(etPhone.getText().toString().length() > 0&&etPassword.getText().toString().length() > 0&&etRePassword.getText().toString().length() > 0){
                        btnSave.setEnabled(true);
                    }
                } else {
                    ivCode.setSelected(false);
                    btnSave.setEnabled(false);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPassword.getText().toString().length() > 0) {
                    ivPassword.setSelected(true);
                    if(etPhone.getText().toString().length() > 0&&etCode.getText().toString().length() > 0&&etRePassword.getText().toString().length() > 0){
                        btnSave.setEnabled(true);
                    }
                } else {
                    ivPassword.setSelected(false);
                    btnSave.setEnabled(false);
                }
            }
        });
        etRePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etRePassword.getText().toString().length() > 0) {
                    ivRePassword.setSelected(true);
                    if(etPhone.getText().toString().length() > 0&&etCode.getText().toString().length() > 0&&etPassword.getText().toString().length() > 0){
                        btnSave.setEnabled(true);
                    }
                } else {
                    ivRePassword.setSelected(false);
                    btnSave.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.btn_getcode, R.id.btn_save})
    public void onClick(android.view.View view) {
        // A click that FastClickUtil reports as too fast is dropped before any branch runs.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.btn_getcode:
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                    return;
                }
                if (!Util.isMobileNO(phone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                    return;
                }
                // Limit per phone: a missing or zero timestamp lets the request through.
                // Otherwise, if the last send was stored at 100000 ms and now is 130000 ms, then
                // 30000 < 60000, so the user is told to wait and no request is made.
                if (Global.forgetPasswordTimes.get(phone) != null) {
                    if (Global.forgetPasswordTimes.get(phone) != 0) {
                        if (System.currentTimeMillis() - Global.forgetPasswordTimes.get(phone) < MAX_WAIT_TIME) {//在60s内赶快提示用户
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_tip_code));
                            return;
                        }
                    }
                }
                // The result comes back through getCodeHandle.
                mvpPresenter.getCode(phone);
                break;
            case R.id.btn_save:
                // The checks run in this order and stop at the first failure with a toast: phone
                // empty, phone format, code empty, new password empty, password shorter than 6
                // characters, and finally a mismatch with the repeat field.
                String rphone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(rphone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                    return;
                }
                if (!Util.isMobileNO(rphone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_code));
                    return;
                }
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_newpassword));
                    return;
                }
                // Length is counted after trim, so " abc12 " counts as 5 characters and is
                // rejected.
                if (password.length() < 6) {//密码少于6位
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_password_length_tip));
                    return;
                }
                String repassword = etRePassword.getText().toString().trim();
                // The repeat field is trimmed too, so two values that differ only in outer spaces
                // still match.
                if (!password.equals(repassword)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_equals_password));
                    return;
                }
                mvpPresenter.forgetPassword(rphone, code, password);
                break;
            default:
                break;
        }
    }

    /**
     * Callback from the presenter. On true, it shows the get-code button again and stops any
     * countdown. On false, it records now as the send time for the phone currently in the field,
     * hides the button, and restarts the countdown with one-second ticks.
     */
    @Override
    public void getCodeHandle(boolean resultDis) {
        if (resultDis) {
            controlViewEnable(true);
            if (myCounDownTimer != null) {
                myCounDownTimer.cancel();
                myCounDownTimer = null;
            }
        } else {
            controlViewEnable(false);
            // The throttle check in onClick reads this timestamp on the next request for the same
            // phone.
            Global.forgetPasswordTimes.put(etPhone.getText().toString().trim(), System.currentTimeMillis());
            if (myCounDownTimer != null) {
                myCounDownTimer.cancel();
                myCounDownTimer = null;
            }
            myCounDownTimer = new MyCounDownTimer(MAX_WAIT_TIME, 1000);
            myCounDownTimer.start();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        // Returns the dialogControl field inherited from MvpActivity.
        return dialogControl;
    }

    /**
     * 更新倒计时文字
     */
    private void updateVerifyTipView(long time) {
        // The seconds value is cast to int to fit the format in string_cut_down_tip.
        tvGetCode.setText(String.format(StringUtil.getStringRes(R.string.string_cut_down_tip), (int) time));
    }

    /**
     * 根据验证码是否已经得到，或者是倒计时，来控制控件是否可用
     */
    private void controlViewEnable(boolean canUse) {
        // The button and the countdown text take turns: one is VISIBLE while the other is GONE.
        if (canUse) {
            btnGetCode.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
        } else {
            btnGetCode.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending ticks from touching the views of a
        // destroyed activity.
        if (myCounDownTimer != null) {
            myCounDownTimer.cancel();
            myCounDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so it can call the activity's updateVerifyTipView and
     * controlViewEnable.
     */
    class MyCounDownTimer extends CountDownTimer {
        public MyCounDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59400 ms remaining shows as 59.
            updateVerifyTipView(millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the get-code button comes back; the stored timestamp still
            // limits requests separately in onClick.
            controlViewEnable(true);
        }
    }
}
