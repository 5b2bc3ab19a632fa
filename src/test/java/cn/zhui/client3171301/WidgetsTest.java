/*
 * Robolectric tests of two widgets: MyRange, whose child 0 steps the value down and child 2 steps
 * it up, and the load-more footer of XListView. The helper click types text, taps one step button
 * and returns the text the range leaves, so any clamping shows in the returned string.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.ArrayAdapter;

import cn.zhui.client3171301.component.MyRange;
import cn.zhui.client3171301.component.XListView;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private static String click(MyRange range, int child, String text) {
		MyRange.getEditText(range).setText(text);
		range.getChildAt(child).performClick();
		return MyRange.getEditText(range).getText().toString();
	}

	@Test
	public void rangeStepsStayBetweenOneAndMax() {
		MyRange range = new MyRange(RuntimeEnvironment.getApplication());
		range.setMax(3);
		// With max 3: up from 2 gives 3, up from 3 stays 3, down from 2 gives 1 and down from 1
		// stays 1; empty text gives 1 with either button.
		assertEquals("3", click(range, 2, "2"));
		assertEquals("3", click(range, 2, "3"));
		assertEquals("1", click(range, 0, "2"));
		assertEquals("1", click(range, 0, "1"));
		assertEquals("1", click(range, 2, ""));
		assertEquals("1", click(range, 0, ""));
		assertEquals(1, range.getValue());
	}

	@Test
	public void stepButtonsTellTheirListeners() throws Exception {
		MyRange range = new MyRange(RuntimeEnvironment.getApplication());
		List<Integer> values = new ArrayList<Integer>();
		for (String name : new String[] { "increaseListener", "decreaseListener" }) {
			Field field = MyRange.class.getDeclaredField(name);
			field.setAccessible(true);
			// The listeners are private fields, so they are set by reflection; each step reports
			// its new value, here 4 up to 5 and then 4 down to 3.
			field.set(range, (MyRange.OnValueChangeListener) values::add);
		}
		click(range, 2, "4");
		click(range, 0, "4");
		assertEquals(Arrays.asList(5, 3), values);
	}

	@Test
	public void typedValueIsCutToFiveDigitsAndMax() {
		MyRange range = new MyRange(RuntimeEnvironment.getApplication());
		range.setMax(500);
		MyRange.getEditText(range).setText("800");
		// Typed text above max reads back as max: 800 with max 500 gives 500.
		assertEquals(500, range.getValue());
		range.setMax(200000);
		MyRange.getEditText(range).setText("98765432101");
		// Text longer than five digits keeps its first five: 98765432101 becomes 98765 and 123456
		// becomes 12345; lowering max to 100 then caps 12345 at 100.
		assertEquals("98765", MyRange.getEditText(range).getText().toString());
		MyRange.getEditText(range).setText("123456");
		assertEquals("12345", MyRange.getEditText(range).getText().toString());
		range.setMax(100);
		assertEquals(100, range.getValue());
	}

	@Test
	public void footerTapLoadsMore() {
		XListView list = new XListView(RuntimeEnvironment.getApplication());
		final int[] loads = {0};
		list.loadMoreListener = () -> loads[0]++;
		list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_1));
		// The list's adapter wraps the empty ArrayAdapter, so position 0 is an added view, here
		// the footer.
		View footer = list.getAdapter().getView(0, null, list);
		View loading = footer.findViewById(R.id.pull_to_load_footer_hint_textview);
		// The loading hint stays hidden until a tap, which calls the listener once and shows the
		// hint.
		assertEquals(View.INVISIBLE, loading.getVisibility());
		footer.performClick();
		assertEquals(1, loads[0]);
		assertEquals(View.VISIBLE, loading.getVisibility());
	}
}
