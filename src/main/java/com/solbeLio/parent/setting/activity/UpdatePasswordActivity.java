/*
 * Lets the user change their password. The old, new and confirmation fields are checked in order,
 * and then the presenter's modifyPasswd is called. The back arrow and the save text share one
 * click handler, and FastClickUtil guards it.
 */
package com.solbeLio.parent.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.setting.presenter.UpdatePasswordPresenter;

public class UpdatePasswordActivity extends MvpActivity<UpdatePasswordPresenter> implements IMvpView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initView();
    }

    @Override
    protected UpdatePasswordPresenter createPresenter() {
        return new UpdatePasswordPresenter(this, this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_update_password));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        // The right-hand title text acts as the save button.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_save));

        lineBottom.setVisibility(View.VISIBLE);
    }


    /**
     * Checks run in order and stop at the first failure with a toast: old password non-empty, new
     * password non-empty, new password at least 6 characters after trimming, confirmation
     * non-empty, confirmation equal to the new password. For example, a new password of "abc12"
     * fails the length check before the confirmation is read. Quick repeated taps are ignored
     * entirely, including on back.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    protected void onClick(View view) {
        if (!FastClickUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_left:
                    onBackPressed();
                    break;
                case R.id.tv_right:
                    // Trimming means leading and trailing spaces count neither toward the length
                    // nor toward the match.
                    String oldPassword = etOldPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(oldPassword)) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_oldpassword));
                        return;
                    }
                    String newPassword = etNewPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(newPassword)) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_newpassword));
                        return;
                    }
                    if (newPassword.length() < 6) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_password_length_tip));
                        return;
                    }
                    String surePassword = etSurePassword.getText().toString().trim();
                    if (TextUtils.isEmpty(surePassword)) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_surepassword));
                        return;
                    }
                    if (!newPassword.equals(surePassword)) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_equals_password));
                        return;
                    }
                    // Reached only after every check passes, and the presenter sends the request.
                    mvpPresenter.modifyPasswd(oldPassword, newPassword);
                    break;
            }
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

}
