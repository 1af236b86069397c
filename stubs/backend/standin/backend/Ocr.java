// Part of the backend stand-in: the ID-card and bank-card OCR services (Aliyun market style). The
// picture in the request is read by Debian's tesseract (tesseract-ocr, tesseract-ocr-chi-sim) and
// the answer is built from the text it finds.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.backend.Store.arr;
import static standin.backend.Store.o;

final class Ocr {
    private static final Pattern NAME = Pattern.compile("姓名(\\p{IsHan}+)");
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern CARD_NUMBER = Pattern.compile("\\d{12,19}");

    private Ocr() {
    }

    /**
     * The answer to an OCR request {"inputs":[{"image":{"dataValue":base64}}]}:
     * {"outputs":[{"outputValue":{"dataValue":"{\"success\":true,...}"}}]} with "name" and "num" for
     * an ID card, "card_num" for a bank card; success false when they are not found.
     */
    static String answer(byte[] request, boolean idCard) throws Exception {
        String base64 = JSON.parseObject(new String(request, StandardCharsets.UTF_8)).getJSONArray("inputs")
                .getJSONObject(0).getJSONObject("image").getString("dataValue");
        // tesseract puts spaces between Chinese characters and between a card number's groups
        String text = read(Base64.getMimeDecoder().decode(base64)).replaceAll("[ \\t]", "");
        JSONObject value = new JSONObject();
        Matcher number = (idCard ? ID_NUMBER : CARD_NUMBER).matcher(text);
        Matcher name = NAME.matcher(text);
        // Only "name" and "num" are filled for an ID card and only "card_num" for a bank card,
        // unlike the market OCR services, which also return fields such as sex, birth and address,
        // or the bank name.
        if (idCard && number.find() && name.find()) {
            value.put("name", name.group(1));
            value.put("num", number.group().toUpperCase());
        } else if (!idCard && number.find()) {
            value.put("card_num", number.group());
        }
        value.put("success", !value.isEmpty());
        return o("outputs", arr(o("outputValue", o("dataValue", value.toJSONString())))).toJSONString();
    }

    /** The text tesseract reads in the picture. */
    private static String read(byte[] picture) throws Exception {
        File in = File.createTempFile("ocr", ".img");
        try {
            Files.write(in.toPath(), picture);
            Process p = new ProcessBuilder("tesseract", in.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] text = Backend.readAll(p.getInputStream());
            p.waitFor(60, TimeUnit.SECONDS);
            return new String(text, StandardCharsets.UTF_8);
        } finally {
            in.delete();
        }
    }
}
