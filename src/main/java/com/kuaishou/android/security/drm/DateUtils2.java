/*
 * Formats, parses, compares and does arithmetic on date-time strings in the "yyyy-MM-dd HH:mm:ss"
 * pattern, in the default time zone. Most helpers go through parseDate to turn text into a Date,
 * then through parseCalendar or formatDateTime, so the strings they accept and return share that
 * one pattern. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * threads. The number formatters pad values through CommonHelper, and DateString lets an array of
 * these strings be sorted by time rather than by text.
 */
package com.kuaishou.android.security.drm;

import app.helper.CommonHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils2 {
    
	static public String nowString() {
		return formatDateTime(new Date());
	}

	static public String today() {
		// The first 10 characters of the fixed pattern are "yyyy-MM-dd"; this and the substrings
		// below assume a four-digit year.
		return nowString().substring(0,10);
	}

	static public String currentMonth() {
		return nowString().substring(0,7);
	}

	static public String currentTime() {
		// Characters 11 to 19 are "HH:mm:ss", skipping the space at index 10.
		return nowString().substring(11,19);
	}

	static public String currentHourMinute() {
		return nowString().substring(11,16);
	}

	static public String chineseDate(String dateTime) {
		Calendar c = parseCalendar(dateTime);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		int weekDay = c.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so weekDay-1 indexes this Sunday-first array.
		String weekDayStr = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六"}[weekDay-1];
		// Calendar.MONTH is zero-based, hence month+1.
		return year
				+"年"+(month+1)
				+"月"+day+"日  "+weekDayStr;
	}

    static public String chineseDateTime(String dateTime) {
     	// Splits the text instead of parsing it: input with no space, fewer than three date parts
     	// or fewer than two time parts throws ArrayIndexOutOfBoundsException, and non-numeric date
     	// parts throw NumberFormatException. Converting to int drops leading zeros from the date,
     	// but the hour and minute keep them as written.
     	String  day  =  dateTime.split(" ")[0];
     	String  time  =  dateTime.split(" ")[1];
     	String  dd  [] =  day.split("-");
     	String  tt  [] =  time.split(":");
     	int mYear = Integer.parseInt(dd[0]);
     	int mMonth = Integer.parseInt(dd[1]);
     	int mDay = Integer.parseInt(dd[2]);
     	return mYear+"年"+mMonth+"月"+mDay+"日  "+tt[0]+":"+tt[1];
    }

    static public String chineseMonthDay(String dateTime) {
		Calendar c = parseCalendar(dateTime);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		int weekDay = c.get(Calendar.DAY_OF_WEEK);
		String weekDayStr = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六"}[weekDay-1];
		return  (month+1) + "月"+day+"日  "+weekDayStr;
    }

    
	/**
	 * unit is a Calendar field constant such as Calendar.DAY_OF_MONTH; a negative offset moves
	 * backwards.
	 */
	static public String nowPlus(int unit, int offset) {
		Date d = new Date();
		Calendar c = new GregorianCalendar();
		c.setTime(d);
		c.add(unit, offset);
		return formatCalendar(c);
	}


    static public String addDays(String dateTime, double days) {
    	SimpleDateFormat  format=new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
    	Date date;
		try {
			date = format.parse(dateTime);
    		GregorianCalendar gc=new  GregorianCalendar();      
    		gc.setTime(date); 
    		// Field 13 is Calendar.SECOND, so days become whole seconds with fractions truncated:
    		// 1.5 days gives 129600 seconds. Beyond about 24855 days the int cast overflows.
    		gc.add(13, (int)(days*24*60*60));
    		return format.format(gc.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}   
		// On a parse failure the stack trace is printed and an empty string is returned instead of
		// an exception.
		return "";
    }

    
	static public long diffMillis(String dateBA,String dateBB) {
		// Positive when dateBA is later than dateBB.
		return toMillis(dateBA) - toMillis(dateBB);
	}

    
    static public long toMillis(String dateTime) {
    	return parseCalendar(dateTime).getTimeInMillis();
    }

    
	static public String formatMillis(long millis) {
		return formatDateTime(new Date(millis));
	}

	static public int dayOfMonth(String dateTime) {
		return parseCalendar(dateTime).get(Calendar.DAY_OF_MONTH);
	}

	
	static public String[] sortDates(String[] dates) {
		int n = dates.length;
		DateString[] arr = new DateString[n];
		// DateString is an inner, non-static class, so an enclosing instance is needed to
		// construct it.
		DateUtils2 dataUtil2  = new DateUtils2();
		int index = 0;
		for (String str:dates) {
			arr[index++] = dataUtil2.new DateString(str);
		}
		
		// Arrays.sort on objects is stable, so strings with equal times keep their input order;
		// the ordering comes from DateString.compareTo.
		Arrays.sort(arr);
		
		String ret[] = new String[n];
		
		index = 0;
		for (int i=0;i<n;i++) {
			ret[index++] = arr[i].toString();
		}
		return ret;
	}
	

	static public String formatYmd(int year, int month, int day) {
		// month is zero-based like Calendar.MONTH: 9 to 11 print directly as 10 to 12, and smaller
		// values go through CommonHelper with a "0" prefix builder and an increment of 1.
		String m = month >= 9 ? ((month+1)+"") : CommonHelper.appendSum(month, 1, CommonHelper.newBuilder("0"));
		String d = day >= 10 ? CommonHelper.joinIntAndString(day, "") : CommonHelper.joinStringAndInt("0", day);
		return year+"-"+m+"-"+d;
	}
	
	static public String formatHms(int hour, int minute, int second) {
		String h = hour >= 10 ? CommonHelper.joinIntAndString(hour, "") : CommonHelper.joinStringAndInt("0", hour);
		String m = minute >= 10 ? CommonHelper.joinIntAndString(minute, "") : CommonHelper.joinStringAndInt("0", minute);
		String s = second >= 10 ? CommonHelper.joinIntAndString(second, "") : CommonHelper.joinStringAndInt("0", second);
		return CommonHelper.concat5(h, ":", m, ":", s);
	}

	static public String formatHourMinute(int hour, int minute) {
		String h = hour >= 10 ? CommonHelper.joinIntAndString(hour, "") : CommonHelper.joinStringAndInt("0", hour);
		String m = minute >= 10 ? CommonHelper.joinIntAndString(minute, "") : CommonHelper.joinStringAndInt("0", minute);
		return CommonHelper.concat3(h, ":", m);
	}

	/**
	 * Only the seconds within a minute are kept: 125 leaves 5, which takes the zero-prefixed
	 * branch.
	 */
	static public String formatSecond(int second) {
		int s = second % 60;
		return s < 10 ? CommonHelper.joinStringAndInt("0", s) : CommonHelper.joinIntAndString(s, "");
	}

	static public String yearMonth(int year, int month) {
		String m = month >= 9 ? ((month+1)+"") : CommonHelper.appendSum(month, 1, CommonHelper.newBuilder("0"));
		return year + "-" + m;
	}

    static public String formatCalendar(Calendar c) {
    	// Accepts only GregorianCalendar instances; any other Calendar subclass causes a
    	// ClassCastException.
    	return formatDateTime(((GregorianCalendar) c).getTime());
    }

    static public String formatDateTime(Date d) {
    	SimpleDateFormat    sdf   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
    	return sdf.format(d);
    }


    /**
     * Rounds the mean to two decimals by formatting it with "0.00" and parsing the text back: {1,
     * 2, 2} averages 1.666… and returns 1.67.
     */
    static public double averageRounded(double[] nums) {
    	double sum = 0;
    	for (int i=0;i<nums.length;i++) {
    		sum += nums[i];
    	}
    	DecimalFormat df = new DecimalFormat("0.00");
    	return Double.parseDouble(df.format(sum/nums.length));
    }
    
    static public double daysBetween(String startDate, String endDate) {
        SimpleDateFormat  format=new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	try {
			Date d1 = format.parse(startDate);
			Date d2 = format.parse(endDate);
			
			// The absolute difference makes argument order irrelevant: 36 hours is 129600000 ms,
			// which becomes 1.5 days.
			long millis = Math.abs(d1.getTime() - d2.getTime());
			double rate = millis / 1000D / 24D / 60D / 60D;
			
			DecimalFormat df = new DecimalFormat("0.00");
			return Double.parseDouble(df.format(rate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	// -1 signals that either string failed to parse, since a real result is never negative.
    	return -1;
    }

    static public int compareDates(String date1, String date2) {
    	Date d1  = null;
    	Date d2  = null; 
    	d1 = parseDate(date1); 
    	d2 = parseDate(date2); 
    	// Compares the difference of epoch millis and maps it to -1, 0 or 1.
    	if (d1.getTime() - d2.getTime() < 0) { 
    		return -1;
    	} else if (d1.getTime() - d2.getTime() > 0) { 
       	 	return 1;
    	} else { 
        	return 0;
    	} 
    } 
    
    static public Calendar parseCalendar(String dateTime) {
    	Date d = parseDate(dateTime);
    	Calendar c = new GregorianCalendar();
    	c.setTime(d);
    	return c;
    }

    static public Date parseDate(String string) {
        // Starts as the current time, so an unparseable string yields "now" after its stack trace
        // is printed instead of throwing; toMillis, compareDates and every parseCalendar caller
        // inherit this.
        Date d = new Date();
        SimpleDateFormat s=new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        try {
			d = s.parse(string);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
	    return d;
    }
    
    /**
     * Wraps a date-time string so that Arrays.sort orders by parsed time instead of lexical order.
     */
    public class DateString implements Comparable<Object>{

		public String value;
		public DateString(String v) {
			value = v;
		}
		
		public int compareDate(DateString o) {
			// o.toString() returns o's value, so both sides are compared by their parsed times.
			return compareDates(value.toString(), o.toString());
		}
		
		@Override
		public int compareTo(Object o) {
			// The cast means comparing against anything other than a DateString throws
			// ClassCastException.
			return compareDate((DateString) o);
		}
		
		public String toString() {
			return value;
		}
	}
}
