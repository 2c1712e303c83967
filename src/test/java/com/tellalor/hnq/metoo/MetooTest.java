/*
 * Base for screen tests that run in Robolectric against a local HTTP server on port 8088.
 * Subclasses set the logged-in user directly on the application, start screens fully set up, and
 * drive them through view ids. They wait for server answers by idling the main looper until a
 * condition holds. Robolectric makes a fresh application for each test, so login state lasts for
 * one test.
 */
package com.tellalor.hnq.metoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Screens run under Robolectric against the stand-in server that the build starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class MetooTest {

	@BeforeClass
	public static void waitForServer() throws InterruptedException {
		// Up to 300 tries 100 ms apart, about 30 seconds; one successful TCP connect is enough,
		// and the socket is closed at once.
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("127.0.0.1", 8088)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		fail("stand-in server not up");
	}

	/** Logs in as seeded user id (every seeded password is 123456). */
	protected static void login(String id) {
		// Sets the id and password on the application without any request to the server.
		MetooApplication.getInstance().setLoginUserId(id);
		MetooApplication.getInstance().setPassword("123456");
	}

	/** Runs the main looper until cond holds (server answers arrive there). */
	protected static void waitFor(BooleanSupplier cond) {
		// Up to 200 rounds 50 ms apart, about 10 seconds; each round first runs the callbacks
		// queued on the main looper, then checks the condition.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup takes the activity through create, start and resume, so its views are ready when
		// it returns.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> c) {
		return start(c, new Intent());
	}

	protected static Intent next(Activity a) {
		// Each call takes the next started intent off the queue and returns null once none remain.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The started screen's intent, checked to be of class c. */
	protected static Intent started(Activity a, Class<?> c) {
		Intent i = next(a);
		// If no screen was started, i is null and this line throws.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a server answer shown as a toast. */
	protected static void waitToast(String s) {
		// Only the latest toast is compared, so an earlier toast with the same text already
		// satisfies the wait.
		waitFor(() -> s.equals(toast()));
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		// Searches the whole window, starting from the decor view.
		return text(a.getWindow().getDecorView(), id);
	}
}
