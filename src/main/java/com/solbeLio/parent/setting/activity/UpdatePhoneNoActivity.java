/*
 * Shows a form for changing the account's phone number: the user enters a new number, asks for a
 * verification code, then saves with the code and the password. onClick checks the input and
 * passes requests to UpdatePhoneNoPresenter, which reports the code request back through
 * getCodeHandle. When that callback gets false, the send time is stored in
 * Global.updatePhoneNoTimes under the number, and a one-minute countdown replaces the get-code
 * button with a label until it ends. The times live on Global rather than on this activity, so the
 * wait is tracked per number and does not depend on this screen's lifetime.
 */
package com.solbeLio.parent.setting.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solbeLio.parent.setting.presenter.UpdatePhoneNoPresenter;
import com.solbeLio.parent.setting.view.UpdatePhoneNoView;

public class UpdatePhoneNoActivity extends MvpActivity<UpdatePhoneNoPresenter> implements UpdatePhoneNoView {

    /**
     * This is in milliseconds and is the same as the 60000 ms countdown length. For example, if
     * the code was sent at time t, a request at t+45000 is refused because 45000 < 60000, and one
     * at t+61000 goes through.
     */
    private static final int MAX_WAIT_TIME = 60 * 1000;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.et_new_phoneno)
    EditText etNewPhoneNo;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getcode)
    TextView btnGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_getcode)
    TextView tvGetCode;
    /**
     * Only one countdown exists at a time, because each new one cancels the previous one, and
     * onDestroy cancels it too.
     */
    private MyCounDownTimer myCounDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phoneno);
        initView();
    }

    @Override
    protected UpdatePhoneNoPresenter createPresenter() {
        return new UpdatePhoneNoPresenter(this, this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_update_phoneno));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_save));
        lineBottom.setVisibility(View.VISIBLE);

        // Input is capped at 11 characters, and longer pasted text is cut off.
        etNewPhoneNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        etNewPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the field has text. The text is not trimmed
                // here, so spaces alone enable it, but onClick then rejects them as empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    btnGetCode.setEnabled(true);
                } else {
                    btnGetCode.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.btn_getcode})
    public void onClick(View v) {
        // Returns before any branch runs when FastClickUtil.isFastClick reports a rapid repeat.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.btn_getcode:
                String phone = etNewPhoneNo.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_phone));
                    return;
                }
                if (!Util.isMobileNO(phone)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                    return;
                }
                // The null check has to come first, because the stored value is unboxed for the
                // zero and elapsed-time comparisons. A stored zero counts as "never sent".
                if (Global.updatePhoneNoTimes.get(phone) != null && Global.updatePhoneNoTimes.get(phone) != 0 && System.currentTimeMillis() - Global.updatePhoneNoTimes.get(phone) < MAX_WAIT_TIME) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_tip_code));
                    return;
                }
                // The countdown and the time record wait for the presenter to call getCodeHandle;
                // nothing is recorded here.
                mvpPresenter.getCode(phone);
                break;
            case R.id.tv_right:
                String rphone = etNewPhoneNo.getText().toString().trim();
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
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_password));
                    return;
                }
                // The length is checked after trimming, so "  12345  " counts as 5 characters and
                // is rejected.
                if (password.length() < 6) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_password_length_tip));
                    return;
                }
                // The arguments go in the order phone, password, code, which is not the order of
                // the fields on screen.
                mvpPresenter.changePhoneNo(rphone, password, code);
        }
    }

    @Override
    public void getCodeHandle(boolean isCanVerify) {
        // true brings the button back and stops any countdown without recording a send time.
        if (isCanVerify) {
            controlViewEnable(true);
            if (myCounDownTimer != null) {
                myCounDownTimer.cancel();
                myCounDownTimer = null;
            }
        } else {
            controlViewEnable(false);
            // The key is the field's current trimmed text at the moment of the callback, which is
            // the same key the check in onClick reads.
            Global.updatePhoneNoTimes.put(etNewPhoneNo.getText().toString().trim(), System.currentTimeMillis());
            // The old timer is cancelled first so that two timers never update the label together.
            if (myCounDownTimer != null) {
                myCounDownTimer.cancel();
                myCounDownTimer = null;
            }
            // It runs for 60000 ms in total and ticks every 1000 ms. onTick receives the time that
            // is left.
            myCounDownTimer = new MyCounDownTimer(60000, 1000);
            myCounDownTimer.start();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    class MyCounDownTimer extends CountDownTimer {

        public MyCounDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division turns milliseconds into whole seconds, so 59400 becomes 59.
            updateVerifyTipView((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            controlViewEnable(true);
        }
    }

    private void updateVerifyTipView(int currTime) {
        // The string_cut_down_tip resource is used as a format with one integer argument, the
        // number of seconds left.
        tvGetCode.setText(String.format(StringUtil.getStringRes(R.string.string_cut_down_tip), currTime));
    }

    /**
     * Exactly one of the button and the countdown label is visible at a time: true shows the
     * button, and false shows the label.
     */
    private void controlViewEnable(boolean isCan) {
        if (isCan) {
            btnGetCode.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
        } else {
            btnGetCode.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that pending ticks cannot change views
        // after the activity is destroyed.
        if (myCounDownTimer != null) {
            myCounDownTimer.cancel();
            myCounDownTimer = null;
        }
        super.onDestroy();
    }
}
