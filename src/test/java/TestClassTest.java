/*
 * Checks what Test.main prints and the JSON that Test.getRequestBody builds. The first test
 * redirects System.out into a UTF-8 buffer, restores it in finally even when main throws, and
 * reads the output line by line by index. The second test saves a token through SPUtils, writes
 * the request body into an okio Buffer and checks its fields.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.MD5Util;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtils;
import com.zalviren.jjr.AppTest;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;

/** src/main/java/Test.java: its main and the request body it builds. */
public class TestClassTest extends AppTest {

    @org.junit.Test
    public void mainPrintsBase64AndTripleDesLines() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString("UTF-8").split("\n");
        // The first printed line must match this fixed text exactly.
        assertEquals("qMzslM9/Xow=", lines[0].trim());
        assertEquals("【加密前】：使用3DES对数据进行加密", lines[1].trim());
        // The text after the full-width colon on the fourth line is Base64. Decoded, it must be
        // whole 8-byte blocks and must differ from the plaintext.
        String encrypted = lines[3].substring(lines[3].indexOf('：') + 1).trim();
        byte[] secret = Base64.getDecoder().decode(encrypted);
        assertEquals(0, secret.length % 8);
        assertNotEquals(new String("使用3DES对数据进行加密".getBytes("UTF-8"), "UTF-8"), new String(secret, "UTF-8"));
    }

    @org.junit.Test
    public void requestBodyCarriesTheFiveFieldsAndTheSavedToken() throws Exception {
        // Saved before the body is built, because the body carries the saved token.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "tok-1");
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000000");
        Buffer buffer = new Buffer();
        Test.getRequestBody(params).writeTo(buffer);
        JSONObject body = JSON.parseObject(buffer.readUtf8());
        String data = body.getString("data");
        // data decodes to whole 128-byte blocks.
        assertEquals(0, Base64.getDecoder().decode(data).length % 128);
        // sign is the Base64 of the bytes of the string that MD5Util.md5 returns for data.
        assertEquals(new String(Base64.getEncoder().encode(MD5Util.md5(data).getBytes())), body.getString("sign"));
        assertEquals("tok-1", body.getString("token"));
        // nonce is exactly 32 characters long.
        assertEquals(32, body.getString("nonce").length());
        assertTrue(body.getLongValue("timestamp") > 0);
    }
}
