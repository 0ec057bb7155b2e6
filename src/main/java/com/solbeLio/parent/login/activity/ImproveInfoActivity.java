/*
 * Collects a user's profile (name, sex and head photo) on one screen, prefilled from the UserInfo
 * and phone passed in the intent, and sends it to ImproveInfoPresenter. A save tap has two paths.
 * If the album or camera has produced a photo (isGetPhoto), the presenter's updatePhoto gets the
 * photo's local path. Otherwise save goes out at once with mPhotoUrl. When setMyPhotoUrl is later
 * handed a path, it clears isGetPhoto, stores the path as mPhotoUrl and runs the same save. mSex
 * is shared by the sex popup, the default head image and save, and a text watcher keeps the name
 * within the limit that getLimitSubstring enforces.
 */
package com.solbeLio.parent.login.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.model.UserInfo;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.AlbumUtil;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.login.presenter.ImproveInfoPresenter;
import com.solbeLio.parent.login.view.ImproveInfoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料界面ImproveInfoActivity
 */
public class ImproveInfoActivity extends MvpActivity<ImproveInfoPresenter> implements ImproveInfoView, SelectParentPopupWindow.OnSelectParentItemClickListener {
    /**
     * Request codes handed to AlbumUtil for the album and the camera; each call gets its own
     * callback, so the callbacks never branch on the code they get back.
     */
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 1;  // 从相册中选择
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 2; // 从照相机中选择
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.line_bottom)
    View lineBottom;

    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * True means the boy label and false the girl label, both in tvSex and in the default head
     * chosen by HeadUtil.getSingleSexId.
     */
    private boolean mSex = false;
    /**
     * Head url sent with save; empty until it is filled from userInfo.HeadUrl or by setMyPhotoUrl,
     * and while empty a sex change may swap in the default head.
     */
    private String mPhotoUrl = "";
    private String phone;
    private UserInfo userInfo;
    /**
     * Result of the last album or camera pick; only element 0 is read, both for the preview and
     * for the upload on save.
     */
    private List<PhotoInfo> mResultList;
    /**
     * True while a picked photo still has to go through updatePhoto before saving; the pick
     * callbacks set it and setMyPhotoUrl clears it, so a second save tap then sends the stored url
     * instead of the photo again.
     */
    private boolean isGetPhoto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_info);
        initView();
    }

    @Override
    protected ImproveInfoPresenter createPresenter() {
        return new ImproveInfoPresenter(this, this);
    }

    /**
     * Fills the title bar, head, name, sex and phone from the intent, then installs the watcher
     * that keeps the save button and the name length in step with the text.
     */
    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_improve_info));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.VISIBLE);
        // userInfo may be absent from the intent; both save paths then skip the save, since they
        // need userInfo.Uid.
        userInfo = (UserInfo) this.getIntent().getSerializableExtra("userInfo");
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.HeadUrl)) {
                mPhotoUrl = userInfo.HeadUrl;
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                BitmapUtils.loadImage(userInfo.HeadUrl, ivHead, getResources().getDrawable(HeadUtil.getSingleSexId(userInfo.Sex)));
            } else {
                ivHead.setImageResource(HeadUtil.getSingleSexId(userInfo.Sex));
            }
            // Save starts enabled only when a stored name exists; from then on the watcher below
            // enables it for any non-empty text and disables it for empty text.
            if (!TextUtils.isEmpty(userInfo.UserName)) {
                btnSave.setEnabled(true);
                etName.setText(userInfo.UserName);
            }
            mSex = userInfo.Sex;
            if (mSex) {
                tvSex.setText(StringUtil.getStringRes(R.string.string_boy));
            } else {
                tvSex.setText(StringUtil.getStringRes(R.string.string_girl));
            }
        }

        phone = this.getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        StringUtil.setEditTextInhibitInputSpace(etName);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text with setText fires this watcher again, but the shortened text
                // is already within the limit, so the second pass changes nothing and the
                // recursion stops; setSelection puts the cursor back at the end.
                if (!TextUtils.isEmpty(s.toString())) {
                    btnSave.setEnabled(true);
                    String limitSubstring = getLimitSubstring(s.toString());
                    if (!TextUtils.isEmpty(limitSubstring) && !limitSubstring.equals(s.toString())) {
                        etName.setText(limitSubstring);
                        etName.setSelection(limitSubstring.length());
                    }
                } else {
                    btnSave.setEnabled(false);
                }
            }
        });
    }

    /**
     * 验证名字字符串长度，超过10时截断
     * 字母或者数字算一个
     * 汉字算两个
     */
    private String getLimitSubstring(String inputStr) {
        // Weighs each char on its own: a char that takes 3 bytes in UTF-8 (U+0800 to U+FFFF, which
        // covers common Chinese characters) adds 2, and any other char adds 1. As soon as the
        // total passes 10, it shows a toast and keeps only the chars before the one that crossed
        // the limit. For example, "abcdefghi" plus one Chinese character reaches 9 + 2 = 11 at
        // index 9 and returns "abcdefghi".
        int orignLen = inputStr.length();
        int resultLen = 0;
        for (int i = 0; i < orignLen; i++) {
            String s = inputStr.substring(i, i + 1);
            try {
                if (s.getBytes("utf-8").length == 3) {
                    resultLen += 2;
                } else {
                    resultLen++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (resultLen > 10) {
                ToastUtil.show(StringUtil.getStringRes(R.string.string_name_length_tip));
                inputStr = inputStr.substring(0, i);
                break;
            }
        }
        return inputStr;
    }

    @OnClick({R.id.iv_left, R.id.ll_head, R.id.tv_sex, R.id.iv_arrow_down, R.id.btn_save})
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too quick are dropped before any branch runs.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_head:
                // The photo-source dialog is built on the first tap and reused afterwards; a tap
                // on one of its rows goes to phoneItemClickListener.
                if (mPhotoDialog == null) {
                    mPhonelist = LayoutInflater.from(this).inflate(R.layout.alertdialog_phone_edit_list, null);
                    phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);
                    ArrayList<String> photoMenuItems = new ArrayList<>();
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));
                    AlertDialogNoCheckAdapter adapter = new AlertDialogNoCheckAdapter(photoMenuItems, this);
                    phoneListView.setAdapter(adapter);
                    phoneListView.setOnItemClickListener(phoneItemClickListener);
                    AlertDialog.Builder cb = new AlertDialog.Builder(this);
                    mPhotoDialog = cb.setTitle(StringUtil.getStringRes(R.string.string_set_head)).setView(mPhonelist).create();
                    mPhotoDialog.setCancelable(true);
                    mPhotoDialog.setCanceledOnTouchOutside(true);
                }
                mPhotoDialog.show();
                break;
            case R.id.tv_sex:
            case R.id.iv_arrow_down:
                // A new popup is made for each tap; the chosen label comes back through
                // onPopupWindowItemClick.
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(this, ImproveInfoActivity.this, getResources().getStringArray(R.array.sex_text));
                selectParentPopupWindow.setToastTip("请选择性别");
                selectParentPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_save:
                String name = etName.getText().toString().trim();
                // The sex check only tests that the label text is non-empty, so whatever tvSex
                // shows counts as a choice.
                if (TextUtils.isEmpty(tvSex.getText().toString().trim()) ||
                        TextUtils.isEmpty(name)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_info_lack));
                    return;
                }
                // A pending photo is uploaded first, and only with a network connection; without a
                // connection a toast is shown and nothing is saved.
                if (isGetPhoto) {
                    if (NetUtil.isNetConnected(this)) {
                        mvpPresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                    } else {
                        ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                    }
                } else if (userInfo != null) {
                    mvpPresenter.save(phone, userInfo.Uid + "", name,
                            mPhotoUrl, mSex);
                }
                break;
        }
    }

    private View mPhonelist;
    private Dialog mPhotoDialog;
    private ListView phoneListView;
    /**
     * Picks the action by comparing the tapped row's text with the two menu strings, not by
     * position. Both branches dismiss the dialog first. Storage permissions, plus camera for the
     * second row, are requested at run time only above API 22, since runtime permissions start
     * with API 23.
     */
    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String strPosition = ((AlertDialogNoCheckAdapter.ViewHolder) view.getTag()).tv.getText().toString();
            if (strPosition.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {
                mPhotoDialog.dismiss();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestRuntimePermission(permissions, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openAlbumSingle();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            ToastUtil.show("需要开启允许访问相册、媒体内容和文件权限才可以使用哦~");
                        }
                    });
                } else {
                    openAlbumSingle();
                }

            } else if (strPosition.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {
                mPhotoDialog.dismiss();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    requestRuntimePermission(permissions, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openCamera();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                        }
                    });
                } else {
                    openCamera();
                }
            }
        }
    };

    /**
     * The album callback stores the pick and marks it pending, then shows a "file:/" preview of
     * the first photo after a 300 ms delay, using the sex default as the placeholder; a failure
     * leaves all state unchanged.
     */
    private void openAlbumSingle() {
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                //延迟后显示图片
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead, getResources().getDrawable(HeadUtil.getSingleSexId(mSex)));
                        tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                    }
                }, 300);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    /**
     * Same as openAlbumSingle for a photo taken with the camera, except that the preview is loaded
     * at once rather than after a delay.
     */
    private void openCamera() {
        AlbumUtil.openCameraActivity(REQUESTCODE_CAMERA_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead, getResources().getDrawable(HeadUtil.getSingleSexId(mSex)));
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    /**
     * Any label other than the boy string sets mSex to false. The head switches to the new sex's
     * default only when there is neither a picked photo nor a stored url, so a real photo is never
     * replaced.
     */
    @Override
    public void onPopupWindowItemClick(String data) {
        tvSex.setText(data);
        if (data.equals(StringUtil.getStringRes(R.string.string_boy))) {
            mSex = true;
        } else {
            mSex = false;
        }
        if (!isGetPhoto && TextUtils.isEmpty(mPhotoUrl)) {
            ivHead.setImageResource(HeadUtil.getSingleSexId(mSex));
        }
    }

    /**
     * The body runs on the UI thread because it touches views and fields that the click handlers
     * also use. The save is skipped once the activity is finishing, and nothing is sent when
     * userInfo is missing.
     */
    @Override
    public void setMyPhotoUrl(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPhoto = false;
                mPhotoUrl = filePath;
                if (!isFinishing()) {
                    String inputName = etName.getText().toString().trim();
                    if (userInfo != null) {
                        mvpPresenter.save(phone, userInfo.Uid + "", inputName, mPhotoUrl, mSex);
                    }
                }
            }
        });
    }

    @Override
    public void setBtnSave(boolean isEnable) {
        // After unbinding, ButterKnife sets btnSave to null, so a late call here does nothing
        // instead of failing.
        if (btnSave != null) {
            btnSave.setEnabled(isEnable);
        }
    }
}
