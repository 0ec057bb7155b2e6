/*
 * Shows the signed-in user's profile page. It displays a title, a menu icon, an avatar, the name
 * and the email, all read from Global. The views are filled by SettingFragment_ViewBinding, and
 * tapping the menu icon opens MoreSettingActivity.
 */
package com.solbeLio.parent.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbeLio.parent.R;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.BaseFragment;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.setting.activity.MoreSettingActivity;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    public static SettingFragment newInstance() {
        SettingFragment settingFragment = new SettingFragment();
        return settingFragment;
    }

    @Override
    public int initView() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData() {
        tvTitle.setText(getActivity().getResources().getString(R.string.string_course_me));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_setting_menu);

        // Shows the logo drawable for the head image when Global.HeadUrl cannot be shown.
        BitmapUtils.loadImage(Global.HeadUrl, ivHead, getResources().getDrawable(R.drawable.ic_login_logo));
        // Example: "Ann" and "Lee" give "Ann Lee", and "Ann" with an empty last name gives "Ann".
        // String concatenation appends a null part as the text "null".
        String name = "";
        name += Global.FirstName;
        if (!TextUtils.isEmpty(Global.FirstName) && !TextUtils.isEmpty(Global.LastName)){
            name += " ";
        }
        name += Global.LastName;
        tvName.setText(name);
        tvEmail.setText(Global.EMail);
    }

    /**
     * Called through the binding's debounced click listener on iv_right.
     */
    @OnClick(R.id.iv_right)
    public void onClick() {
        Intent intent = new Intent(getActivity(), MoreSettingActivity.class);
        startActivity(intent);
    }
}
