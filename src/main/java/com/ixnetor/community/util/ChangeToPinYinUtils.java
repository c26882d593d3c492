/*
 * Turns Chinese text into lowercase, toneless pinyin with pinyin4j. getPinYin converts every
 * character, while getFirstPingYin converts only the first one. getFirstPingYin returns "#" when
 * isSpecialCharacter finds that first character is neither an ASCII letter nor an ideograph in
 * U+4E00–U+9FA5. getFirstLetter upper-cases the first character of that result, so "张三" gives 'Z'.
 */
package com.ixnetor.community.util;

import com.ixnetor.common.util.StringUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ChangeToPinYinUtils {

    /**
     * 汉字转换为汉语拼音
     *
     * @param inputString
     * @return
     */
    public static String getPinYin(String inputString) {
        if (inputString == null) {
            // A null input gives an empty string, not an exception.
            return "";
        }

        // 汉字转换为汉语拼音
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = inputString.trim().toCharArray();
        StringBuilder output = new StringBuilder();
        try {
            for (int i = 0; i < input.length; i++) {
                // Where a character has several readings, only the first reading is kept.
                // Characters pinyin4j cannot map, such as digits, Latin letters and punctuation,
                // are kept lowercased, so "A1" gives "a1".
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                if (null != temp && temp.length > 0) {
                    output.append(temp[0]);
                } else {
                    output.append(Character.toLowerCase(input[i]));
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The pinyin built before the exception is returned.
            e.printStackTrace();
        }
        return output.toString();
    }

    /**
     * 获取首字母的拼音
     *
     * @param inputString
     * @return
     */
    public static String getFirstPingYin(String inputString) {

        // 汉字转换为汉语拼音
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // The check reads the untrimmed first character, so " 张" counts as special and gives "#".
        if (!StringUtils.isEmpty(inputString) && !isSpecialCharacter(inputString.substring(0,1))) {

            char input = inputString.trim().charAt(0);
            StringBuilder output = new StringBuilder();
            try {
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(input, format);
                if (null != temp && temp.length > 0) {
                    output.append(temp[0]);
                } else {
                    output.append(input);

                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            return output.toString();
        }  else {
            return "#";
        }
    }

    /**
     * 获取首字母（首字符是英文时返回英文，是中文时返回拼音）
     * @param chines
     * @return
     */
    public static char getFirstLetter(String chines){
        // "#" stays '#'. "李" gives "li", which gives 'L'.
        return Character.toUpperCase(getFirstPingYin(chines).charAt(0));
    }

    /**
     * 判断是否是字母或者汉字
     * @param c
     * @return
     */
    public static boolean isSpecialCharacter(String c) {
        // The first pattern matches runs of basic-range ideographs, but the second matches exactly
        // one letter. So "ab" counts as special, while a single character is checked as expected.
        if (c.matches("[\\u4E00-\\u9FA5]+") || c.matches("[A-Za-z]")) {
            return false;
        } else {
            return true;
        }
    }
}
