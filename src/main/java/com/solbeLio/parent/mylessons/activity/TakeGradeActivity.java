/*
 * Drives a camera screen that photographs each child's work for one assignment, keeps the photos
 * as local files, uploads them one by one and then submits the work before opening AnswerActivity.
 * After permissions are granted, onCreate reads the assignment and ids from the Intent, and
 * initView asks the presenter for the child list, which initBabyWorkData matches against files
 * already on disk. The shutter takes a picture through mJpegPictureCallback, scalePick crops it to
 * the preview area, and a second press saves it through savePick and moves to the next child. The
 * right button starts the upload chain: each PostOssBaskEvent posts the next file until all
 * results are counted, then addWork runs. Its TakePickCallback either leaves for answering or
 * resets the upload counters.
 */
package com.solbeLio.parent.mylessons.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.parent.R;
import com.solbeLio.parent.base.base.MvpActivity;
import com.solbeLio.parent.base.base.PermissionListener;
import com.solbeLio.parent.base.camera.CameraFileUtil;
import com.solbeLio.parent.base.camera.CameraInterface;
import com.solbeLio.parent.base.camera.CameraSurfaceView;
import com.solbeLio.parent.base.camera.DisplayUtil;
import com.solbeLio.parent.base.camera.ImageUtil;
import com.solbeLio.parent.base.fresco.Phoenix;
import com.solbeLio.parent.base.fresco.zoomable.ZoomableDraweeView;
import com.solbeLio.parent.base.listener.DialogControl;
import com.solbeLio.parent.base.listener.OnDialogClickListener;
import com.solbeLio.parent.base.utils.DialogUtils;
import com.solbeLio.parent.base.utils.GsonUtil;
import com.solbeLio.parent.base.utils.ScreenUtils;
import com.solbeLio.parent.base.utils.ToastUtil;
import com.solbeLio.parent.base.utils.ViewUtil;
import com.solbeLio.parent.main.model.LiveGetHomeInfoEn;
import com.solbeLio.parent.mylessons.adapter.PickPhotoAdapter;
import com.solbeLio.parent.mylessons.event.GetIqeqOssBaskEvent;
import com.solbeLio.parent.mylessons.event.PostOssBaskEvent;
import com.solbeLio.parent.mylessons.event.TakePickCallback;
import com.solbeLio.parent.mylessons.model.NoWorkBabyListEn;
import com.solbeLio.parent.mylessons.model.TakePickPhotoEn;
import com.solbeLio.parent.mylessons.presenter.TakeGradePresenter;
import com.solbeLio.parent.mylessons.view.CircleProgressView;
import com.solbeLio.parent.mylessons.view.TakeGradeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, receives the camera-open callback, and handles clicks on items
 * in the child strip.
 */
public class TakeGradeActivity extends MvpActivity<TakeGradePresenter> implements TakeGradeView,
        CameraInterface.CamOpenOverCallback, View.OnClickListener, MyItemClickListener {
    @BindView(R.id.surface)
    CameraSurfaceView mCameraSfv;
    /**
     * Screen rate taken in initCamera and passed to doStartPreview once the camera has opened.
     */
    private float previewRate;
    @BindView(R.id.fl_baby_photo)
    View mFlBabyPhoto;
    @BindView(R.id.camarelay)
    View mFlCamarelay;
    @BindView(R.id.iv_take_pick)
    ImageView mTakePick;
    @BindView(R.id.tv_materialname)
    TextView mTvMaterialname;
    @BindView(R.id.tv_subjectname)
    TextView mTvtSubjectname;
    @BindView(R.id.iv_photo)
    ZoomableDraweeView mIvBabyPhoto;
    @BindView(R.id.fl_top)
    View mTopLayout;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_pick_progress)
    TextView mTvPickProgress;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.iv_take_pick_back)
    ImageView mPickBack;
    @BindView(R.id.iv_repick)
    ImageView mRePickBtn;
    private PickPhotoAdapter mAdapter;
    /**
     * Raised once for each file matched in initBabyWorkData and once for each save, and lowered on
     * retake. Equal to mData.size() means every child has a photo.
     */
    private int mHasPickPhotoNum;//已拍的图片张数
    /**
     * Index into both mData and the adapter list. It starts at the first child without a photo, or
     * at 0 when all children have one.
     */
    private int mPickPosition = 0;//当前拍的宝贝
    private ArrayList<NoWorkBabyListEn> mData = new ArrayList<>();
    /**
     * Keyed by BabyId, so a second event for the same child replaces the earlier entry. The values
     * are serialized to JSON for addWork.
     */
    private HashMap<Integer, TakePickPhotoEn> mTakePickPhotoList = new HashMap<>();
    /**
     * Child ids parsed from successful upload results. Its size is the progress shown in the
     * dialog.
     */
    private ArrayList<Integer> mSusseccPickBabyList = new ArrayList<>();
    /**
     * Local file names deleted only after the submission succeeds.
     */
    private ArrayList<String> mNeedDeletePhotos = new ArrayList<>();
    /**
     * Cropped bitmap of the last shot. It stays non-null while the shot waits to be confirmed or
     * discarded.
     */
    private Bitmap mCurPickBitmap;
    /**
     * Built in initView as ClassId followed by SubjectName, e.g. 12 and "Math" give "12Math". It
     * is only set when SubjectName is non-empty.
     */
    private String mFoldePath;//图片的文件夹地址
    private TakeGradePresenter takeGradePresenter;
    private boolean isHasPhoto;
    private int mClassId;//班级id
    private int mSchoolId;//学校id
    private CircleProgressView circleProgressView;
    private Dialog dialog;
    /**
     * File names found in the folder when upload starts. The entry at index mHadPostNum is the
     * next one posted.
     */
    private ArrayList<String> mNeedPostPhotos = new ArrayList<>();//需要post的local地址
    private int mNeedPostPhotoNum;//需要post的图片张数
    private int mHadPostNum;//已经post的图片张数
    /**
     * Counts successful uploads only, while mHadPostNum counts every result.
     */
    private int mHadSuccessNum;
    private LiveGetHomeInfoEn.WorkListEn mWorkEn;
    public static boolean isCallBack = false;

    /**
     * Records the remote object name for one child. A repeated event for the same child overwrites
     * its entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetIqeqOssBaskEvent event) {
        TakePickPhotoEn pickPhto = new TakePickPhotoEn();
        pickPhto.BabyId = event.babyId;
        pickPhto.WorkPhoto = event.oss.IqeqObjectName;
        mTakePickPhotoList.put(event.babyId, pickPhto);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostOssBaskEvent event) {
        mHadPostNum++;
        if(event.isSuccess){
            mHadSuccessNum++;
            String[] r = event.path.split("@");
            mNeedDeletePhotos.add(r[1]);
            mSusseccPickBabyList.add(Integer.valueOf(r[0]));
        }
        Log.e("OssOut======", mHadPostNum + "");
        // Reopens the progress dialog on every result in case it was closed in between.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // Progress is successes so far against the total number of files, for example 2 of 5.
        circleProgressView.initProgress(mSusseccPickBabyList.size(), mNeedPostPhotoNum);
        // mHadPostNum equals the number of results received, so it is also the index of the next
        // file. With 3 files, the first result posts index 1, the second posts index 2, and the
        // third satisfies 3 >= 3 and ends the chain.
        if (mHadPostNum >= mNeedPostPhotoNum) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if(mHadSuccessNum>0 && mSusseccPickBabyList.size() > 0){
                for (int babyId : mSusseccPickBabyList) {
                    if(!mTakePickPhotoList.containsKey(babyId)) {
                        mTakePickPhotoList.remove(babyId);
                    }
                }
                // Submits only when there are at least as many successes as recorded remote
                // entries and at least one entry. For example, 3 successes against 3 entries
                // submits, while 2 against 3 submits nothing.
                if(mSusseccPickBabyList.size() >= mTakePickPhotoList.size() &&
                        mTakePickPhotoList.size() > 0){
                    mvpPresenter.addWork(mClassId, mSchoolId, mWorkEn, GsonUtil.getGson().toJson(mTakePickPhotoList.values()));
                }

            }
        }else{
            String foldePath = CameraFileUtil.getPickPath(mFoldePath) + "/";
            mvpPresenter.postImageToOss(foldePath, mNeedPostPhotos.get(mHadPostNum));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TakePickCallback event) {
        if(event.isSuccess){
            for (String path : mNeedDeletePhotos) {
                CameraFileUtil.deletePhoto(path);
            }
            mNeedDeletePhotos.clear();
            Intent intent = new Intent(ctx, AnswerActivity.class);
            intent.putExtra("WorkListEn", mWorkEn);
            intent.putExtra("ClassId", mClassId);
            intent.putExtra("SchoolId", mSchoolId);
            startActivity(intent);
            finish();
        }else{
            if (dialog != null) {
                dialog.dismiss();
            }
            mHadPostNum = 0;
            mHadSuccessNum = 0;
            mNeedDeletePhotos.clear();
            mSusseccPickBabyList.clear();
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDK levels above 22 need runtime permissions. The layout and extras load only after the
        // grant, and a denial shows a toast and closes the screen.
        if (Build.VERSION.SDK_INT > 22) {//android6.0以上
            requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    setContentView(R.layout.activity_takegrade);
                    mWorkEn = (LiveGetHomeInfoEn.WorkListEn) getIntent().getSerializableExtra("WorkListEn");
                    mClassId = getIntent().getIntExtra("ClassId", 0);
                    mSchoolId = getIntent().getIntExtra("SchoolId", 0);
                    initView();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                    finish();
                }
            });
        } else {
            // Older platforms grant permissions at install, so setup runs directly.
            setContentView(R.layout.activity_takegrade);
            mWorkEn = (LiveGetHomeInfoEn.WorkListEn) getIntent().getSerializableExtra("WorkListEn");
            mClassId = getIntent().getIntExtra("ClassId", 0);
            mSchoolId = getIntent().getIntExtra("SchoolId", 0);
            initView();
        }
    }

    @Override
    protected void onPause() {
        // Preview is stopped on pause. onResume reopens the camera through initCamera each time
        // the screen returns.
        if (CameraInterface.getInstance().isPreviewing()) {
            CameraInterface.getInstance().stopPreview();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCamera();
    }

    @Override
    protected TakeGradePresenter createPresenter() {
        // Kept in its own field because initView and the button handlers call through
        // takeGradePresenter, while the event handlers use mvpPresenter, which is the same object
        // returned here.
        takeGradePresenter = new TakeGradePresenter(this, this);
        return takeGradePresenter;
    }

    private void initView() {
        // A null assignment leaves the labels and mFoldePath unset.
        if (mWorkEn != null) {
            if (!TextUtils.isEmpty(mWorkEn.CourseMaterialName)) {
                mTvMaterialname.setText(mWorkEn.CourseMaterialName);
            }
            if (!TextUtils.isEmpty(mWorkEn.SubjectName)) {
                mTvtSubjectname.setText(mWorkEn.SubjectName);
                mFoldePath = mWorkEn.ClassId + mWorkEn.SubjectName;
            }
        }
        // One span with horizontal orientation makes the children a single scrolling row.
        GridLayoutManager gridManager = new GridLayoutManager(this, 1, 0, false);
        gridManager.setOrientation(OrientationHelper.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(gridManager);
            mRecyclerView.setHasFixedSize(true);
        }
        takeGradePresenter.getNoWorkBabyList(mWorkEn);
        takeGradePresenter.getEvaList(mWorkEn);
        bindClick();
    }

    @Override
    public void initBabyWorkData(List<NoWorkBabyListEn> model) {
        if (model != null && model.size() > 0) {
            mData.clear();
            mData.addAll(model);
        } else {
            Intent intent = new Intent(ctx, AnswerActivity.class);
            intent.putExtra("WorkListEn", mWorkEn);
            intent.putExtra("ClassId", mClassId);
            intent.putExtra("SchoolId", mSchoolId);
            startActivity(intent);
            finish();
        }
        if (mData != null && mData.size() > 0) {
            // Files are named BabyId_CourseMaterialId_SubjectId.jpg, e.g. child 37, material 5 and
            // subject 2 give "37_5_2.jpg". A match marks the child and counts it. The first child
            // without a match becomes the current position, and deletePhoto is called on that
            // child's expected path.
            ArrayList<String> babyPhotoList = CameraFileUtil.getPhotoFileList(mFoldePath);
            if (babyPhotoList != null && babyPhotoList.size() > 0) {
                int position = 0;
                boolean needPick = true;
                for (NoWorkBabyListEn work : mData) {
                    String name = work.BabyId + "_" + mWorkEn.CourseMaterialId + "_" + mWorkEn.SubjectId + ".jpg";
                    if (babyPhotoList.contains(name)) {
                        work.hasPhoto = true;
                        work.LocalPhoto = CameraFileUtil.getPickPath(mFoldePath) + "/" + name;
                        mHasPickPhotoNum++;
                    } else {
                        if (needPick) {
                            needPick = false;
                            mPickPosition = position;
                        }
                        String deleteFile = CameraFileUtil.getPickPath(mFoldePath) + "/" + name;
                        CameraFileUtil.deletePhoto(deleteFile);
                    }
                    position++;
                }
            }
            // When every child already has a photo, selection falls back to the first child so its
            // photo is shown.
            if (mData.size() == mHasPickPhotoNum) {
                mPickPosition = 0;
            }

            updatePickProgress();
        }
        mAdapter = new PickPhotoAdapter(mData, R.layout.grid_item_pickphoto, mPickPosition);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void isHasPhoto(boolean isPhoto) {
        isHasPhoto = isPhoto;
        if (isPhoto) {
            mBtnRight.setText("进入答题");
        } else {
            mBtnRight.setText("完成拍照");
        }
    }

    /**
     * The surface is sized to the full screen. The camera opens on a background thread after a 500
     * ms wait, and any exception there, including an interrupt, finishes the activity. Passing
     * this as the callback leads to cameraHasOpened.
     */
    private void initCamera() {
        ViewGroup.LayoutParams params = mCameraSfv.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;
        previewRate = DisplayUtil.getScreenRate(this);
        mCameraSfv.setLayoutParams(params);

        Thread openThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    CameraInterface.getInstance().doOpenCamera(TakeGradeActivity.this);
                } catch (Exception e) {
                    finish();
                }
            }
        };
        openThread.start();
    }

    @Override
    public void cameraHasOpened() {
        SurfaceHolder holder = mCameraSfv.getSurfaceHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        CameraInterface.getInstance().doStartPreview(holder, previewRate, ScreenUtils.getCurrentScreenWidth());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurPickBitmap != null) {
                    mCurPickBitmap.recycle();
                    mCurPickBitmap = null;
                    mPickBack.setVisibility(View.GONE);
                    mTakePick.setImageResource(R.drawable.ic_take_pick);
                    mFlCamarelay.setVisibility(View.VISIBLE);
                    mFlBabyPhoto.setVisibility(View.GONE);
                } else if (mData != null && mData.size() == mHasPickPhotoNum) {
                    showPickView(false);
                }
            }
        });
    }

    //保存拍摄照片
    private void savePick() {
        // The base name matches the one initBabyWorkData looks for, minus the extension. A
        // non-empty returned path counts as success. getNextPickPosition returns -1 when there is
        // no next child, which leaves the current child selected with its photo shown.
        if (mPickPosition >= 0) {
            NoWorkBabyListEn curWork = mData.get(mPickPosition);
            if (curWork != null && mCurPickBitmap != null) {
                String name = curWork.BabyId + "_" + mWorkEn.CourseMaterialId + "_" + mWorkEn.SubjectId;
                String localPath = CameraFileUtil.saveBitmap(mCurPickBitmap, mFoldePath, name);
                if (!TextUtils.isEmpty(localPath)) {
                    mHasPickPhotoNum++;
                    updatePickProgress();
                    mAdapter.mTList.get(mPickPosition).hasPhoto = true;
                    mAdapter.mTList.get(mPickPosition).LocalPhoto = localPath;
                    int position = mAdapter.getNextPickPosition(mPickPosition);
                    if (position != -1) {
                        mPickPosition = position;
                        mAdapter.setSelected(mPickPosition);
                        // If the next child already has a photo, that photo is shown and the
                        // pending bitmap is released. Otherwise the live camera returns for the
                        // next shot.
                        if (mAdapter.mTList.get(mPickPosition).hasPhoto) {
                            showPickView(false);
                            mCurPickBitmap.recycle();
                            mCurPickBitmap = null;
                        } else {
                            showPickView(true);
                        }
                        mRecyclerView.smoothScrollToPosition(mPickPosition);
                    } else {
                        mAdapter.notifyItemChanged(mPickPosition);
                        showPickView(false);
                    }
                }
            }
        }
    }

    /**
     * The first decode reads only the size. The frame's width is compared with the screen height
     * and its height with the screen width, because the frame is rotated 90 degrees later. The
     * sample size is the largest power of two not above the smaller ratio. For example, a
     * 4000x3000 frame on a 1080x1920 screen gives 2.08 and 2.78, so n is 2. The bitmap is then
     * rotated, scaled to exactly screen size, and cropped from the bottom of the top bar. The crop
     * must fit inside the scaled bitmap, or createBitmap throws IllegalArgumentException.
     */
    private Bitmap scalePick(final byte[] data) {
        if (data != null) {
            Bitmap bitmap = null;
            Point p = DisplayUtil.getScreenMetrics(this);
            int topLayHeight = mTopLayout.getHeight();
            Rect cameraRect = new Rect();
            mCameraSfv.getGlobalVisibleRect(cameraRect);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            double wr = (double) options.outWidth / p.y;
            double hr = (double) options.outHeight / p.x;
            double ratio = Math.min(wr, hr);
            float n = 1.0f;
            while (n * 2 <= ratio) {
                n *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) n;
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            Bitmap rotaBitmap = ImageUtil.getRotateBitmap(tempBitmap, 90f);
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(rotaBitmap, p.x, p.y, true);

            bitmap = Bitmap.createBitmap(scaleBitmap, 0, topLayHeight, cameraRect.width(),
                    cameraRect.height() - topLayHeight);
            return bitmap;
        } else {
            return null;
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        mPickPosition = position;
        mAdapter.setSelected(position);
        NoWorkBabyListEn curBabyWork = mData.get(position);
        if (mCurPickBitmap != null) {
            mPickBack.setVisibility(View.GONE);
            mTakePick.setImageResource(R.drawable.ic_take_pick);
        }
        if (curBabyWork.hasPhoto) {
            showPickView(false);
        } else {
            showPickView(true);
        }
    }

    /**
     * true shows the live camera and restarts preview. false shows the saved photo of the current
     * child and stops preview.
     */
    private void showPickView(boolean show) {
        if (show) {
            mFlCamarelay.setVisibility(View.VISIBLE);
            mFlBabyPhoto.setVisibility(View.GONE);
            CameraInterface.getInstance().startPreview();
        } else {
            if (mAdapter.mTList != null) {
                String localPhoto = mAdapter.mTList.get(mPickPosition).LocalPhoto;
                if (!TextUtils.isEmpty(localPhoto)) {
                    mIvBabyPhoto.displayImage(localPhoto);
                }
            }
            mFlCamarelay.setVisibility(View.GONE);
            mFlBabyPhoto.setVisibility(View.VISIBLE);
            CameraInterface.getInstance().stopPreview();
        }
    }

    /**
     * Shows taken against total, e.g. "3/10".
     */
    private void updatePickProgress() {
        if (mData != null && mData.size() > 0) {
            mTvPickProgress.setText(mHasPickPhotoNum + "/" + mData.size());
        }
    }

    /**
     * The left button closes the screen. The back icon discards a pending shot by restoring the
     * shutter icon and restarting preview.
     */
    @Override
    @OnClick({R.id.btn_left, R.id.iv_take_pick_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.iv_take_pick_back:
                mPickBack.setVisibility(View.GONE);
                mTakePick.setImageResource(R.drawable.ic_take_pick);
                CameraInterface.getInstance().startPreview();
                break;
        }
    }

    /**
     * Stopping preview freezes the frame for review. A visible mPickBack is the "shot pending"
     * state that the shutter handler checks.
     */
    Camera.PictureCallback mJpegPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            isCallBack = false;
            mCurPickBitmap = null;
            if (data != null) {
                mCurPickBitmap = scalePick(data);
                CameraInterface.getInstance().stopPreview();
            }
            if(mCurPickBitmap != null){
                mPickBack.setVisibility(View.VISIBLE);
                mTakePick.setImageResource(R.drawable.ic_take_pick_ok);
            }
        }
    };

    private void bindClick() {
        // Ignored once every child has a photo. While a shot is pending, a press confirms it: it
        // saves, restarts preview and resets the icons. Otherwise it takes a new picture.
        ViewUtil.click(mTakePick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHasPickPhotoNum != mData.size()) {
                    if (mPickPosition >= 0) {
                        if (mPickBack.getVisibility() == View.VISIBLE) {
                            savePick();
                            CameraInterface.getInstance().startPreview();
                            mPickBack.setVisibility(View.GONE);
                            mTakePick.setImageResource(R.drawable.ic_take_pick);
                        } else {
                            CameraInterface.getInstance().doTakePicture(mJpegPictureCallback);
                        }
                    }
                }
            }
        });

        // Counters are reset before each attempt. If there are at least as many files as children,
        // all are uploaded at once. Otherwise a confirm dialog shows the missing count, e.g. 10
        // children and 7 files give 3, and the chain starts only on "yes".
        ViewUtil.click(mBtnRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHadPostNum = 0;
                mHadSuccessNum = 0;
                mNeedDeletePhotos.clear();
                mSusseccPickBabyList.clear();
                mNeedPostPhotos = CameraFileUtil.getPhotoFileList(mFoldePath);
                if (mNeedPostPhotos != null && mNeedPostPhotos.size() > 0) {
                    createDialog();
                    if (mNeedPostPhotos.size() >= mData.size()) {
                        String foldePath = CameraFileUtil.getPickPath(mFoldePath) + "/";
                        mNeedPostPhotoNum = mNeedPostPhotos.size();
                        takeGradePresenter.postImageToOss(foldePath, mNeedPostPhotos.get(0));
                    } else {
                        String result = String.format(getString(R.string.string_add_photo_finish), mData.size() - mNeedPostPhotos.size());
                        DialogUtils.createDoubtnDialog(ctx, result, false, false, getString(R.string.string_yes), new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                createDialog();
                                String foldePath = CameraFileUtil.getPickPath(mFoldePath) + "/";
                                mNeedPostPhotoNum = mNeedPostPhotos.size();
                                takeGradePresenter.postImageToOss(foldePath, mNeedPostPhotos.get(0));
                            }
                        }, getString(R.string.string_not), new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    // With no local files, a server-side photo flag leads to answering; otherwise
                    // the user is told to take photos first.
                    if (isHasPhoto) {
                        Intent intent = new Intent(ctx, AnswerActivity.class);
                        intent.putExtra("WorkListEn", mWorkEn);
                        intent.putExtra("ClassId", mClassId);
                        intent.putExtra("SchoolId", mSchoolId);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show("没有需要提交的照片，先给宝贝拍照吧");
                    }
                }
            }
        });

        ViewUtil.click(mRePickBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake deletes the saved file, evicts the displayed photo from the image cache,
                // clears the entry and lowers the taken count.
                String name = mAdapter.mTList.get(mPickPosition).BabyId + "_" + mWorkEn.CourseMaterialId + "_" + mWorkEn.SubjectId + ".jpg";
                // The file name is rebuilt with the same pattern initBabyWorkData uses, so the
                // delete targets the saved photo.
                String localPhoto = mAdapter.mTList.get(mPickPosition).LocalPhoto;
                CameraFileUtil.deletePhoto(CameraFileUtil.getPickPath(mFoldePath) + "/" + name);
                if (!TextUtils.isEmpty(localPhoto)) {
                    Phoenix.evictFromCache(Uri.fromFile(new File(localPhoto)));
                }
                mAdapter.mTList.get(mPickPosition).hasPhoto = false;
                mAdapter.mTList.get(mPickPosition).LocalPhoto = "";
                mAdapter.notifyDataSetChanged();
                showPickView(true);
                mHasPickPhotoNum--;
                updatePickProgress();
            }
        });

    }

    /**
     * The dialog and its progress view are built once and then reused, later calls only show them.
     * The upload handler relies on circleProgressView, which is set only here.
     */
    private void createDialog(){
        if (dialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.progress_photo, null);
            circleProgressView = (CircleProgressView) view.findViewById(R.id.img);
            circleProgressView.initProgress(mSusseccPickBabyList.size(), mNeedPostPhotoNum);
            dialog = DialogUtils.createPhotoDialog(this, mSusseccPickBabyList.size(), mNeedPostPhotoNum, view);
        } else {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The camera is released only when the screen is destroyed; pausing just stops preview.
        super.onDestroy();
        CameraInterface cameraInterface = CameraInterface.getInstance();
        if(cameraInterface != null){
            cameraInterface.doStopCamera();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
