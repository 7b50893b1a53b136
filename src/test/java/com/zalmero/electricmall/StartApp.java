/*
 * Runs the app once under Robolectric instead of checking it. It starts whichever activity the
 * package's launch intent names, so the manifest decides the first screen, and the cast assumes
 * that screen is HomeActivity. It then waits for the home content, prints each visible non-empty
 * text in the window and renders the window into a PNG.
 */
package com.zalmero.electricmall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmero.electricmall.launcher.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not part of the test run): the stub shop server, then the manifest's launcher
 * activity in WSQApplication; prints what the home screen shows and saves target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
	@Test
	public void start() throws Exception {
		HomeActivity home = start(HomeActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		// Waits on one slot from each of two areas, text1 and circleTv1, so both areas have
		// content before anything is printed.
		waitFor(() -> text(home, R.id.text1).length() > 0 && text(home, R.id.circleTv1).length() > 0);
		settle();
		System.out.println("Home screen of " + home.getString(R.string.app_name) + ":");
		print(home.getWindow().getDecorView());
		View root = home.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and createBitmap throws on a zero width
		// or height, so this relies on the window having been laid out after settle().
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}

	/**
	 * Walks the view tree depth first. A shown TextView with text is printed and its contents are
	 * not visited, while any other ViewGroup has its children visited in order. Buttons and edit
	 * fields are TextViews too, so their labels print as well.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
