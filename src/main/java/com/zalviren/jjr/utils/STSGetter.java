/*
 * Gets OSS federation credentials by making a blocking POST of a JSON envelope to a fixed STS
 * endpoint. It reads data.keyid, secret, token and expiration into an OSSFederationToken. An I/O
 * failure, a null body or a missing field returns null. The request runs on the calling thread.
 */
package com.zalviren.jjr.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.Base64Util;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.MD5Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Description: OSS临时凭证<br>
 */
public class STSGetter extends OSSFederationCredentialProvider {

    /**
     * The full endpoint is passed with each request to getSTSToken.
     */
    private String stsServer = "https://sts.example:2017/jjr-action/Jjr/My/osssts.php";

    @Override
    public OSSFederationToken getFederationToken() {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("data", "");
        // The timestamp and UUID nonce change on every call, while data, sign and token are the
        // same each time.
        bodyParams.put("timestamp", System.currentTimeMillis());
        bodyParams.put("nonce", com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils.getUUID());
        bodyParams.put("sign", Base64Util.encode(MD5Util.md5("").getBytes()));
        bodyParams.put("token", "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString
                (bodyParams));
        Call<String> call = HttpManager.retrofit.create(HttpService.class).getSTSToken(stsServer, body);
        String result;
        try {
            // execute() blocks until the response arrives. An IOException is logged and returns
            // null.
            result = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("GetSTSTokenFail", e.toString());
            return null;
        }
        if (result == null) {
            return null;
        }

        try {
            JSONObject jsonObjs = new JSONObject(result);
            JSONObject jsonObject = JSONCatch.parseJsonobject("data", jsonObjs);
            // getString throws JSONException if a field is missing. That is caught below and the
            // method returns null.
            String ak = jsonObject.getString("keyid");
            String sk = jsonObject.getString("secret");
            String token = jsonObject.getString("token");
            String expiration = jsonObject.getString("expiration");
            return new OSSFederationToken(ak, sk, token, expiration);
        } catch (JSONException e) {
            Log.e("GetSTSTokenFail", e.toString());
            e.printStackTrace();
        }
        return null;
    }
}
