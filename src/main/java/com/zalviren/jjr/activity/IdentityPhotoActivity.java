/*
 * Collects a user's identity or professional details and submits them to the server, in a layout
 * chosen by the comeFrom extra. In register mode the user photographs an ID card; the compressed
 * image is sent for text recognition, and the result fills the name and ID number. In the other
 * modes the user either enters a brokerage code or gives a work city, company and business-card
 * photo. Row clicks open ModifyBaseInfoActivity, and onActivityResult stores what it returns. The
 * okName, okID and okPic flags decide whether the complete button acts. On completion the photo,
 * if needed, goes to OSS through uploadData, and the resulting URL is passed to register or
 * requestCertificated; onNext handles each server reply by its request name.
 */
package com.zalviren.jjr.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalviren.jjr.R;
import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.zalviren.jjr.utils.Base64Utils;
import com.zalviren.jjr.utils.DialogUtils;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.ImageCompress;
import com.zalviren.jjr.utils.JSONUtils;
import com.zalviren.jjr.utils.LogUtil;
import com.zalviren.jjr.utils.PermissionsChecker;
import com.zalviren.jjr.utils.PhotoUtils;
import com.zalviren.jjr.widget.dialog.ShowSheetDiaglog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPostORC;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class IdentityPhotoActivity extends RxBaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult also handles the photo result
     * codes used further down, so these values must stay distinct from those.
     */
    private static final int MODIFY_NAME = 1;
    private static final int MODIFY_ID = 2;
    private static final int REQUEST_PERMISSION = 4;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    @Bind(R.id.activity_send_order)
    AutoLinearLayout activitySendOrder;
    @Bind(R.id.iv_left)
    ImageView leftIv;
    @Bind(R.id.tv_mid)
    TextView midTv;
    @Bind(R.id.iv_takePhoto)
    ImageView ivTakePhoto;
    @Bind(R.id.tv_takePhoto)
    TextView tvTakePhoto;
    @Bind(R.id.re_takePhoto)
    AutoRelativeLayout reTakePhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_name)
    AutoLinearLayout llName;
    @Bind(R.id.tv_identityID)
    TextView tvIdentityID;
    @Bind(R.id.ll_identityID)
    AutoLinearLayout llIdentityID;

    @Bind(R.id.ll_note)
    AutoLinearLayout llNote;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_encoded_have)
    TextView tvEncodedHave;
    @Bind(R.id.tv_tip_ID)
    TextView tvTipID;
    @Bind(R.id.tv_tip_Name)
    TextView tvTipName;
    @Bind(R.id.tv_encoded_no)
    TextView tvEncodedNo;
    @Bind(R.id.ll_encoded)
    AutoLinearLayout llEncoded;
    /**
     * Created with the no-argument constructor, so it posts to the thread that built the activity;
     * uploadData uses it to run dialog and request work from the OSS callbacks on that thread.
     */
    protected Handler mHandler = new Handler();
    /**
     * Path of the latest picked or captured photo; uploadData reads it when complete is pressed,
     * and it stays empty until a photo result arrives.
     */
    String imagePath = "";
    private String comeFrom;
    private PermissionsChecker mPermissionsChecker;
    /**
     * True means certification by brokerage code. It starts true to match the code layout that
     * initViews shows outside register mode; in register mode it only enters the button condition,
     * where register mode cancels it out.
     */
    private boolean encoded = true;
    /**
     * The three flags mirror whether the name or city row, the ID, company or code row, and the
     * photo each hold an accepted value; onClick, onActivityResult and onNext all combine them the
     * same way.
     */
    private boolean okName = false;
    private boolean okID = false;
    private boolean okPic = false;
    /**
     * The code and company are kept apart because they share one text row: switching modes writes
     * the stored value back, so an entry typed in one mode is not lost by visiting the other.
     */
    private String code = "";
    private String company = "";
    private String city;

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_photo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // comeFrom is "register", "mineApprove", "registerApprove" (set by this activity after
        // registering) or any other value; only "register" gets the ID-card layout.
        comeFrom = getIntent().getStringExtra("comeFrom");
        mPermissionsChecker = new PermissionsChecker(this);
        if ("register".equals(comeFrom)) {
            llEncoded.setVisibility(View.GONE);

        } else {
            llNote.setVisibility(View.GONE);
            midTv.setText("专业认证");
            reTakePhoto.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            llEncoded.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("跳过");
            tvTipID.setText("经纪公司编码");
            tvIdentityID.setHint("请输入经纪公司编码");
            // Coming from the profile screen hides the skip action, so the user can only complete
            // or go back.
            if ("mineApprove".equals(comeFrom)) {
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initToolBar() {
        midTv.setText("基础信息");
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.btn_complete, R.id.ll_identityID, R.id.tv_encoded_have, R.id.tv_encoded_no, R.id.re_takePhoto, R.id.ll_name, R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_complete:
                // A click does nothing unless all three flags are set, or, in certification by
                // company code (photo and name rows hidden), the code alone. onActivityResult and
                // the OCR result mirror the same condition into the button style.
                if (okID && (okPic && okName || encoded && !"register".equals(comeFrom))) {
                    // Register always uploads the ID photo first; code certification sends no
                    // picture; no-code certification uploads the business card and then certifies
                    // with its URL.
                    if ("register".equals(comeFrom)) {
                        uploadData(imagePath);
                    } else {
                        if (encoded) {
                            requestCertificated("");
                        } else {
                            uploadData(imagePath);
                        }
                    }
                }
                break;
            case R.id.ll_identityID:
                // The nature and hint tell the edit screen what is being entered; onActivityResult
                // later compares the returned hint with the code and company labels to decide
                // where to store the text.
                bundle = new Bundle();
                if ("register".equals(comeFrom)) {
                    bundle.putString("nature", "ID");
                    bundle.putString("hint", "身份证号");
                } else {
                    if (encoded) {
                        bundle.putString("nature", "经纪公司编码");
                        bundle.putString("hint", "经纪公司编码");

                    } else {
                        bundle.putString("nature", "工作单位");
                        bundle.putString("hint", "工作单位");
                    }
                }
                startActivityForResult(bundle, MODIFY_ID, ModifyBaseInfoActivity.class);
                break;
            case R.id.tv_encoded_have:
                // Acts only when switching from the other mode. okName is forced true because the
                // city row is hidden here, and okID follows the stored code; for example, with
                // code still empty, okID becomes false and complete stays inert.
                if (!encoded) {
                    encoded = !encoded;
                    okName = true;
                    okID = !TextUtils.isEmpty(code);
                    tvEncodedNo.setBackgroundResource(R.drawable.bg_noencode_nochoose);
                    tvEncodedHave.setBackgroundResource(R.drawable.bg_hasencode_choose);
                    tvEncodedNo.setTextColor(getResources().getColor(R.color.clearBlue));
                    tvEncodedHave.setTextColor(getResources().getColor(R.color.white));
                    tvIdentityID.setText(code);
                    reTakePhoto.setVisibility(View.GONE);
                    llName.setVisibility(View.GONE);
                    tvTipID.setText("经纪公司编码");
                    tvIdentityID.setHint("请输入经纪公司编码");
                }
                break;
            case R.id.tv_encoded_no:
                if (encoded) {
                    encoded = !encoded;
                    // Each mode's flags follow that mode's own entries.
                    okID = !TextUtils.isEmpty(company);
                    // tvName holds the city in this mode, so a city chosen earlier counts as
                    // filled.
                    okName = !TextUtils.isEmpty(tvName.getText());
                    tvEncodedNo.setBackgroundResource(R.drawable.bg_noencode_choose);
                    tvEncodedHave.setBackgroundResource(R.drawable.bg_hasencode_nochoose);
                    tvEncodedHave.setTextColor(getResources().getColor(R.color.clearBlue));
                    tvEncodedNo.setTextColor(getResources().getColor(R.color.white));
                    reTakePhoto.setVisibility(View.VISIBLE);
                    tvTakePhoto.setText("请拍摄名片");
                    llName.setVisibility(View.VISIBLE);
                    tvIdentityID.setText(company);
                    tvTipName.setText("工作城市");
                    tvName.setHint("请选择工作城市");
                    tvTipID.setText("工作单位");
                    tvIdentityID.setHint("请输入工作单位");
                }
                break;
            case R.id.re_takePhoto:
                // From API 23 the camera permission is checked at run time; when it is missing,
                // the permission screen's result comes back under REQUEST_PERMISSION, which opens
                // the same photo sheet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
                } else {
                    //上传照片
                    ShowSheetDiaglog diaglog = new ShowSheetDiaglog(this);
                    diaglog.show();
                    DialogUtils.getBottom(diaglog);
                }
                break;

            case R.id.ll_name:
                bundle = new Bundle();

                // Register edits the person's name; the other modes reuse the same row and request
                // code for the work city, sent without a nature key.
                if ("register".equals(comeFrom)) {
                    //跳转到名字，城市
                    bundle.putString("nature", "name");
                    bundle.putString("hint", "姓名");
                    startActivityForResult(bundle, MODIFY_NAME, ModifyBaseInfoActivity.class);
                } else {
                    bundle.putString("hint", "工作城市");
                    startActivityForResult(bundle, MODIFY_NAME, ModifyBaseInfoActivity.class);
                }
                break;
            case R.id.iv_left:
                // The registration flow ends here in registerApprove mode, so going back opens the
                // main screen instead of returning to the finished sign-up.
                if ("registerApprove".equals(comeFrom)) {
                    startActivity(MainActivity.class);
                }
                finish();
                break;
            case R.id.tv_right:
                // Skip leaves certification and opens the main screen tagged as a login.
                startActivityWithComeFrom("Login", MainActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change no state and leave the button style unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case MODIFY_NAME:
                    tvName.setText(data.getStringExtra("info"));
                    okName = true;
                    break;
                case MODIFY_ID:
                    // The returned hint decides which saved value the text updates; ID numbers in
                    // register mode match neither label and go only to the text row.
                    if ("经纪公司编码".equals(data.getStringExtra("hint"))) {
                        code = data.getStringExtra("info");
                    } else {
                        if ("工作单位".equals(data.getStringExtra("hint"))) {
                            company = data.getStringExtra("info");
                        }
                    }
                    if ("register".equals(comeFrom)) {
                        // An ID number that fails the check clears okID and keeps the old text on
                        // screen, so a wrong entry cannot enable complete.
                        if (StringUtils.checkIdcardno(data.getStringExtra("info"))) {
                            tvIdentityID.setText(data.getStringExtra("info"));
                            okID = true;
                        } else {
                            okID = false;
                        }

                    } else {
                        tvIdentityID.setText(data.getStringExtra("info"));

                        // Outside register mode any returned text is accepted, even an empty one.
                        okID = true;
                    }
                    break;
                case REQUEST_PERMISSION:
                    if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                        finish();
                    } else {
                        //上传照片
                        ShowSheetDiaglog diaglog = new ShowSheetDiaglog(this);
                        diaglog.show();
                        DialogUtils.getBottom(diaglog);

                    }
                    break;
                case 10201://相册选择回调
                    // The path is stored first because uploadData later reads the file again
                    // instead of using the bitmap shown on screen.
                    imagePath = PhotoUtils.getPhotoImagePath(data);
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    compressBitmapAndORC(bitmap);
                    break;
                case 10202://相机拍摄回调
                    imagePath = PhotoUtils.getCameraImagePath();
                    compressBitmapAndORC(PhotoUtils.getCameraPhoto());

                    break;
                default:
                    break;
            }
            // Uses the same condition as the complete click, so the button's look matches whether
            // pressing it will do anything.
            changeButtonStyle(btnComplete, okID && (okPic && okName || encoded && !"register".equals(comeFrom)));
        }

    }

    /**
     * okPic is set before compression. The source bitmap is recycled, and from then on only the
     * compressed copy is used. A picture that could not be read (no bitmap) is ignored.
     */
    private void compressBitmapAndORC(Bitmap bitmap) {
        if (bitmap == null)
            return;
        okPic = true;
        Bitmap newimg = ImageCompress.comp(bitmap);
        bitmap.recycle();
        tvTakePhoto.setVisibility(View.GONE);
        ivTakePhoto.setImageBitmap(newimg);
        if ("register".equals(comeFrom)) {
            // Only register mode runs recognition; the base64 of the compressed image is sent, and
            // the reply arrives in onNext under "ORCIDCard".
            String base64 = Base64Utils.bitmapToBase64(newimg);
            HttpPostORC httpPostORC = new HttpPostORC("ORCIDCard", base64);
            manager.doHttpDeal(httpPostORC);
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {
        switch (mothead) {
            case "ORCIDCard":
                Map<String, String> stringStringMap = JSONUtils.parseORCId(resulte);
                // Only recognized fields overwrite the rows and set their flags, so an unreadable
                // name leaves the earlier value and flag as they were.
                if (!TextUtils.isEmpty(stringStringMap.get("name"))) {
                    tvName.setText(stringStringMap.get("name"));
                    okName = true;
                }
                if (!TextUtils.isEmpty(stringStringMap.get("num"))) {
                    tvIdentityID.setText(stringStringMap.get("num"));
                    okID = true;
                }
                changeButtonStyle(btnComplete, okID && okName && okPic);

                break;
            case "register":
                User user = JSON.parseObject(resulte, User.class);
                // The token and user id are saved before the "login" event is posted, so listeners
                // that react to it can read them.
                SPUtils.put(this, "token", user.getToken());
                SPUtils.put(this, "userId", user.getId());
                RxBus.getInstance().post("login");
                SPUtils.setOnline(true);
                UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
                // Saves the user to the local database, or updates the row with the same server
                // id. The stored local _id is copied over so the update targets that row; for
                // example, a stored row with _id 5 is updated in place rather than added again.
                User storedUser = userDao.queryBuilder().where(UserDao.Properties.Id.eq(user.getId())).unique();
                if (storedUser == null) {
                    userDao.save(user);
                } else {
                    user.set_id(storedUser.get_id());
                    userDao.update(user);
                }
                final Set<String> tags = new HashSet<>();
                // The push tag depends on whether certification equals "3"; every user also gets
                // the common "jjr" tag.
                tags.add("3".equals(user.getCertification()) ? "jjr_regist" : "jjr_unregist");
                tags.add("jjr");
                JPushInterface.setAliasAndTags(this, user.getId(), JPushInterface.filterValidTags(tags), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        LogUtil.i(s);
                    }
                });
                // Registration goes on to certification by reopening this activity in
                // registerApprove mode, which shows the code layout with the skip action.
                startActivityWithComeFrom("registerApprove", IdentityPhotoActivity.class);
                break;
            case "requestCertificated":
                // From the profile screen, the activity closes and asks the profile to reload;
                // otherwise it opens the main screen.
                if ("mineApprove".equals(comeFrom)) {
                    finish();
                    RxBus.getInstance().post("updateMyInfo");
                } else {
                    startActivityWithComeFrom("Login", MainActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ApiException e) {

    }

    /**
     * Posts the progress dialog instead of showing it directly, compresses the photo to a new file
     * and uploads that to the "jjr" bucket. If compression throws, the path stays empty and the
     * original file is uploaded instead.
     */
    private void uploadData(String path) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ShowDialog("");
            }
        });
        String compressPath = "";
        try {
            compressPath = ImageCompress.compressImage(path, System.currentTimeMillis() + "compress.png", 100);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("jjr", UUID.randomUUID().toString().trim().replaceAll("-", "") + ".png", !TextUtils.isEmpty(compressPath) ? compressPath : path);
        final ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");

        // 可选操作、同一个key的文件多次上传，metadata可以指定为不同的value，读取时会返回最后一次上传的value
        metadata.addUserMetadata("x-oss-meta-name1", "_1o");
        put.setMetadata(metadata);
        // 可选操作，进度回调。可以实时了解当前任务进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                dismissDialog();
                String url = "http://img-cn-hangzhou.aliyuncs.com".replace("http://", "");
                final String path = "http://" + "jjr" + "." + url + "/" + request.getObjectKey();
                // The follow-up request is posted to mHandler so the field reads and the network
                // call run on the activity's thread, not in the OSS callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("register".equals(comeFrom)) {
                            register(path);
                        } else {
                            requestCertificated(path);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failed upload only closes the dialog and logs the errors; no request follows,
                // and the user must press complete again.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Sends the mobile number passed in by the previous screen together with the name and ID
     * number text as shown, which may have come from recognition or manual entry, plus the
     * uploaded picture URL.
     */
    private void register(String path) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("mobile", getIntent().getStringExtra("mobile"));
        stringObjectMap.put("name", tvName.getText().toString());
        stringObjectMap.put("identifyno", tvIdentityID.getText().toString());
        stringObjectMap.put("identifypic", path);
        HttpPost httpPost = new HttpPost("register", "https://app.example:2017/jjr-action/Jjr/My/register.php", stringObjectMap);
        manager.doHttpDeal(httpPost);
    }

    /**
     * hascode "1" sends only the code; "2" sends the city from the name row and the company from
     * the ID row. picurl is added only for a non-empty path, so code certification, which passes
     * "", sends no picture.
     */
    private void requestCertificated(String path) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        if (encoded) {
            stringObjectMap.put("hascode", "1");
            stringObjectMap.put("code", tvIdentityID.getText().toString());
        } else {
            stringObjectMap.put("hascode", "2");
            stringObjectMap.put("city", tvName.getText().toString());
            stringObjectMap.put("company", tvIdentityID.getText().toString());
        }

        if (!TextUtils.isEmpty(path))
            stringObjectMap.put("picurl", path);
        HttpPost httpPost = new HttpPost("requestCertificated", "https://app.example:2017/jjr-action/Jjr/My/requestcertificated.php", stringObjectMap);
        manager.doHttpDeal(httpPost);

    }
}
