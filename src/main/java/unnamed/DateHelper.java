/*
 * Wraps a Calendar set to a given Date, for adding days and reading the date's fields.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算：年、月（0 起）、日（月中的日）与 java.util.Date 的取值一致
 */
public final class DateHelper {
	private final Calendar calendar = Calendar.getInstance();

	public DateHelper(Date date) {
		calendar.setTime(date);
	}

	public void addDays(int days) {
		// Calendar.add carries over into the month and year, so adding 1 day to a month's last day
		// gives day 1 of the next month.
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
