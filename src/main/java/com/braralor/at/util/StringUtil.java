/*
 * Static string helpers that test, convert and trim text: emptiness checks that also treat the
 * text "null" as empty, case and underscore-to-camelCase conversion, regex checks, timestamp and
 * two-decimal formatting, width-aware truncation, a Wi-Fi MAC lookup and de-duplication of marking
 * entries by student id. No method keeps state. Some build on others: isNotEmpty(String[]) uses
 * isEmpty, getSubString uses subString, and toCapitalizeCamelCase uses toCamelCase.
 */
package com.braralor.at.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.braralor.at.model.QuestionForMarking;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Marks a word break for toCamelCase; the separator is dropped and the character after it is
     * upper-cased.
     */
    private static final char SEPARATOR = '_';

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // The literal "null" in any case also counts as empty, so "NULL" or "Null" is rejected
        // like an empty string.
        return str == null || str.equalsIgnoreCase("") || str.equalsIgnoreCase("null");
    }

    /**
     * 判断字符串是否不为空
     *
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
        return str != null && (!str.equalsIgnoreCase("")) && (!str.equalsIgnoreCase("null"));
    }

    /**
     * True only for a non-null, non-empty array in which no element is empty by isEmpty; a null or
     * zero-length array gives false.
     */
    public static boolean isNotEmpty(String[] str) {
        if (str != null && str.length > 0) {
            for (int i = 0; i < str.length; i++) {
                if (isEmpty(str[i])) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 将首字母转换成大写并和其后的字符组成字符串
     *
     * @param str
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String getFeatureString(String str) {
        // Null, empty or "null" input comes back unchanged; otherwise "name" becomes "Name",
        // upper-cased in the default locale.
        return isNotEmpty(str) ? str.substring(0, 1).toUpperCase() + str.substring(1) : str;
    }

    /**
     * 截取开头结尾的字符
     *
     * @param str 需要截取的字符串
     * @return
     */
    public static String slim(String str) {
        // Strings of length two or less are returned unchanged, so "ab" stays "ab" while "[x]"
        // becomes "x"; a null str throws.
        if (str.length() <= 2) {
            return str;
        }
        return str.substring(1, str.length() - 1);
    }

    /**
     * 截取开头字符
     *
     * @param str 需要截取的字符串
     * @return
     */
    public static String slimH(String str) {
        // An empty or one-character string is returned as it is rather than trimmed to empty.
        if (str.length() <= 1) {
            return str;
        }
        return str.substring(1, str.length());
    }

    /**
     * 截取结尾字符
     *
     * @param str 需要截取的字符串
     * @return
     */
    public static String slimE(String str) {
        // Same guard as slimH but the last character is dropped: "abc" becomes "ab".
        if (str.length() <= 1) {
            return str;
        }
        return str.substring(0, str.length() - 1);
    }

    /**
     * 将首字母转换成大写并和其后的字符组成字符串
     *
     * @param str
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String toUpperCaseH(String str) {
        // There is no empty check here, so an empty string throws from substring(0, 1).
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * 将下划线转换成驼峰并将首字母转换成大写并和其后的字符组成字符串
     *
     * @param str
     * @return
     */
    public static String toCapitalizeCamelCase(String str) {
        if (str == null) {
            return null;
        }
        // "USER_NAME" becomes "userName" here and "UserName" on the next line; an empty string
        // passes toCamelCase but then throws at substring(0, 1).
        str = toCamelCase(str);
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * 将下划线转换成驼峰
     *
     * @param str
     * @return
     */
    public static String toCamelCase(String str) {
        if (str == null) {
            return null;
        }
        // Lower-casing first means only characters that follow a separator end up upper-case, e.g.
        // "ORDER_ID" gives "orderId".
        str = str.toLowerCase();
        StringBuilder sb = new StringBuilder(str.length());
        boolean upperCase = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            // A run of separators sets the flag once and is dropped whole, and a trailing
            // separator simply disappears: "a__b_" gives "aB".
            if (c == SEPARATOR) {
                upperCase = true;
            } else if (upperCase) {
                sb.append(Character.toUpperCase(c));
                upperCase = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符串中是否包含中文
     *
     * @param str
     * @return true包含中文字符 false未包含
     */
    public static boolean isContainChinese(String str) {
        // The range covers CJK ideographs from U+4E00 to U+9FA5; find() succeeds on one such
        // character anywhere, and a null str throws.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * @param strTime     时间戳字符串
     * @param Formats     需要转换的格式  传入为空时默认“yyyy年MM月dd日 HH:mm:”
     * @return DateFormats 根据传入的参数Formats返回的String类型的时间
     */
    public static String timeStamp2Date(String strTime, String Formats) {
        // Null, empty or exactly "null" yields an empty string instead of a formatted date.
        if (strTime == null || strTime.isEmpty() || strTime.equals("null")) {
            return "";
        }
        if (Formats == null || Formats.isEmpty()) {
            Formats = "yyyy年MM月dd日 HH:mm:";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(Formats);
        // strTime is read as epoch milliseconds and formatted in the device's default time zone;
        // non-numeric text throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(strTime)));
    }

    /**
     * 判断电话号码是否合法
     * 简单判断,不一一列出现有的运营商,只筛选合法的号段
     *
     * @param phoneNum 手机号
     * @return true 为正确的手机号码
     */
    public static boolean isMobileNO(String phoneNum) {
        // Accepts exactly eleven digits starting with 1 and nothing else.
        String regex = "^[1]\\d{10}$";
        return isMatch(regex, phoneNum);
    }

    /**
     * 判断是否符合正则表达式
     *
     * @return 符合表达式返回true
     */
    public static boolean isMatch(String regex, String input) {
        // Pattern.matches requires the whole input to match; input that CheckUtils reports as
        // empty gives false without running the regex.
        return !CheckUtils.isEmpty(input) && Pattern.matches(regex, input);
    }
    /**
     * 处理字符串长度截取问题
     *
     * @param str 传入字符串
     * @param len  截取长度
     */
    public static String getSubString(String str, int len) {
        // Only strings of at least len characters reach subString; shorter ones are returned
        // untouched.
        if (str.length() >= len) {
            return subString(str, len, "...");
        }
        return str;
    }

    /**
     * 处理字符串长度截取问题
     *
     * @param str
     * @param len
     * @param hasDot
     */
    public static String subString(String str, int len, String hasDot) {
        int slen = str.length();
        StringBuffer sb = new StringBuffer();
        int myLen = 0;
        int i = 0;
        // The budget is len * 2 width units: a character that encodes to one byte in the default
        // charset costs 1, any other costs 2. For "abc中文" with len 2 the budget is 4; a, b and c
        // reach 3, 中 reaches 5 and ends the loop, keeping "abc中".
        for (i = 0; i < slen && myLen < len * 2; i++) {
            String s = str.substring(i, i + 1);
            if (s.getBytes().length == 1) {
                myLen++;
            } else {
                myLen = myLen + 2;
            }
            sb.append(s);
        }
        try {
            // The suffix is added when the counted width is below the string's GBK byte length; in
            // the example 5 < 7, giving "abc中...".
            if (myLen < str.getBytes("GBK").length) {
                sb.append(hasDot);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    public static String getMacAddress(Context context) {
        // Twelve zeros are returned when there is no Wi-Fi service, connection info or address, or
        // when any exception is thrown.
        String addrStr = "000000000000";
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo com_mac_wifiInfo = wifiMgr == null ? null : wifiMgr.getConnectionInfo();
            if (null != com_mac_wifiInfo && !TextUtils.isEmpty(com_mac_wifiInfo.getMacAddress())) {
                // Colons are stripped so the result is bare hex digits, the same shape as the
                // fallback.
                addrStr = com_mac_wifiInfo.getMacAddress().replace(":", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addrStr;
    }


    /**
     * @param list
     * @return
     * @Description列表去重
     */
    public static List<QuestionForMarking.DataBean.ListBean> removeDuplicateWithOrder(
            List<QuestionForMarking.DataBean.ListBean> list) {
        QuestionForMarking.DataBean.ListBean bean;
        List<QuestionForMarking.DataBean.ListBean> list_new = new ArrayList<>();
        // Entries are compared by getStudentId(). When a later entry shares the current id, the
        // current one is skipped and scanning carries on from that later entry, so ids A, A, B
        // give the second A and then B.
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).getStudentId().equals(list.get(j).getStudentId())) {
                    j = ++i;
                }
            }
            bean = list.get(i);
            list_new.add(bean);
        }
        return list_new;
    }

    /**
     * 全站需要两位小数
     *
     * @param dValue
     * @return
     */
    public static String doubleToString(double dValue) {
        // Locale.US keeps the decimal separator a dot on any device locale, so indexOf(".") finds
        // it; 3.5 gives "3.50".
        String dValueString = String.format(Locale.US, "%.2f", dValue);
        int n = dValueString.indexOf(".");
        if (n > 0) {
            String subString = dValueString.substring(n + 1);
            if ("0".equals(subString)) {
                dValueString = dValueString + "0";
            } else if (subString.length() == 1) {
                dValueString = dValueString + "0";
            }
        } else {
            dValueString = dValueString + ".00";
        }
        return dValueString;
    }
}
