/*
 * Converts between the server's timestamp text, the app's dd/MM/yyyy display text and the device
 * clock. Most converters try the patterns from getListFormat in order and return the output of the
 * first one that parses. They return "" when no pattern fits, so callers must treat "" as failure.
 * Each method sets its own zones: some read UTC and print in the device zone, some use the device
 * zone on both sides, and some go the other way. Every SimpleDateFormat is created inside the call
 * that uses it.
 */
package vn.cysara.qoffice.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import vn.cysara.qoffice.common.AccountManager;

public class DateTimeUtil {
    /**
     * Not final, so assigning it changes every method here that reads it. The quoted 'Z' is a
     * literal letter, not an offset: the zone always comes from setTimeZone, never from the text.
     */
    public static String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String FORMAT_TIME_CREATE_WORK_SCHEDULE = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Parallel to dayOfWeeksVN: index i in both arrays names the same weekday, so both must keep
     * the same order and length.
     */
    private static final String[] dayOfWeeksENG = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static final String[] dayOfWeeksVN = {"Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy", "Chủ nhật"};
    public static final String FORMAT_TIME_DEFAULT = "dd/MM/yyyy";

    /**
     * Builds a new list on each call, so a caller's edits never reach other callers. Order picks
     * the winner: text ending in Z matches the first pattern, while "...T10:20:30" fails the first
     * (no Z) and the second (no '.') and matches the third. parse may stop before the end of the
     * text, so trailing text after a match is ignored.
     */
    public static List<String> getListFormat() {
        List<String> listFormat = new ArrayList<>();
        listFormat.add("yyyy-MM-dd'T'HH:mm:ss'Z'");
        listFormat.add("yyyy-MM-dd'T'HH:mm.ss'Z'");
        listFormat.add("yyyy-MM-dd'T'HH:mm:ss");
        listFormat.add("yyyy-MM-dd' 'HH:mm:ss");
        listFormat.add("HH:mm dd/MM/yyyy");
        return listFormat;
    }

    /**
     * Reads the input as UTC and prints it in the device zone, so on a UTC+7 device text ending in
     * T08:00:00Z prints as 15:00.
     */
    public static String convertDateHourString(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            originalDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("HH:mm dd/MM/yyyy");
            modifiedDateFormat.setTimeZone(TimeZone.getDefault());
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {

            }
        }
        return "";
    }

    public static String convertDateHourString(String date, String formatTo) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            originalDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat(formatTo);
            modifiedDateFormat.setTimeZone(TimeZone.getDefault());
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {

            }
        }
        return "";
    }

    /**
     * The time is dropped after the zone shift, so the printed day can differ from the written
     * one: on a UTC+7 device, T20:00:00Z falls on the next day.
     */
    public static String convertDateHourStringHasNotHours(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            originalDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            modifiedDateFormat.setTimeZone(TimeZone.getDefault());
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {

            }
        }
        return "";
    }

    /**
     * TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
     */
    public static String convertDateHourStringHasNotHours(String date, String timeZone) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            originalDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            originalDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {

            }
        }
        return "";
    }

    /**
     * Neither formatter gets a zone, so both use the device zone and the clock fields are copied
     * unchanged. The output pattern ends with a space, which stays in the returned text.
     */
    public static String convertDateHourStringWithoutUTC(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));

            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("HH:mm dd/MM/yyyy ");
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {

            }
        }
        return "";
    }

    /**
     * Shifts the UTC input into the device zone but prints it with DATE_FORMAT, whose literal Z
     * stays: on a UTC+7 device, T08:00:00Z becomes T15:00:00Z.
     */
    public static String convertDateHourStringFormatUTC(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            originalDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat(DATE_FORMAT);
            modifiedDateFormat.setTimeZone(TimeZone.getDefault());
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    public static String convertDateHourStringFormatUTC(String date, String formatTo) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            originalDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat(formatTo);
            modifiedDateFormat.setTimeZone(TimeZone.getDefault());
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    /**
     * Null or empty input returns "" before any parsing. Both sides use the device zone, so the
     * day is copied with no shift.
     */
    public static String convertDateString(String date) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    /**
     * Device zone on both sides, so the hour is read as written, with no conversion from UTC.
     */
    public static String getHour(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("HH");
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    public static String getMinute(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("mm");
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    /**
     * Each getCurrent* helper and getToDate prints one field of the local clock, zero-padded to
     * the pattern width, e.g. "07" for July.
     */
    public static String getCurrentHour() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return sdf.format(c.getTime());
    }

    public static String getCurrentMinute() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        return sdf.format(c.getTime());
    }

    public static String getToDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(c.getTime());
    }

    public static String getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(c.getTime());
    }

    public static String getCurrentYear() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(c.getTime());
    }

    public static String getsYear(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("yyyy");
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    public static String getsMonth(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("MM");
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }


    /**
     * Unlike getsYear and getsMonth, both sides use UTC. Since they agree, the day is still the
     * written one: T23:30:00Z yields the written day, not the next day a UTC+7 device would show.
     */
    public static String getsDate(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            originalDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("dd");
            modifiedDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    /**
     * Parses only with the first pattern, in the device zone, so a trailing Z does not make the
     * value UTC. Text in any other pattern leaves the result at 0.
     */
    public static Long convertDateToTimeStamp(String date) {
        Long timeStamp = 0L;
        if (getListFormat().size() > 0) {
            DateFormat formatter = new SimpleDateFormat(getListFormat().get(0));
            Date dateFormat;
            try {
                dateFormat = formatter.parse(date);
                timeStamp = dateFormat.getTime();
            } catch (ParseException e) {
            }
        }
        return timeStamp;
    }

    /**
     * Same body as convertDateToTimeStamp.
     */
    public static Long convertDateDisplayToTimeStamp(String date) {
        Long timeStamp = 0L;
        if (getListFormat().size() > 0) {
            DateFormat formatter = new SimpleDateFormat(getListFormat().get(0));
            Date dateFormat;
            try {
                dateFormat = formatter.parse(date);
                timeStamp = dateFormat.getTime();
            } catch (ParseException e) {
            }
        }
        return timeStamp;
    }

    /**
     * Prints the local clock in DATE_FORMAT, so the trailing Z is a literal and the fields are
     * local, not UTC.
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(c.getTime());
    }

    /**
     * Appends a fixed end-of-day time to the local date; getCurrentFromDate appends the start of
     * day. Neither time is shifted by zone.
     */
    public static String getCurrentToDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime()) + "T23:59:59Z";
    }

    public static String getCurrentFromDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime()) + "T00:00:00Z";
    }


    public static long getCurrentTimeStamp() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static String getCurrentDay() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(c.getTime());
    }

    /**
     * Calendar.add clamps the day when the previous month is shorter: from the 31st, a 30-day
     * month gives the 30th. The time of day is kept.
     */
    public static String getOneMonthAgo() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        Date date = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        return sdf.format(date);
    }

    /**
     * Reads in the device zone and prints in UTC with the same pattern: on a UTC+7 device,
     * T15:00:00Z becomes T08:00:00Z. Null and text that does not match both return "".
     */
    public static String convertLocalToUTC(String strDate) {
        if (strDate == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateTimeUtil.DATE_FORMAT);
        SimpleDateFormat gmtFormat = new SimpleDateFormat(DateTimeUtil.DATE_FORMAT);
        gmtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date toDate = simpleDateFormat.parse(strDate);
            return gmtFormat.format(toDate);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String convertLocalToUTC(String strDate, String dateFormat) {
        if (strDate == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        SimpleDateFormat gmtFormat = new SimpleDateFormat(dateFormat);
        gmtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date toDate = simpleDateFormat.parse(strDate);
            return gmtFormat.format(toDate);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * setFirstDayOfWeek must come before set(DAY_OF_WEEK). With Monday first, a Sunday input moves
     * back six days; with Sunday first it would move forward one day. Local Monday midnight is
     * then printed in UTC, which on a UTC+7 device reads as Sunday 17:00:00Z.
     */
    public static String getFirstDayOfWeek(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        Calendar cal = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(strDate);
            cal.setTime(date);
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Moves to the Sunday that ends the Monday-first week, so a Monday input moves forward six
     * days. The date prints in the device zone, and the appended time is a constant that no zone
     * changes.
     */
    public static String getLastDayOfWeek(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(strDate);
            cal.setTime(date);
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            return dateFormat.format(cal.getTime()) + "T16:59:59Z";
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Weeks start on Monday, but the minimum days of week 1 still come from the device locale.
     */
    public static String getWeekOfYear(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(strDate);
            calendar.setTime(date);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            return String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Calendar.add rolls over month and year ends; getDateOfNextWeek adds seven days the same way.
     */
    public static String getDateOfPreviousWeek(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat convertDate = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(strDate);
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, -7);
            return convertDate.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getDateOfNextWeek(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat convertDate = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(strDate);
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, 7);
            return convertDate.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Round-trips the current time through DATE_FORMAT text, which drops milliseconds, then adds
     * five days.
     */
    public static String getNext5Days() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        SimpleDateFormat convertDate = new SimpleDateFormat(DATE_FORMAT);
        Calendar cal = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(DateTimeUtil.getCurrentDate());
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, 5);
            return convertDate.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Input is read as UTC, and the weekday and date print in the device zone. "EEEE" uses the
     * device locale, so only an English name is replaced from dayOfWeeksENG. endHour must not be
     * null, and an empty one drops " - endHour". With "08:00" and "10:00", a Monday gives "Thứ hai
     * 08:00 - 10:00" followed by the date.
     */
    public static String convertDateHourStringSchedule(String date, String startHour, String endHour) {
        SimpleDateFormat originalDateFormat = new SimpleDateFormat(DATE_FORMAT);
        originalDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat modifiedDateFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat hourDateFormat = new SimpleDateFormat(" dd/MM/yyyy");
        try {
            String strDayOfWeek = modifiedDateFormat.format(originalDateFormat.parse(date));
            // translate the English day name to Vietnamese
            for (int i = 0; i < dayOfWeeksENG.length; i++) {
                if (strDayOfWeek.equals(dayOfWeeksENG[i])) {
                    strDayOfWeek = dayOfWeeksVN[i];
                    break;
                }
            }
            String strDate = hourDateFormat.format(originalDateFormat.parse(date));
            if (!endHour.equals("")) {
                return strDayOfWeek + " " + startHour + " - " + endHour + strDate;
            }
            return strDayOfWeek + " " + startHour + strDate;
        } catch (ParseException e) {

        }
        return "";
    }

    /**
     * Splits the text without parsing it: strDate keeps digits, spaces and slashes, and
     * strDayOfWeek drops digits and slashes. Both keep spaces, so a day name followed by a date
     * leaves spaces at both joins. Empty or null hours are skipped.
     */
    public static String convertDataHourStringSchedulePhongBan(String date, String startHour, String endHour) {
        String strDate = date.replaceAll("[^\\d /]", "");
        String strDayOfWeek = date.replaceAll("[\\d]", "").replaceAll("/", "");
        StringBuilder result = new StringBuilder();
        result.append(strDayOfWeek).append(",");
        if (!TextUtils.isEmpty(startHour)) {
            result.append(" ").append(startHour);
        }
        if (!TextUtils.isEmpty(endHour)) {
            result.append(" - ").append(endHour);
        }
        return result.append(" ").append(strDate).toString();
    }

    /**
     * Strips spaces, then everything but digits and slashes, and parses dd/MM/yyyy as local
     * midnight. If parsing fails, the calendar keeps the current moment, so the result is the
     * present time rather than "". The Z printed is a literal.
     */
    public static String convertDateSameWeb(String date) {
        date = date.replaceAll(" ", "");
        date = date.replaceAll("[^\\d /]", "");

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        try {
            Date nowDateScheduler = formatter.parse(date);
            calendar.setTime(nowDateScheduler);
            calendar.get(Calendar.YEAR);
        } catch (ParseException e) {
            // do nothing
        }
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        return newFormat.format(calendar.getTimeInMillis());
    }

    /**
     * Reads any listed pattern in the device zone and prints UTC in DATE_FORMAT. convertLocalToUTC
     * accepts DATE_FORMAT alone.
     */
    public static String convertTimeLocalToUTC(String date) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat(DATE_FORMAT);
            originalDateFormat.setTimeZone(TimeZone.getDefault());
            modifiedDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    public static String convertTimeLocalToUTC(String date, String dateFormat) {
        for (int i = 0; i < getListFormat().size(); i++) {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(getListFormat().get(i));
            SimpleDateFormat modifiedDateFormat = new SimpleDateFormat(dateFormat);
            originalDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            modifiedDateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getDisplayName()));
            try {
                Date d = originalDateFormat.parse(date);
                return modifiedDateFormat.format(d);
            } catch (ParseException e) {
            }
        }
        return "";
    }

    /**
     * month is Calendar's zero-based value (0 is January), and the time fields are zeroed to local
     * midnight. The calendar is lenient, so day 32 rolls into the next month.
     */
    public static Calendar calendarFor(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Adds month to now and keeps the time of day, so -3 gives three months earlier.
     */
    public static Calendar calendarMinusFor(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, month);
        return calendar;
    }

    public static String convertCurrentTimeToString() {
        SimpleDateFormat formatter = new SimpleDateFormat(DateTimeUtil.DATE_FORMAT, Locale.getDefault());
        return formatter.format(System.currentTimeMillis());
    }

    /**
     * getCurrentUser must return a user. Month and day both read the stored text as written, and
     * they are compared with the local date.
     */
    public static boolean compareBirthday(Context context){
        String monthBirthday = DateTimeUtil.getsMonth(AccountManager.getCurrentUser(context).getNgay_sinh());
        String dateBirthday = DateTimeUtil.getsDate(AccountManager.getCurrentUser(context).getNgay_sinh());
        String currentDay = DateTimeUtil.getToDate();
        String currentMonth = DateTimeUtil.getCurrentMonth();
        return monthBirthday.equals(currentMonth) && dateBirthday.equals(currentDay);
    }

}
