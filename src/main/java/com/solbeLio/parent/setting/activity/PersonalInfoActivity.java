/*
 * Lets the parent edit their profile (name, sex and head photo) and opens a separate screen for
 * the phone number. Loaded profile data arrives through getUserInfoHandle, which fills the fields
 * and keeps the current photo address and phone number. A photo picked from the gallery or camera
 * is only held locally until save is tapped. The presenter then uploads it and calls
 * setMyPhotoUrl, which stores the returned address and continues with save. Both save and
 * onBackPressed use hasChangeInfo to choose between closing at once and sending the data or asking
 * the user.
 */
package com.solbeLio.parent.setting.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.solbeLio.parent.R;
import com.solbeLio.parent.babyinfo.view.SelectParentPopupWindow;
import com.solbeLio.parent.base.adapter.AlertDialogNoCheckAdapter;
import com.solbeLio.parent.base.application.Global;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.AlbumUtil;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.MaxLengthWatcher;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.OssUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.setting.model.Live_getUserInfoEn;
import com.solbeLio.parent.setting.presenter.PersonalInfoPresenter;
import com.solbeLio.parent.setting.view.PersonalInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */

public class PersonalInfoActivity extends MvpActivity<PersonalInfoPresenter> implements PersonalInfoView,SelectParentPopupWindow.OnSelectParentItemClickListener {
    /**
     * Request codes passed to AlbumUtil to tell gallery picks (1) apart from camera shots (2).
     */
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 1;//图库选择
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 2;//相机拍照

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;

    /**
     * Fetched in initView and used on every accepted tap to close the soft keyboard before acting.
     */
    private InputMethodManager imm;
    /**
     * Server address of the current head photo. An empty value means there is no photo, and then a
     * sex change also swaps the default avatar.
     */
    private String mPhotoUrl = "";
    /**
     * Result of the last gallery or camera pick. Only its first entry is ever read.
     */
    private List<PhotoInfo> mResultList;
    private Dialog mPhotoDialog;
    /**
     * True while a picked photo has not been uploaded yet. It decides whether tapping save uploads
     * first or saves directly.
     */
    private boolean isGetPhoto = false;
    private View mPhonelist;
    private ListView phoneListView;
    /**
     * Phone number from the loaded profile, passed unchanged to the presenter's save.
     */
    private String mPhoneNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this, this);
    }

    private void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_personal_info));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_save));
        lineBottom.setVisibility(View.VISIBLE);

        // The name field rejects spaces and is limited to 10 by MaxLengthWatcher.
        StringUtil.setEditTextInhibitInputSpace(etName);
        etName.addTextChangedListener(new MaxLengthWatcher(10, etName, this));
    }

    /**
     * Also picks the default avatar through HeadUtil.getSingleSexId.
     */
    private boolean mSex = false;//false：女   true：男
    @OnClick({R.id.iv_left,R.id.tv_right, R.id.ll_head, R.id.iv_arrow_down,R.id.tv_sex,R.id.tv_phone,R.id.iv_arrow_right})
    public void onClick(View v){
        if (FastClickUtil.isFastClick()) {//防止过快点击
            return;
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        switch(v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.ll_head:
                // The photo-source dialog and its two-entry list are built on the first tap and
                // reused afterwards.
                if (mPhotoDialog == null) {
                    mPhonelist = LayoutInflater.from(this).inflate(R.layout.alertdialog_phone_edit_list, null);
                    phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);
                    ArrayList<String> photoMenuItems = new ArrayList<>();
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));
                    AlertDialogNoCheckAdapter adapter = new AlertDialogNoCheckAdapter(photoMenuItems, this);
                    phoneListView.setAdapter(adapter);
                    phoneListView.setOnItemClickListener(phoneItemClickListener);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    mPhotoDialog = builder
                            .setTitle(StringUtil.getStringRes(R.string.string_set_head))
                            .setView(mPhonelist)
                            .create();
                    mPhotoDialog.setCancelable(true);
                    mPhotoDialog.setCanceledOnTouchOutside(true);
                }
                mPhotoDialog.show();
                break;
            case R.id.tv_sex:
            case R.id.iv_arrow_down:
                // A new popup is built for each tap, and the chosen entry comes back through
                // onPopupWindowItemClick.
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(this, this,getResources().getStringArray(R.array.sex_text));
                selectParentPopupWindow.setToastTip("请选择性别");
                selectParentPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_phone:
            case R.id.iv_arrow_right:
                Intent intent = new Intent(this, UpdatePhoneNoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_right:
                // Saving needs a network connection and a non-empty name; isNull also stores the
                // trimmed name. With a pending photo only the upload starts here, and save follows
                // when setMyPhotoUrl receives the uploaded address.
                if(NetUtil.isNetConnected(this)) {
                    if(!isNull()) {
                        if(isGetPhoto) {//头像修改过，先上传头像
                            mvpPresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                        } else {//没有修改过头像
                            save();
                        }
                    }
                } else {
                    ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                }
                break;
            default:
                break;
        }
    }
    /*****************从图库或相机获取图片************************/
    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is matched by its displayed text against the two menu strings, not by
            // position, so a row matching neither does nothing.
            AlertDialogNoCheckAdapter.ViewHolder vho = (AlertDialogNoCheckAdapter.ViewHolder) view.getTag();
            String str = vho.tv.getText().toString();
            if (str.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {//从图库选择
                mPhotoDialog.dismiss();
                // An SDK level above 22 means Android 6.0 or later, where storage access must be
                // granted at runtime. Older versions open the album directly.
                if(Build.VERSION.SDK_INT > 22) {//6.0后
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openAlbumSingle();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            ToastUtil.show("需要开启允许访问相册、媒体内容和文件权限才可以使用哦~");
                        }
                    });
                } else {//6.0前
                    openAlbumSingle();
                }
            } else if (str.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {//拍照
                mPhotoDialog.dismiss();
                if(Build.VERSION.SDK_INT > 22) {//6.0后
                    // The camera needs the CAMERA permission as well as the two storage
                    // permissions.
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openCamera();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                        }
                    });
                } else {//6.0前
                    openCamera();
                }
            }
        }
    };

    private void openAlbumSingle() {
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                // The state is set at once, so a save right after picking uploads this image. Only
                // the preview waits 300 ms, with the sex-based default avatar as its placeholder.
                mResultList = resultList;
                isGetPhoto = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead, getResources().getDrawable(HeadUtil.getSingleSexId(mSex)));
                        tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                    }
                },300);
            }
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }


    private void openCamera() {
        AlbumUtil.openCameraActivity(REQUESTCODE_CAMERA_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                // Unlike the album path, the camera result is shown without a delay.
                BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead, getResources().getDrawable(HeadUtil.getSingleSexId(mSex)));
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
            }
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onPopupWindowItemClick(String data) {
        tvSex.setText(data);
        // Any text other than the male label sets mSex to false. The avatar is swapped only when
        // no photo was picked and no server photo exists, so a real photo stays on screen.
        if(data.equals("男")) {
            mSex = true;
        } else {
            mSex = false;
        }
        if(!isGetPhoto && TextUtils.isEmpty(mPhotoUrl)) {//没有头像，默认公用头像
            ivHead.setImageResource(HeadUtil.getSingleSexId(mSex));
        }
    }
    @Override
    public void getUserInfoHandle(Live_getUserInfoEn live_getUserInfoEn) {
        // A null result only shows a failure toast and leaves the fields as they were. An empty
        // user name leaves the name field unchanged.
        if(live_getUserInfoEn != null) {
            if(!TextUtils.isEmpty(live_getUserInfoEn.UserInfo.UserName)) {
                etName.setText(live_getUserInfoEn.UserInfo.UserName);
            }
            mSex = live_getUserInfoEn.UserInfo.Sex;
            if(mSex){
                tvSex.setText("男");
            }else{
                tvSex.setText("女");
            }
            mPhotoUrl = TextUtils.isEmpty(live_getUserInfoEn.UserInfo.HeadUrl) ? "" : live_getUserInfoEn.UserInfo.HeadUrl;
            if(TextUtils.isEmpty(live_getUserInfoEn.UserInfo.HeadUrl)) {//头像地址为空，默认公用头像
                ivHead.setImageResource(HeadUtil.getSingleSexId(mSex));
            } else {//头像地址不为空，显示头像
                mPhotoUrl = live_getUserInfoEn.UserInfo.HeadUrl;
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                BitmapUtils.loadImage(OssUtil.getOssThumbHeadUrl(mPhotoUrl), ivHead, getResources().getDrawable(HeadUtil.getSingleSexId(mSex)));
            }
            mPhoneNo = TextUtils.isEmpty(live_getUserInfoEn.UserInfo.PhoneNo) ? "" : live_getUserInfoEn.UserInfo.PhoneNo;
            // An empty number and "0" both show the no-phone text, but for "0" mPhoneNo keeps "0",
            // and that value is sent back on save.
            if(TextUtils.isEmpty(live_getUserInfoEn.UserInfo.PhoneNo) || live_getUserInfoEn.UserInfo.PhoneNo.equals("0")) {
                tvPhone.setText("暂无手机号");
            } else {
                tvPhone.setText(live_getUserInfoEn.UserInfo.PhoneNo);
            }
        } else {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_get_userinfo_fail));
        }
    }
    /**
     * 修改头像后得到新的照片地址
     * @param filePath
     */
    @Override
    public void setMyPhotoUrl(final String filePath) {
        // Posted to the UI thread so that the callback can come from any thread and the body can
        // still touch views and start the save.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag first means a later tap on save does not upload the same photo
                // again. The isFinishing check skips saving when the screen is already closing.
                isGetPhoto = false;
                mPhotoUrl = filePath;
                if(!isFinishing()) {
                    save();
                }
            }
        });
    }

    @Override
    public void setTvRightEnable(boolean isEnable) {
        tvRight.setEnabled(isEnable);
    }

    /**
     * Compares the trimmed name with Global.UserName and the sex with Global.Sex. Once a photo has
     * been picked, it also compares mPhotoUrl with the picked local path. Before upload mPhotoUrl
     * holds the old address, and after upload it holds the returned one, so a picked photo counts
     * as a change unless the two strings match exactly.
     */
    private boolean hasChangeInfo(){//信息是否有变化
        String name = etName.getText().toString().trim();
        if(!name.equals(Global.UserName) || ((mResultList != null) && !mPhotoUrl.equals(mResultList.get(0).getPhotoPath())) || mSex != Global.Sex) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Trimmed name stored by isNull. save reads it, so isNull must have run before save.
     */
    String name;
    private void save() {
        // With nothing changed the screen just closes. Otherwise the presenter gets the phone
        // number, name, photo address and sex.
        if(!hasChangeInfo()) {
            finish();
        } else {
            mvpPresenter.save(mPhoneNo, name.trim(), mPhotoUrl, mSex);
        }
    }
    /**
     * 有为空的数据
     * @return
     */
    private boolean isNull(){
        // Returns true and shows a toast when the trimmed name is empty. As a side effect it
        // stores the trimmed name in the name field for save.
        boolean isNull = false;
        name = etName.getText().toString().trim();
        if(TextUtils.isEmpty(name)) {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_name));
            isNull = true;
        }
        return isNull;
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes bring up a confirm dialog whose confirm button finishes the screen.
        // Cancel has no listener, so the screen stays open.
        if(hasChangeInfo()) {
            DialogUtils.createDoubtnDialog(this, StringUtil.getStringRes(R.string.string_exit_tip), true, true,
                    StringUtil.getStringRes(R.string.string_sure), new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, StringUtil.getStringRes(R.string.string_cancel), null);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        // Hands the presenter the dialogControl field inherited from the base activity.
        return dialogControl;
    }

}
