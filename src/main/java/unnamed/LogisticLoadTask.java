/*
 * Handles the posted result of a logistics fetch. On success it walks the entries in order,
 * parsing each time with the view's date format. An entry gets a date label only when its calendar
 * day differs from the day kept in the view's year, month and day fields. After the first entry,
 * labels for today or the day before become the localized "today" and "yesterday" strings. It then
 * gives the entries to the adapter and fills the days text with the time elapsed since the last
 * entry. A failed status posts a failure task instead.
 */
package unnamed;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

/**
 * 物流加载后的任务
 */
final class LogisticLoadTask implements Runnable {
	final LogisticFetchRunnable owner;
	final LogisticInfo result;

	LogisticLoadTask(LogisticFetchRunnable owner, LogisticInfo result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public final void run() {
		if (result.status.success) {
			for (int i = 0; i < result.data.entries.size(); i++) {
				try {
					LogisticsEntry item = result.data.entries.get(i);
					Date date = WeShopLogisticView.getDateFormat(owner.parent.view).parse(
							item.time);
					if (i == 0) {
						WeShopLogisticView.setYear(owner.parent.view, date.getYear());
						WeShopLogisticView.setMonth(owner.parent.view, date.getMonth());
						WeShopLogisticView.setDay(owner.parent.view, date.getDate());
						// The label is the text between the first '-' and the first space of the
						// time.
						item.label = item.time.substring(item.time.indexOf("-") + 1,
								item.time.indexOf(" "));
					} else {
						// The stored day comes from the last labelled entry, so a run of entries
						// on one day shows the label only once.
						if (WeShopLogisticView.getYear(owner.parent.view) == date.getYear()
								&& WeShopLogisticView.getMonth(owner.parent.view) == date.getMonth()
								&& WeShopLogisticView.getDay(owner.parent.view) == date.getDate()) {
							// 如果当前日期跟之前的日期相同就设置成空
							item.label = "";
						} else {
							WeShopLogisticView.setYear(owner.parent.view, date.getYear());
							WeShopLogisticView.setMonth(owner.parent.view, date.getMonth());
							WeShopLogisticView.setDay(owner.parent.view, date.getDate());
							item.label = item.time.substring(item.time.indexOf("-") + 1,
									item.time.indexOf(" "));
						}
						// Only entries that kept a label are checked for today or yesterday.
						if (!item.label.equals("")) {
							Date now = new Date();
							if (date.getYear() == now.getYear()
									&& date.getMonth() == now.getMonth()
									&& date.getDate() == now.getDate()) {
								item.label = WeShopLogisticView.getContext(owner.parent.view).getString(
										R.string.today);
							}
							// Adding one day to the entry's date and landing on today means the
							// entry was yesterday.
							DateHelper helper = new DateHelper(date);
							helper.addDays(1);
							if (helper.getYear() == now.getYear()
									&& helper.getMonth() == now.getMonth()
									&& helper.getDay() == now.getDate()) {
								item.label = WeShopLogisticView.getContext(owner.parent.view).getString(
										R.string.yesterday);
							}
						}
					}
				} catch (ParseException e) {
					// An unparseable time skips only that entry's labelling and leaves the stored
					// day unchanged.
					e.printStackTrace();
				}
			}
			WeShopLogisticView.getAdapter(owner.parent.view).setItems(result.data.entries);
			WeShopLogisticView.getAdapter(owner.parent.view).notifyDataSetChanged();
			try {
				// With no entries the days text is left as it was.
				if (result.data.entries.size() > 0) {
					Date now = new Date();
					WeShopLogisticView.setYear(owner.parent.view, now.getYear());
					WeShopLogisticView.setMonth(owner.parent.view, now.getMonth());
					WeShopLogisticView.setDay(owner.parent.view, now.getDate());
					Date lastDate = WeShopLogisticView.getDateFormat(owner.parent.view).parse(
							result.data.entries.get(result.data.entries.size() - 1).time);
					// Integer division truncates: a gap of 50 hours gives days = 2 and hours = 50
					// - 2 * 24 = 2.
					long days = (now.getTime() - lastDate.getTime()) / 1000 / 24 / 60 / 60;
					long hours = (now.getTime() - lastDate.getTime()) / 1000 / 60 / 60 - days * 24;
					// In the resource string, '#' is replaced by the day count and '*' by the
					// leftover hours.
					WeShopLogisticView.getDaysText(owner.parent.view).setText(
							WeShopLogisticView.getContext(owner.parent.view).getString(R.string.wutiu_send_days)
									.replace("#", String.valueOf(days))
									.replace("*", String.valueOf(hours)));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			WeShopLogisticView.getHandler(owner.parent.view).post(
					new LogisticFailureTask(this));
		}
	}
	
	
}
