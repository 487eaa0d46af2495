/*
 * Static helpers for reminder weekday arithmetic, numbering weekdays Monday 1 to Sunday 7 with 0
 * for no repeat, plus millisecond conversion and the current time. The two public maps are shared
 * static state filled by initWeekNameMap and initWeekNumberMap; weekdayToNumber and
 * todayWeekNumber call those fillers themselves, while any other reader of the maps has to call
 * them first.
 */
package com.zalnelix.phone.android.plugin.reservation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Contants {
	/**
	 * Maps Calendar.DAY_OF_WEEK as a string, "1" for Sunday through "7" for Saturday, to this
	 * class's numbering.
	 */
	public static Map weekNumberMap = new HashMap();
	public static Map weekNameMap = new HashMap();
	/**
	 * 两个星期几之间相差的天数
	 * @param start 起始星期
	 * @param end 终点星期
	 */
	public static int daysBetween(int start,int end){
		int days = 0;
		// Days forward from weekday start to end, wrapping past Sunday: start 2 and end 5 give 3,
		// start 5 and end 2 give 7 - 3 = 4, and equal days give 0, not 7.
		if(end > start){
			days = end - start;
		}else if(end == start){
			days = 0;
		}else{
			days = 7 - (start - end); 
		}
		return days;
	}
	/**
	 * 把星期几，名字转化成数字
	 * @param name 例如周一
	 */

	public static int weekdayToNumber(String name){
		// The map is refilled on every call, which changes nothing because put replaces identical
		// entries; null gives 0, the same value as "无重复", and any other name must be a key of the
		// map.
		initWeekNameMap();
		int map_value = 0;
		if(name != null){
			map_value = (Integer) weekNameMap.get(name);
		}
		return map_value;
	}
	/**
	 * 找出不早于today的第一个星期几，没有则取数组第一个
	 * @param num 数字表示的星期数组
	 * @param today
	 * @return 数字表示星期的下一天
	 */
	public static int nextWeekday(int [] num,int today){
		int next = 0;
		for(int i = 0;i < num.length;i++){
			// Scans in array order, so with num {2, 5}, today 3 gives 5, while today 6 finds
			// nothing and falls back to 2.
			if(num[i] >= today){
				next = num[i];
				break;
			}
		}
		// A zero also results when the matching element is itself 0; num must hold at least one
		// element, or num[0] throws.
		if(next == 0){
			next = num[0]; 
		}
		return next;
		
	}
	 
	/**
	 * 把天数转化成毫秒
	 * @param days
	 */
	public static long daysToMillis(int days){
		// For example, 1 day gives 86400000 and 3 days give 259200000.
		return days * 24 * 60 * 60 * 1000;
	}
    /**
     * 初始化星期几所对应的数字
     */
	public static void initWeekNameMap(){
		weekNameMap.put("周一", 1);
		weekNameMap.put("周二", 2);
		weekNameMap.put("周三", 3);
		weekNameMap.put("周四", 4);
		weekNameMap.put("周五", 5);
		weekNameMap.put("周六", 6);
		weekNameMap.put("周日", 7);
		weekNameMap.put("无重复", 0);
	}
	/**
	 * 判断是否未过期
	 * @param time
	 */
	public static boolean isNotPast(long time){		
		// A time equal to now counts as not past.
		if(time >= currentMillis()){
			return true;
		}
		return false;
	}

	/**
	 * 把一个星期几的数组，转化成数字表示的数组
	 * @param weeks
	 */
	public static int[] toWeekNumbers(String[] weeks){
		int[] wds = new int[weeks.length];
		for(int i = 0;i < weeks.length;i++){
			wds[i] = parseWeekday(weeks[i]);
		}
		return wds;
	}
	/**
	 * 把字符串转化成星期几
	 */
	public static int parseWeekday(String name){
		// Same numbering as weekNameMap, but any unknown name gives 0 instead of a map lookup;
		// name must not be null.
		if(name.equals("周一")){
			return 1;
		}else if(name.equals("周二")){
			return 2;
		}else if(name.equals("周三")){
			return 3;
		}else if(name.equals("周四")){
			return 4;
		}else if(name.equals("周五")){
			return 5;
		}else if(name.equals("周六")){
			return 6;
		}else if(name.equals("周日")){
			return 7;
		}else{
			return 0;
		}
	}
	/**
	 * 找出晚于weekday的第一个星期几，没有则取数组第一个
	 * @param num
	 * @param weekday
	 */
	public static int nextWeekdayAfter(int[] num, int weekday){
		int pw = 0;
		for(int i = 0;i < num.length;i++){
			// Strictly later than weekday, unlike nextWeekday: with num {1, 3, 5}, weekday 3 gives
			// 5 and weekday 5 wraps to 1.
			if(num[i] > weekday){
				pw = num[i];
				break;
			}
		}
		if(pw == 0){
			pw = num[0]; 
		}
		return pw;
		
	}
	/**
	 * 获取当前日期和时间，返回两个字符串，0 为日期  1为时间
	 */
	public static String [] currentDateTimeParts(){
		Date now = new Date();     
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		String dateString = formatter.format(now);
		String [] datetime = new String[2];
		// With the "yyyy-MM-dd HH:mm:ss" pattern, the first ten characters are the date and
		// everything after the space at index 10 is the time with seconds.
		datetime[0] = dateString.substring(0,10);
		datetime[1] = dateString.substring(11,dateString.length());
		
		return datetime;
	}
	/**
	 * 获取当前的毫秒数
	 */
	public static long currentMillis(){
		return System.currentTimeMillis();
	}
	/**
	 * 初始化Calendar中的星期值所对应的数字（周一为1，周日为7）
	 */
     public static void initWeekNumberMap(){
        // Calendar counts Sunday as 1, so "1" maps to 7 and Monday's "2" maps to 1.
        weekNumberMap.put("1", 7);
        weekNumberMap.put("2",1);
         weekNumberMap.put("3",2);
         weekNumberMap.put("4",3);
         weekNumberMap.put("5",4);
         weekNumberMap.put("6",5);
         weekNumberMap.put("7",6);
     }
	/**
	 * 当前日期是星期几
	 */
	public static int todayWeekNumber(){
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
		// On a Wednesday, for example, DAY_OF_WEEK is 4, which the map turns into 3.
		String week =String.valueOf(today.get(Calendar.DAY_OF_WEEK));
        int map_value = 0;
        initWeekNumberMap();
        if (week != null) {
            map_value = (Integer) weekNumberMap.get(week);
        }
        return map_value;

	}
}
