/*
 * Shows and edits the signed-in user's profile. initViews loads the user row from the local
 * GreenDao store using the id saved in SPUtils, fills the views and asks for camera and storage
 * permissions. Tapping the avatar opens a picture source sheet; the chosen image returns through
 * onActivityResult, is compressed and uploaded to OSS, and the resulting URL is posted to the
 * server. The server's reply in onNext updates the image, the stored user and RxBus listeners.
 * Logout notifies the server, the push and IM services, clears the saved token and broadcasts an
 * event.
 */
package com.zalviren.jjr.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.DialogUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.ImageCompress;
import com.zalviren.jjr.utils.LogUtil;
import com.zalviren.jjr.utils.PermissionsChecker;
import com.zalviren.jjr.utils.PhotoUtils;
import com.zalviren.jjr.widget.dialog.ShowSheetDiaglog;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MyInfomationActivity extends RxBaseActivity {


    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.ll_mine_head)
    AutoRelativeLayout llMineHead;
    @Bind(R.id.tv_mine_phone)
    TextView tvMinePhone;
    @Bind(R.id.ll_mine_phone)
    AutoLinearLayout llMinePhone;
    @Bind(R.id.tv_mine_name)
    TextView tvMineName;
    @Bind(R.id.ll_mine_name)
    AutoLinearLayout llMineName;
    @Bind(R.id.tv_mine_IDCard)
    TextView tvMineIDCard;
    @Bind(R.id.ll_mine_IDCard)
    AutoLinearLayout llMineIDCard;
    @Bind(R.id.tv_approve)
    TextView tvApprove;
    @Bind(R.id.ll_approve)
    AutoLinearLayout llApprove;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.ll_number)
    AutoLinearLayout llNumber;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    AutoLinearLayout llSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.ll_birthday)
    AutoLinearLayout llBirthday;
    @Bind(R.id.tv_logout)
    TextView tvLogout;
    @Bind(R.id.iv_mine_head)
    ImageView ivMineHead;

    /**
     * Created with the activity on the main thread, so anything posted to it runs there; OSS
     * upload callbacks use it to reach the UI and the request manager.
     */
    protected Handler mHandler = new Handler();
    private Bitmap newBitmap;
    /**
     * Loaded in initViews; onNext changes its avatar and writes it back through dao.
     */
    private User user;
    /**
     * Fetched when the activity is constructed, so GreenDaoHelper's session must already exist by
     * then.
     */
    private UserDao dao = GreenDaoHelper.getDaoSession().getUserDao();

    /**
     * Used by both permission prompts and matched again in onActivityResult to open the picture
     * sheet after permissions are granted.
     */
    private static final int REQUEST_PERMISSION = 4;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private String imagePath;
    /**
     * URL of the last successful upload. It is set on the main thread before the modify_avatar
     * request is sent and read when that reply arrives.
     */
    private String ossPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_infomation_scrool;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPermissionsChecker = new PermissionsChecker(this);

        // If the stored id matches no row, unique() returns null and the screen closes at once;
        // unique() expects at most one matching row.
        Object userId = SPUtils.get(this, "userId", "");
        user = dao.queryBuilder().where(UserDao.Properties.Id.eq(userId)).unique();
        if (user == null) {
            finish();
        } else {
            tvMineName.setText(user.getName());
            tvMinePhone.setText(user.getMobile());
            tvMineIDCard.setText(user.getIdentifyno());
            // Only the value "1" shows as male; any other value, including null, shows as female.
            tvSex.setText("1".equals(user.getSex()) ? "男" : "女");
            tvBirthday.setText(user.getBirthday());
            // The avatar is fetched only when a path is stored. It is cropped to 80 by 80 in
            // RGB_565 to save memory, and the default head icon is shown while loading or on
            // error.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Picasso.with(this)
                        .load(AppUtils.formartOssUrl(user.getAvatar()))
                        .config(Bitmap.Config.RGB_565)
                        .resize(80, 80)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_touxiang_mine)
                        .error(R.mipmap.ic_touxiang_mine)
                        .into(ivMineHead);
            }
            // The company and broker number rows are shown only when certification equals "3", and
            // otherwise both are hidden; an empty broker number leaves the layout's own text in
            // place.
            if ("3".equals(user.getCertification())) {
                tvApprove.setText(user.getCompany());
                if (!TextUtils.isEmpty(user.getBrokerno())) {
                    tvNumber.setText(user.getBrokerno());
                }
            } else {
                llApprove.setVisibility(View.GONE);
                llNumber.setVisibility(View.GONE);
            }
            // Runtime permissions exist only from API 23; on older versions they are granted at
            // install, so no prompt is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION,
                            PERMISSIONS);
                }
            }
        }
    }

    @Override
    public void initToolBar() {
        tvMid.setText("个人信息");
    }


    @Override
    public void onNext(String resulte, String mothead) {
        // mothead is the name given to each HttpPost, so these cases match the request names this
        // class sends.
        switch (mothead) {
            case "modify_avatar":
                Picasso.with(this)
                        .load(AppUtils.formartOssUrl(ossPath))
                        .config(Bitmap.Config.RGB_565)
                        .resize(80, 80)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_touxiang_mine)
                        .error(R.mipmap.ic_touxiang_mine)
                        .into(ivMineHead);
                // The map tells RxBus subscribers which field changed and its new value, so other
                // screens can update the avatar without reloading the user.
                Map<String, String> map = new HashMap<>();
                map.put("purpose", "modify_avatar");
                map.put("value", ossPath);
                // Saving the new avatar on the local row means the next visit shows it without a
                // server call.
                user.setAvatar(ossPath);
                dao.update(user);
                RxBus.getInstance().post(map);
                break;
            case "logout":
                finish();
                break;
        }
    }


    @Override
    public void onError(ApiException e) {
        finish();
    }

    @OnClick({R.id.iv_left, R.id.ll_mine_head, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (newBitmap != null) {
                    ivMineHead.setVisibility(View.GONE);
                    newBitmap.recycle();
                }
                finish();
                break;
            case R.id.ll_mine_head:
                // If permissions are still missing, it asks again and returns; the sheet then
                // opens from onActivityResult once they are granted, so the user does not tap
                // twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION,
                                PERMISSIONS);
                        return;
                    }
                }
                ShowSheetDiaglog diaglog = new ShowSheetDiaglog(this);
                diaglog.show();
                DialogUtils.getBottom(diaglog);
                break;
            // 退出登录
            case R.id.tv_logout:
                // The logout request has an empty body and shows no progress dialog; its reply
                // closes the screen in onNext.
                HttpPost post_logout = new HttpPost("logout", "https://api.example:2017/jjr-action/Jjr/My/logout.php", new HashMap<String, Object>());
                post_logout.setShowProgress(false);
                manager.doHttpDeal(post_logout);
                // An empty alias and an empty tag set clear this device's JPush alias and tags;
                // the callback only logs the result text.
                JPushInterface.setAliasAndTags(this, "", new HashSet<String>(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        LogUtil.i(s);
                    }
                });
                // These locals shadow the dao and user fields and reload the row by the stored id
                // to get the mobile number that selects the IM account.
                UserDao dao = GreenDaoHelper.getDaoSession().getUserDao();
                User user = dao.queryBuilder().where(UserDao.Properties.Id.eq(SPUtils.get(MyApplication.getInstance(), "userId", ""))).unique();
                // The IM logout callbacks are empty, so its outcome does not affect the rest of
                // the logout.
                MyApplication.getInstance().getmIMKit(user.getMobile()).getLoginService().logout(new IWxCallback() {
                    @Override
                    public void onSuccess(Object... arg0) {
                    }

                    @Override
                    public void onProgress(int arg0) {
                    }

                    @Override
                    public void onError(int arg0, String arg1) {
                    }
                });
                // Local session state is cleared at once rather than after the server replies, and
                // the "logout" event lets other screens react.
                SPUtils.setOnline(false);
                SPUtils.put(this, "token", "");
                RxBus.getInstance().post("logout");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick or permission screen does
        // nothing.
        if (resultCode == RESULT_OK) {
            // One request code reads the image path from the returned intent; the other takes the
            // camera image path that PhotoUtils kept. Both paths go to the same upload.
            if (requestCode == 10201) {
                imagePath = PhotoUtils.getPhotoImagePath(data);
                uploadData(imagePath);
            } else if (requestCode == 10202) {
                imagePath = PhotoUtils.getCameraImagePath();
                uploadData(imagePath);
            } else if (requestCode == REQUEST_PERMISSION && resultCode != PermissionsActivity.PERMISSIONS_DENIED) {
                ShowSheetDiaglog diaglog = new ShowSheetDiaglog(this);
                diaglog.show();
                DialogUtils.getBottom(diaglog);
            }
        }
    }


    /**
     * Compresses the chosen picture, uploads it to OSS under a random name, then posts the
     * resulting URL to the server as the new avatar. The OSS completion callbacks hand their
     * request and dialog work to mHandler, so it runs on the activity's thread.
     */
    private void uploadData(String uploadFilePath) {
        // Posted to the handler rather than shown directly, so the dialog appears once the current
        // main-thread message finishes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ShowDialog("正在上传头像");
            }
        });
        String compressFile = "";

        try {
            // If compression throws, compressFile stays empty and the upload falls back to the
            // original file. The output name is the current time in milliseconds followed by
            // compress.png, so a time of 1234 gives 1234compress.png.
            compressFile = ImageCompress.compressImage(uploadFilePath, System.currentTimeMillis() + "compress.png", 100);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // Object key is a random UUID with its four dashes removed plus .png, which gives 32 hex
        // characters and the extension, so uploads never reuse a name.
        String shorturl = UUID.randomUUID().toString().trim().replaceAll("-", "") + ".png";
        // Uploads to the jjr bucket under that key, taking whichever local file the compression
        // step left.
        final PutObjectRequest put = new PutObjectRequest("jjr", shorturl,
                TextUtils.isEmpty(compressFile) ? uploadFilePath : compressFile);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        MyApplication.oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        dismissDialog();
                        // The public URL is an http scheme, then jjr, a dot and the image host
                        // with its scheme stripped, then a slash and the object key returned in
                        // the request.
                        final String url = "http://jjr." + "http://img-cn-hangzhou.aliyuncs.com".replace("http://", "") + "/" + request.getObjectKey();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // ossPath is set before the request is sent, so onNext shows and
                                // stores the same URL the server received.
                                ossPath = url;
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("avatarurl", url);
                                HttpPost post = new HttpPost("modify_avatar", "https://api.example:2017/jjr-action/Jjr/My/modifyavatar.php", map);
                                manager.doHttpDeal(post);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion,
                                          ServiceException serviceException) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                            }
                        });
                        // 请求异常
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
    }

}
