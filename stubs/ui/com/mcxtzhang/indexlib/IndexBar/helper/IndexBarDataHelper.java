/*
 * Stand-in for the IndexBar library's data helper (com.mcxtzhang.indexlib, not served by any
 * registry), written from the app's calls: indexBar.getDataHelper().sortSourceDatas(list) in
 * ChooseCityActivity, ChooseCustomerActivity, CustomerFragment and AddGroupActivity.
 * For each row that needs pinyin, the pinyin of getTarget() (pinyin4j, upper case, no tones; other
 * characters kept as they are) is stored and the index tag becomes its first letter A-Z, else "#".
 * The list is then sorted in place by pinyin, with "#" rows last.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBarDataHelper {

    private static final String OTHER_TAG = "#";

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private final Comparator<BaseIndexPinyinBean> comparator = new Comparator<BaseIndexPinyinBean>() {
        @Override
        public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
            boolean aOther = OTHER_TAG.equals(a.getBaseIndexTag());
            boolean bOther = OTHER_TAG.equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            return sortKey(a).compareTo(sortKey(b));
        }
    };

    public IndexBarDataHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG);
            }
        }
        Collections.sort(datas, comparator);
    }

    private static String sortKey(BaseIndexPinyinBean bean) {
        if (bean.getBaseIndexPinyin() != null) {
            return bean.getBaseIndexPinyin();
        }
        return bean.getBaseIndexTag() == null ? "" : bean.getBaseIndexTag();
    }

    private String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a valid combination.
            }
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                builder.append(Character.toUpperCase(c));
            }
        }
        return builder.toString().trim();
    }
}
