/*
 * Tests of Utiltool: getShare and saveShare round-trip one value for each numeric type code 1 to 5
 * under its own key. showDialog must place the given view in the dialog it returns.
 */
package com.tellalor.hnq.metoo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.tellalor.hnq.metoo.MetooTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UtiltoolTest extends MetooTest {

	@Test
	public void shareStoreKeepsEachType() {
		Context c = RuntimeEnvironment.getApplication();
		// Type codes 1 to 5 stand for String, boolean, long, int and float, in that order. Before
		// any save, each one reads back that type's empty value. The literals 7L and 1.5f matter
		// because assertEquals compares the boxed types.
		Object[] values = { "lily", true, 7L, 3, 1.5f };
		Object[] empty = { "", false, 0L, 0, 0f };
		for (int type = 1; type <= 5; type++) {
			assertEquals(empty[type - 1], Utiltool.getShare(c, type, "k" + type));
			Utiltool.saveShare(c, type, "k" + type, values[type - 1]);
			assertEquals(values[type - 1], Utiltool.getShare(c, type, "k" + type));
		}
		// A type code outside 1 to 5 yields null rather than a value.
		assertNull(Utiltool.getShare(c, 9, "k1"));
	}

	@Test
	public void dialogShowsTheGivenView() {
		Activity a = start(Activity.class);
		TextView v = new TextView(a);
		AlertDialog d = (AlertDialog) Utiltool.showDialog(a, v, "title", "msg");
		d.show();
		// assertSame checks that the dialog holds this very TextView instance.
		assertSame(v, shadowOf(d).getView());
	}
}
