/*
 * Two separate routines share this class. main prints the Base64 of a fixed eight-byte array, then
 * 3DES-encrypts a sample sentence and prints the ciphertext both as text and in Base64.
 * getRequestBody serializes a parameter map to JSON, URL-encodes it, RSA-encrypts it in 100-byte
 * chunks with an embedded public key and Base64-encodes the joined ciphertext. That string is sent
 * as data, together with a timestamp, a random nonce, a sign computed from the same string, and
 * the stored token.
 */
import com.alibaba.fastjson.JSON;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.Base64Util;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DES3Utils;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.MD5Util;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.RSAUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;

import java.net.URLEncoder;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.ArrayUtils;

public class Test {

    public static void main(String[] args) {
        byte[] b = new byte[]{(byte) 0xa8, (byte) 0xcc, (byte) 0xec, (byte) 0x94, (byte) 0xcf, 0x7f, 0x5e, (byte) 0x8c};
        System.out.println(Base64Util.encode(b));


        String content = "使用3DES对数据进行加密";
        System.out.println("【加密前】：" + content);
        //加密
        byte[] secretArr = DES3Utils.encryptMode( content.getBytes());
        System.out.println("【加密后】：" + new String(secretArr));
        System.out.println("【加密后再BASE64】：" + Base64Util.encode(secretArr));
    }

    public static void concatStrings(String str1, String str2) {
        str1 += str2;
    }

    public static RequestBody getRequestBody(Map<String, Object> map) {
        Map<String, Object> bodyMap = new HashMap<>();
        RequestBody requestBody = null;
        try {
            // URLEncoder.encode without a charset argument uses the platform default encoding; its
            // output is plain ASCII.
            String content = URLEncoder.encode(JSON.toJSONString(map));
            PublicKey loadPublicKey = RSAUtil.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDKvwmO3gun4kTbLqRTFlmpeE0ssbFOSMWWuwDo1/mSzPyH1Nc6OuKEEiT/NOTVroOMUFFjmaFyMIJ8io4jEjDP6L/oTSRCWl7pzeIsTCDbMYCEphCmdwo/48nzfiypZBH0CkeF6ViWeKeAC1iIm8ujo5aKWtzBGGnPvNX4aD2RzwIDAQAB");
            StringBuilder sb = new StringBuilder();
            byte[] dataReturn = null;
            // Because the URL-encoded text is ASCII, getBytes yields exactly one byte per
            // character whatever the default charset is.
            byte[] data = content.getBytes();

//                分段对所有key进行RSA加密
            for (int i = 0; i < data.length; i += 100) {
                // subarray clamps the end index to data.length, so the last chunk may be short;
                // for example, 250 bytes give the ranges 0–100, 100–200 and 200–250.
                byte[] encryptData = RSAUtil.encryptData(ArrayUtils.subarray(data, i, i + 100), loadPublicKey);
                sb.append(new String(encryptData));
                // addAll treats the initial null as empty, so after the loop dataReturn holds
                // every encrypted chunk joined in order.
                dataReturn = ArrayUtils.addAll(dataReturn, encryptData);
            }
            String encodedData = Base64Util.encode(dataReturn);
            bodyMap.put("data", encodedData);
            bodyMap.put("timestamp", System.currentTimeMillis());
            // The nonce is a random UUID with its hyphens stripped, which leaves 32 hex
            // characters.
            bodyMap.put("nonce", UUID.randomUUID().toString().trim().replaceAll("-", ""));
            // The sign is derived from encodedData, the exact string stored under data, so the two
            // must stay in step.
            bodyMap.put("sign", Base64Util.encode(MD5Util.md5(encodedData).getBytes()));
            bodyMap.put("token", SPUtils.get(RxRetrofitApp.getApplication(), "token", ""));
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(bodyMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;


    }
}
