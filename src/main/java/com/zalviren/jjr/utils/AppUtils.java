/*
 * Static app helpers: avatar colour choice, image URL suffixing, login-response handling, chat
 * intent building, process-name lookup, and the app label and version. login parses the server
 * user, stores the token and userId in SPUtils, inserts or updates the GreenDao row, registers
 * JPush alias and tags, then opens MainActivity. startYWService depends on that order, because it
 * reloads the user through the stored "userId" to get the mobile it passes to getmIMKit. login and
 * its navigation cast the Context to RxBaseActivity, so they need an activity of that type.
 */
package com.zalviren.jjr.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.IdentityPhotoActivity;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.base.MyApplication;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.entity.User;
import com.zalviren.jjr.entity.UserDao;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: APP工具<br>
 */
public class AppUtils {
    /**
     * 用于头像背景色
     *
     * @param _Id
     */
    public static int getHeadBgColor(long _Id) {
        // Casts first, then takes the remainder. For example, id 7 gives 7 % 5 = 2, so the method
        // returns headBgColor3.
        int id = (int) _Id % 5;
        int[] colors = {R.color.headBgColor1, R.color.headBgColor2, R.color.headBgColor3, R.color.headBgColor4
                , R.color.headBgColor5};
        return colors[id];
    }

    /**
     * 格式化ossUrl
     *
     * @return
     */
    public static String formartOssUrl(String url) {
        // Appends a fixed suffix to the URL as given and does no other checks.
        return url + "@_1o.jpg";
    }


    /**
     * 处理登录结果
     * @param result
     * @param context
     */
    public static void login(String result,Context context,String phone) {
        // fastjson fills a User. An empty id means the login did not succeed, so the raw JSON is
        // read again to find its "type".
        User user = JSON.parseObject(result, User.class);
        try {
            if (TextUtils.isEmpty(user.getId())) {
                JSONObject jsonObject = new JSONObject(result);
                String type =  JSONCatch.parseString("type",jsonObject);
                // An unregistered phone number goes to IdentityPhotoActivity with comeFrom
                // "register" and the mobile. Every other failure shows a toast and returns.
                if("unregistered".equals(type)){
                    //未注册账户
                    Bundle bundle = new Bundle();
                    bundle.putString("comeFrom", "register");
                    bundle.putString("mobile", phone);
                    ((RxBaseActivity)context).startActivity(bundle, IdentityPhotoActivity.class);
                    return;
                }
                ToastUtil.showShort(context, "操作失败");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //登录成功
        SPUtils.put(context, "token", user.getToken());
        SPUtils.put(context, "userId", user.getId());
        RxBus.getInstance().post("login");

        //设置在线状态
        SPUtils.setOnline(true);
        //存入数据库
        UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
        // Looks the user up by server Id, not by the local _id.
        User user_db = userDao.queryBuilder().where(UserDao.Properties.Id.eq(user.getId())).unique();
        if (user_db == null) {
            userDao.save(user);
        } else {
            // Keeps the local primary key _id so update() rewrites the existing row, while every
            // other field comes from the server response.
            Long _id = user_db.get_id();
            user_db = user;
            user_db.set_id(_id);
            userDao.update(user_db);
        }
        //极光推送
        Set<String> strings = new HashSet<>();
        // Certification "3" adds the jjr_regist tag and anything else adds jjr_unregist. The tag
        // "jjr" is always added, and the alias is the user id.
        if("3".equals(user.getCertification())){
            strings.add("jjr_regist");
        }else{
            strings.add("jjr_unregist");
        }
        strings.add("jjr");
        // filterValidTags removes tags JPush would reject. The callback only logs the result.
        JPushInterface.setAliasAndTags(context, user.getId(), JPushInterface.filterValidTags(strings), new
                TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        LogUtil.i("JPush" + s);
                    }
                });

        //跳转主界面
        ((RxBaseActivity)context).startActivityWithComeFrom("Login", MainActivity.class);

    }

    /**
     * 开启阿里聊天旺旺
     *
     * @param id
     */

    public static Intent startYWService(@Nullable String id) {
        // An empty id uses group id 0. Otherwise Integer.valueOf parses the id and throws
        // NumberFormatException if it is not numeric.
        EServiceContact contact = null;
        if (TextUtils.isEmpty(id)) {
            contact = new EServiceContact("合一优房汇", 0);
        } else {
            contact = new EServiceContact("合一优房汇", Integer.valueOf(id));
        }

        UserDao userDao = GreenDaoHelper.getDaoSession().getUserDao();
        // Finds the current user by the "userId" that login stored. The user's mobile selects the
        // IM kit instance.
        User user = userDao.queryBuilder().where(UserDao.Properties.Id.eq(SPUtils.get(MyApplication.getInstance(), "userId", ""))).unique();
        return MyApplication.getInstance().getmIMKit(user.getMobile()).getChattingActivityIntent(contact);
    }


    /**
     * 根据进程id获取进程名
     */
    public static String getProcessName(int pID, Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Walks the running processes and returns the first one whose pid matches. Returns null if
        // none matches.
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    // 进程名不是已安装应用时会抛出异常
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, 0));
                    processName = info.processName;
                    LogUtil.i(processName);
                    return processName;
                }
            } catch (Exception e) {
                // 忽略该进程，继续查找
            }
        }
        return processName;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        String appName = null;
        if (context == null) {
            LogUtil.i("getAppName  context为空");
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context
                    .getPackageName(), 0);
            // Reads the label through its resource id and returns null if the package lookup
            // fails.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
            LogUtil.i("APP名字：" + appName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取应用程序版本号
     *
     * @param context
     * @return
     */
    public static int getVerCode(Context context) {
        // Returns -1 if the package is not found. The package name is fixed in code instead of
        // taken from the context.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(
                    "com.zalviren.jjr", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.getMessage());
        }
        return verCode;
    }

    /**
     * 获取应用程序版本名
     *
     * @param context
     * @return
     */
    public static String getVerName(Context context) {
        // Returns "" if the package is not found.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo("com.zalviren.jjr",
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.getMessage());
        }
        return verName;
    }

}
