package com.torterio.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateUtil {
    /**
     * Returns curDate moved back by day days as yyyy-MM-dd, and a negative day moves it forward;
     * "" when curDate is not a yyyy-MM-dd date.
     * The 24L keeps the product long, so day 30 gives 2,592,000,000 ms without int overflow.
     */
    public static String getDateStr(String curDate, int day) {
        //创建SimpleDateFormat对象实例并定义好转换格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
            parse = sdf.parse(curDate);// 将字符串转换为date类型
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long time = parse.getTime() - day * 24L * 60L * 60L * 1000L;//减去day天
        Date dt = new Date(time);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf2.format(dt);// date类型转换为String
    }

    /**
     * @param day     天数
     * @param pattern 时间格式,如yyyy-MM-dd HH:mm:ss
     * @description:获取当前未来天数的日期
     */
    public static String getFutureTargetDate(int day, String pattern) {
        // Adds whole 24-hour blocks to the current time; formatting uses the default time zone and
        // locale.
        long time = new Date().getTime() + day * 24L * 60L * 60L * 1000L;//加上day天
        Date dt = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(dt);// date类型转换为String
    }

}
