/*
 * Static helpers for forms and display, with no shared state: an email regex check, text labels
 * for HTTP error codes and for numeric report and service statuses, timestamps written relative to
 * today, and reading or flagging TextInputEditText fields.
 */
package com.drareza.dirnarkoba.utils;

import android.support.design.widget.TextInputEditText;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtils {
    public static boolean isEmail(String email) {
        Pattern p = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Any code of 500 or more gives the server message, and 400, 401 and 403 have their own texts.
     * Every other code, such as 404, 200 or a negative value, falls to the "not found" default.
     */
    public static String getErrString(int code) {
        String errorMessage;
        if (code >= 500) {
            errorMessage = "Terjadi kesalahan pada server";
        } else {
            switch(code){
                case 400:
                    errorMessage = "Ada beberapa data yang kosong";
                    break;

                case 401:
                    errorMessage = "Maaf anda belum melakukan login";
                    break;

                case 403:
                    errorMessage = "Terlarang";
                    break;

                default:
                    errorMessage = "Tidak Ditemukan";
                    break;
            }
        }

        return errorMessage;
    }

    /**
     * time is in epoch milliseconds. A time today gives "Hari ini 09:05", one from yesterday
     * "Kemarin 09:05", and anything else the day, full month name, year and 24-hour time.
     */
    public static String dateFormatStr(long time){
        String timeFormat = "HH:mm";
        String dateFormat = "dd MMMM yyyy " + timeFormat;

        if (DateUtils.isToday(time))
            return "Hari ini " + DateFormat.format(timeFormat, time);
        else
            if (isYesterday(time))
                return "Kemarin " + DateFormat.format(timeFormat, time);
            else
                return (String) DateFormat.format(dateFormat, time);
    }

    /**
     * Moves the current time back one day and compares year, month and day of month. Calendar.add
     * carries across month and year, so on the 1st of January it yields the 31st of December of
     * the year before.
     */
    private static boolean isYesterday(long date) {
        Calendar now = Calendar.getInstance();
        Calendar cdate = Calendar.getInstance();
        cdate.setTimeInMillis(date);
        now.add(Calendar.DATE,-1);
        return now.get(Calendar.YEAR) == cdate.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == cdate.get(Calendar.MONTH)
                && now.get(Calendar.DATE) == cdate.get(Calendar.DATE);
    }

    public static String laporanStatus(int status) {
        switch (status) {
            case 1: return "Open";
            case 2: return "Investigation";
            case 3: return "Finished";
            case 4: return "Closed";
            default: return "?";
        }
    }

    public static String layananStatus(int status) {
        switch (status) {
            case 1: return "Open";
            case 2: return "Closed";
            default: return "?";
        }
    }

    /**
     * Puts value on the field as its error and moves focus there, so the user is shown which input
     * to fix.
     */
    public static void setEmptyEt(TextInputEditText et, String value) {
        et.setError(value);
        et.requestFocus();
    }

    public static String getStrEt(TextInputEditText et) {
        // The text is trimmed, and a lone "0" is turned into an empty string, so a field holding
        // just zero is treated the same as an unfilled one.
        String getVal = et.getText().toString().trim();
        if (getVal.equals("0"))
            getVal = "";

        return getVal;
    }
}
