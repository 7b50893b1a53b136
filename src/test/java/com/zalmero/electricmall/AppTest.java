/*
 * Supplies the helpers every app test uses: a stub shop server started before each test, activity
 * start and lookup helpers, and polling loops. The loops drive Robolectric's main looper while
 * background work finishes. A test usually starts a screen, acts on it with click, clickItem or
 * pull, then calls waitFor with a condition on what is shown.
 */
package com.zalmero.electricmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.load.view.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens under Robolectric against the stub shop server, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void startServer() throws Exception {
		// Started before every test, so each test sees fresh server data.
		ShopServer.start(0);
	}

	protected static WSQApplication app() {
		return (WSQApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (background tasks and HTTP calls finish). */
	protected static void waitFor(BooleanSupplier condition) {
		// Ten seconds in total before the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs the queued main-thread work, such as callbacks posted by finished HTTP
			// calls.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws an AssertionError, which waitForToast catches.
				fail("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets every running task finish (nothing shown changes afterwards). */
	protected static void settle() {
		// Unlike waitFor, this always spends about 600 ms, idling every 20 ms, with no condition
		// to stop early.
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup drives the activity through create, start and resume so that its views are ready.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static Intent next(Activity activity) {
		// Takes the next intent the activity started from the shadow's queue, or null when there
		// is none.
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	/** Items of a list, leaving out its header and footer rows. */
	protected static int items(AdapterView<?> list) {
		Object adapter = list.getAdapter();
		// Lists with header or footer rows wrap the real adapter, so that adapter's count is used
		// instead.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter == null ? 0 : ((ListAdapter) adapter).getCount();
	}

	protected static void clickItem(AdapterView<?> list, int position) {
		// No row view is passed; the list's item-click listener still receives the position and
		// the id.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	/** Taps the pull list's header row (refresh) or its footer row (load more). */
	protected static void pull(AdapterView<?> list, boolean more) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// Position 0 is the header row and the last position is the footer row; clicking the view
		// built for that row triggers the row's own click handling.
		adapter.getView(more ? adapter.getCount() - 1 : 0, null, list).performClick();
	}

	protected static void waitForToast(String text) {
		try {
			waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			assertEquals(text, ShadowToast.getTextOfLatestToast());
		}
	}

	/** Signs in through the login screen as a seed user. */
	protected static LoginActivity login() {
		LoginActivity login = start(LoginActivity.class);
		((TextView) login.findViewById(R.id.userNameTV)).setText("zhang");
		((TextView) login.findViewById(R.id.descript)).setText("123456");
		// Submits the seed user's name and password typed into the form fields above, then waits
		// until the login screen is finishing and checks the signed-in user id.
		click(login, R.id.btn_public);
		waitFor(login::isFinishing);
		assertEquals("1", app().userId);
		return login;
	}
}
