/*
 * Collects a parent's form of address, phone number and optional head photo for one baby, and
 * saves them through ParentAddPresenter. The back, save, address-row and head-row taps all go
 * through addParent. The address comes back from a bottom popup through onPopupWindowItemClick,
 * and the photo comes from the album or camera after runtime permissions. When a photo has been
 * picked, saving takes two steps: the presenter uploads it and calls setMyPhotoUrl, which then
 * calls save with the returned path. success() posts a NotifyParentEvent for the baby and closes
 * the page, while isGetPhoto and mPhotoUrl decide which save path runs.
 */
package com.solbeLio.parent.babyinfo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.solbeLio.parent.babyinfo.model.NotifyParentEvent;
import com.solbeLio.parent.babyinfo.presenter.ParentAddPresenter;
import com.solbeLio.parent.babyinfo.view.ParentAddView;
import com.solbeLio.parent.babyinfo.view.SelectParentPopupWindow;
import com.solbeLio.parent.base.adapter.AlertDialogNoCheckAdapter;
import com.solbeLio.parent.base.base.BasePresenter;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.ui.RoundedImageView;
import com.solbeLio.parent.base.utils.AlbumUtil;
import com.solbeLio.parent.base.utils.BitmapUtils;
import com.solbeLio.parent.base.utils.FastClickUtil;
import com.solbeLio.parent.base.utils.HeadUtil;
import com.solbeLio.parent.base.utils.NetUtil;
import com.solbeLio.parent.base.utils.StringUtil;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.base.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 家长手机号添加页
 *
 */
public class ParentNumberAddActivity extends MvpActivity implements SelectParentPopupWindow.OnSelectParentItemClickListener, ParentAddView {

    /**
     * Request codes handed to AlbumUtil to tell the album pick apart from the camera shot.
     */
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 1;
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_parent_call)
    EditText etParentCall;
    @BindView(R.id.et_parent_phone)
    EditText etParentPhone;
    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.line_bottom)
    View lineBottom;    //统一的头部底下的线
    private ParentAddPresenter parentAddPresenter;
    private InputMethodManager imm;
    /**
     * Intent extra key for the baby id; onCreate reads it into babyId, which goes into every save
     * call and into the NotifyParentEvent.
     */
    public static final String BABY_ID = "babyId";
    private String babyId;
    /**
     * True from the moment a photo is picked until setMyPhotoUrl receives its uploaded path; while
     * true, save uploads first instead of saving directly.
     */
    private boolean isGetPhoto = false;
    /**
     * Built on the first head-row tap and reused afterwards, so its list and adapter are created
     * only once.
     */
    private Dialog mPhotoDialog;
    private View mPhonelist;
    private ListView phoneListView;
    /**
     * Path returned by the photo upload; it stays empty when no photo was uploaded and is passed
     * to save as it is.
     */
    private String mPhotoUrl = "";
    /**
     * Photos returned by the picker; only the first entry is read, for preview and upload.
     */
    private List<PhotoInfo> mResultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_parent_number);
        // Can be null, so addParent checks it before hiding the keyboard.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        babyId = getIntent().getStringExtra(BABY_ID);
        initView();
    }

    private void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_add_parent_number));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_save));
        lineBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field as well, because addParent and setMyPhotoUrl call methods specific
        // to ParentAddPresenter.
        parentAddPresenter = new ParentAddPresenter(this, this);
        return parentAddPresenter;
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.ll_parent_call, R.id.ll_head})
    public void addParent(View v) {
        // Taps inside the FastClickUtil window are dropped, so a quick double tap on save does not
        // send two requests.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:         //保存
                // Validation runs in order: address not blank, then phone not blank, then phone
                // format. The first failure shows a toast and stops.
                String str0 = etParentCall.getText().toString().trim();
                if (TextUtils.isEmpty(str0)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_parent_empty));
                    return;
                }
                String str = etParentPhone.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(R.string.string_empty_phone);
                    return;
                }
                if (!Util.isMobileNO(str)) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_illegal_phone));
                    return;
                } else {
                    // A picked but not yet uploaded photo is uploaded first, and saving continues
                    // in setMyPhotoUrl. Without network, only a toast is shown and nothing is
                    // sent.
                    if (isGetPhoto) {
                        if (NetUtil.isNetConnected(this)) {
                            parentAddPresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                            return;
                        } else {
                            ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                            return;
                        }
                    }
                    // Sends the address exactly as typed, untrimmed, together with the trimmed
                    // phone number.
                    parentAddPresenter.save(babyId, mPhotoUrl, etParentCall.getText().toString(), str);
                }
                break;
            case R.id.ll_parent_call:   //选择家长称呼
                // Offers the parent_text entries; the chosen entry returns through
                // onPopupWindowItemClick.
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(
                        this,
                        this,
                        getResources().getStringArray(R.array.parent_text));
                selectParentPopupWindow.setToastTip("请选择家长");
                selectParentPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_head:
                // The dialog lists album first, then camera; phoneItemClickListener tells them
                // apart by the tapped row's text.
                if (null == mPhotoDialog) {
                    mPhonelist = LayoutInflater.from(this).inflate(R.layout.alertdialog_phone_edit_list, null);
                    phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);
                    ArrayList<String> items = new ArrayList<>();
                    items.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                    items.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));
                    AlertDialogNoCheckAdapter dialogadapter = new AlertDialogNoCheckAdapter<String>(items, this);
                    phoneListView.setAdapter(dialogadapter);
                    phoneListView.setOnItemClickListener(phoneItemClickListener);

                    AlertDialog.Builder cb = new AlertDialog.Builder(this);
                    mPhotoDialog = cb.setTitle(StringUtil.getStringRes(R.string.string_set_head)).setView(mPhonelist).create();
                    mPhotoDialog.setCancelable(true);
                    mPhotoDialog.setCanceledOnTouchOutside(true);
                }
                mPhotoDialog.show();
                break;
            default:
                break;
        }
    }

    private void openAlbumSingle() {
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                // Storing the result and setting the flag makes the next save upload this photo
                // before saving.
                mResultList = resultList;
                isGetPhoto = true;
                // The preview and tip update are posted to run 300 ms later, on a Handler created
                // in this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the picked file in the head view, with the default head drawable
                        // as the placeholder, and switches the tip to the update-head text.
                        BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(),
                                ivHead, ParentNumberAddActivity.this.getResources().getDrawable(HeadUtil.getSingleSexId(false)));
                        tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                    }
                }, 300);
            }

            // A failed or cancelled pick is ignored, and the previous photo state stays unchanged.
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    /**
     * Identifies the choice by comparing the row's text with the same string resources the dialog
     * was built from, so the labels and these checks must stay in step.
     */
    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AlertDialogNoCheckAdapter.ViewHolder holder = (AlertDialogNoCheckAdapter.ViewHolder) view.getTag();
            String str = holder.tv.getText().toString();
            if (str.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {
                mPhotoDialog.dismiss();
                // On API levels above 22, storage permissions are requested at runtime and the
                // album opens only when they are granted; a denial just shows a toast. Older
                // versions open the album directly.
                if (Build.VERSION.SDK_INT > 22) {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openAlbumSingle();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            ToastUtil.show("需要开启允许访问相册、媒体内容和文件权限才可以使用哦~");
                        }
                    });
                } else {
                    openAlbumSingle();
                }

            } else if (str.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {
                mPhotoDialog.dismiss();
                if (Build.VERSION.SDK_INT > 22) {
                    // Taking a photo also needs the CAMERA permission, in addition to the two
                    // storage permissions.
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    openCamera();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission) {
                                    ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                                }
                            });
                } else {
                    openCamera();
                }
            }
        }
    };

    private void openCamera() {
        AlbumUtil.openCameraActivity(REQUESTCODE_CAMERA_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Same handling as an album pick, except that the preview is updated at once
                // rather than after a delay.
                mResultList = resultList;
                isGetPhoto = true;
                BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(),
                        ivHead, ParentNumberAddActivity.this.getResources().getDrawable(HeadUtil.getSingleSexId(false)));
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    /**
     * Fills the address field. The head icon switches to the default for that address only when no
     * photo is picked or uploaded, so a user's photo is never replaced by it.
     */
    @Override
    public void onPopupWindowItemClick(String data) {
        etParentCall.setText(data);
        if (!isGetPhoto && TextUtils.isEmpty(mPhotoUrl)) {
            ivHead.setImageResource(HeadUtil.getNickSexId(data));
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Override
    public void success() {
        // Called by the presenter after a successful save; the event carries babyId so listeners
        // can refresh that baby's parent list.
        EventBus.getDefault().post(new NotifyParentEvent(babyId));
        finish();
    }

    /**
     * Receives the uploaded path and runs on the UI thread. Clearing isGetPhoto means a repeated
     * save reuses mPhotoUrl instead of uploading again, and the save is skipped if the activity is
     * already finishing.
     */
    @Override
    public void setMyPhotoUrl(final String filePath) {
        ParentNumberAddActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPhoto = false;
                mPhotoUrl = filePath;
                if (!isFinishing()) {
                    parentAddPresenter.save(babyId, mPhotoUrl, etParentCall.getText().toString(), etParentPhone.getText().toString());
                }
            }
        });
    }
}
