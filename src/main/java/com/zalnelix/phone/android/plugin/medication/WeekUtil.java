/*
 * Weekday arithmetic for alarm scheduling on a Monday=1 to Sunday=7 scale. todayCycleIndex
 * converts Calendar's Sunday-first numbering to this scale, and parseWeekdays turns Chinese day
 * names into it. findNextDay picks the next listed day, daysUntil counts the days to it, and
 * daysToMillis turns that count into an offset. The two static maps are rewritten by their init
 * methods on every lookup call, not once.
 */
package com.zalnelix.phone.android.plugin.medication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 星期工具类
 */
public class WeekUtil {
	public static Map weekdayMap = new HashMap();
	public static Map cycleMap = new HashMap();

	/**
	 * Returns 0 to 6 when both days are in 1 to 7. For example, today 6 and alarm 2 gives 7 - (6 -
	 * 2) = 3.
	 */
	public static int daysUntil(int todayWeekDay, int alarmDay) {

		if (alarmDay > todayWeekDay)
			return alarmDay - todayWeekDay;
		if (alarmDay == todayWeekDay)
			return 0;
		else
			return 7 - (todayWeekDay - alarmDay);
	}

	public static int weekdayIndex(String dayOfWeek) {
		initWeekdayMap();
		if (dayOfWeek != null) {
			// A name missing from the map returns null, and unboxing that null throws
			// NullPointerException.
			return ((Integer) weekdayMap.get(dayOfWeek)).intValue();
		}
		return 0;
	}

	/**
	 * Returns the first listed day that is not before today, wrapping to the first entry when
	 * there is none. This is the nearest day only if the array is in ascending order. For example,
	 * {1,3,5} with today 6 gives 1. An empty array throws ArrayIndexOutOfBoundsException.
	 */
	public static int findNextDay(int[] recurWeekdays, int todayDayOfWeek) {
		int result = 0;
		for (int i = 0; i < recurWeekdays.length; i++) {
			if (recurWeekdays[i] < todayDayOfWeek) {

			} else {
				result = recurWeekdays[i];
				break;
			}
		}
		return result == 0 ? recurWeekdays[0] : result;

	}
	
	
	public static long daysToMillis(int day){
		// The product is computed in int before it is widened to long, so it fits only for day up
		// to 24; a day of 7 gives 604800000.
		return (day*24*60*60*1000);
	}

	@SuppressWarnings("unchecked")
	public static void initWeekdayMap() {
		weekdayMap.put("周一", 1);
		weekdayMap.put("周二", 2);
		weekdayMap.put("周三", 3);
		weekdayMap.put("周四", 4);
		weekdayMap.put("周五", 5);
		weekdayMap.put("周六", 6);
		weekdayMap.put("周日", 7);
		weekdayMap.put("无重复", 0);
	}
	public static boolean isNotPast(long timeMills){
		// Returns true also when the time equals the current instant.
		return timeMills>=nowMillis();
	}

	public static int[] parseWeekdays(String[] dayOfWeeks) {
		int[] days = new int[dayOfWeeks.length];
		for (int i = 0; i < dayOfWeeks.length; i++) {
			// A name that is not recognised becomes 0, which findNextDay skips as lying before any
			// day in 1 to 7.
			days[i] = weekdayToInt(dayOfWeeks[i]);
		}
		return days;
	}

	public static int weekdayToInt(String weekday) {
		int result = 0;
		if (weekday.equals("周一")) {
			result = 1;
		} else if (weekday.equals("周二")) {
			result = 2;
		} else if (weekday.equals("周三")) {
			result = 3;
		} else if (weekday.equals("周四")) {
			result = 4;
		} else if (weekday.equals("周五")) {
			result = 5;
		} else if (weekday.equals("周六")) {
			result = 6;
		} else if (weekday.equals("周日")) {
			result = 7;
		}
		return result;
	}

	/**
	 * Like findNextDay, but strictly after afterDay, so a listed afterDay is skipped. For example,
	 * {1,3,5} after 3 gives 5, and after 5 it wraps to 1.
	 */
	public static int findNextDayAfter(int[] recurWeekdays, int afterDay) {
		int result = 0;
		for (int i = 0; i < recurWeekdays.length; i++) {
			if (recurWeekdays[i] <= afterDay) {

			} else {
				result = recurWeekdays[i];
				break;
			}
		}
		return result == 0 ? recurWeekdays[0] : result;
	}

	
	public static String[] currentDateAndTime(){
		Date date = new Date();
		SimpleDateFormat sdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String full = sdfm.format(date);
		// The formatted text splits at the space: characters 0 to 9 are the date, and everything
		// from index 11 on is the time.
		String[] dateAndTime = {full.substring(0,10),full.substring(11,full.length())};
		return dateAndTime;
	}
	
	public static long nowMillis(){
		
		return System.currentTimeMillis();
	}
	
	/**
	 * Keys are Calendar.DAY_OF_WEEK values as strings, where Sunday is 1; they are remapped so
	 * that Monday becomes 1 and Sunday 7.
	 */
	public static void initCycleMap() {
		cycleMap.put("1", 7);
		cycleMap.put("2", 1);
		cycleMap.put("3", 2);
		cycleMap.put("4", 3);
		cycleMap.put("5", 4);
		cycleMap.put("6", 5);
		cycleMap.put("7", 6);
	}

	public static int todayCycleIndex() {
		Calendar cal = Calendar.getInstance();
		Date currDate = new Date(System.currentTimeMillis());
		cal.setTime(currDate);
		String dayOfWeek = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
		initCycleMap();
		// String.valueOf of an int never returns null, so this check always passes and the
		// fallback 0 is not reached.
		if (dayOfWeek != null) {
			return ((Integer) cycleMap.get(dayOfWeek)).intValue();
		}
		return 0;
	}
}
