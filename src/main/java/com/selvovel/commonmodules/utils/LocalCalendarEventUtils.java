/*
 * Adds an event with an alert to the device calendar through the CalendarContract provider.
 * addCalendarEvent first finds a calendar through getCalendarId, which uses the first calendar row
 * or creates a local one. It then inserts the event row, and after that a reminder row linked by
 * the new event's id. Every failure becomes a false result instead of an exception.
 */
package com.selvovel.commonmodules.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 网页的“提醒我”：把一条带提醒的日程写进系统日历（没有日历账户时建一个本地日历），
 * 日程的描述是活动地址。调用方先取得日历读写权限。
 */
public class LocalCalendarEventUtils {

    private static final String CALENDAR_NAME = "usedcar";
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long EVENT_LENGTH = 60 * 60 * 1000L;

    /** 写入成功返回 true */
    public static boolean addCalendarEvent(Context context, String title, long startMillis, String url) {
        try {
            long calendarId = getCalendarId(context);
            // getCalendarId returns -1 only when it could neither find a calendar nor create one.
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, url);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            // The event always lasts one hour. A start of 1,000,000 ms gives an end of 4,600,000
            // ms.
            event.put(CalendarContract.Events.DTEND, startMillis + EVENT_LENGTH);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider needs a time zone for events that are not all-day, so the device's
            // default zone is recorded.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The provider returns the new event's URI, and its last path segment is the numeric
            // row id that the reminder must point to.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Zero minutes puts the alert at the event's start time.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            // The result is true once the event row exists, whether or not the reminder insert
            // returned a row.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 第一个日历账户；没有时建本地日历 */
    private static long getCalendarId(Context context) {
        // With no selection or sort order, the rows come back in the provider's order, and the
        // first row's id is used whatever account it belongs to.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // The cursor is closed in every case, including the early return from inside the
                // try.
                cursor.close();
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider only accepts new calendars from a sync adapter. That is why the URI marks
        // the caller as one and names the local account the calendar belongs to.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, calendar);
        // The new calendar's id is parsed from the returned URI. A null URI gives -1, which
        // addCalendarEvent treats as failure.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
