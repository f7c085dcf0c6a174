/*
 * Turns a millisecond duration into hour, minute and second text, leaving out zero parts.
 */
package com.lorbelor.exam.util;

public class FormatTimeUtils {

  public static String formatTime(Long ms) {
    Integer ss = 1000;
    Integer mi = ss * 60;
    Integer hh = mi * 60;
    Integer dd = hh * 24;

    // Example: 90061000 ms gives day 1, hour 1, minute 1 and second 1, so "1小时1分1秒"; whole days
    // are never printed.
    Long day = ms / dd;
    Long hour = (ms - day * dd) / hh;
    Long minute = (ms - day * dd - hour * hh) / mi;
    Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

    StringBuffer sb = new StringBuffer();
    if (hour > 0) {
      sb.append(hour + "小时");
    }
    if (minute > 0) {
      sb.append(minute + "分");
    }
    if (second > 0) {
      sb.append(second + "秒");
    }
    return sb.toString();
  }
}
