/*
 * Walks a new user through the first screens under Robolectric. For each activity it prints the
 * title and visible texts and saves a PNG of the decor view. Each screen is reached with
 * Helmets.next from the one before, and Helmets.waitFor holds the run until background work has
 * finished. The printed texts come from texts, a depth-first walk that skips hidden views along
 * with their children.
 */
package com.zenvoro.helmets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start run (README): the stand-in server, then the launcher activity under Robolectric as
 * the host, a screenshot under target/screens and the title and texts of each screen it reaches
 * as a new user goes on: Registration, Choose_Company (KNPC), Setting, the main menu, Calculate.
 * Not part of the test suite; mvn test -Dtest=AppStart runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Helmets.server();
		System.out.println("Server setting: " + CommonUtilities.SERVER_URL);
		Activity splash = Helmets.launch();
		show(splash, "1-splash");
		Registration registration = Helmets.next(splash, Registration.class);
		// contactList is printed only after the latest dialog has closed, so it reflects the
		// finished load.
		Helmets.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		System.out.println("Users from the server: " + registration.contactList);
		show(registration, "2-registration");

		RegistrationTest.type(registration, "Starter", "pass123", "pass123", "starter@mail.example");
		registration.findViewById(R.id.add_user).performClick();
		// add_user's result arrives in the background, so the run waits until an activity start is
		// recorded.
		Helmets.waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
		Choose_Company choose = Helmets.next(registration, Choose_Company.class);
		show(choose, "3-choose-company");
		choose.findViewById(R.id.knpc_btn).performClick();
		Setting setting = Helmets.next(choose, Setting.class);
		show(setting, "4-setting");
		// Submitting the layout's default values is enough to reach the main menu.
		setting.findViewById(R.id.b_submit).performClick();
		MainMenu menu = Helmets.next(setting, MainMenu.class);
		show(menu, "5-main-menu");
		menu.findViewById(R.id.calculate_img).performClick();
		Calculate calculate = Helmets.next(menu, Calculate.class);
		show(calculate, "6-calculate");
		calculate.findViewById(R.id.calc_hour).performClick();
		show(Helmets.next(calculate, Calculate_OverTime.class), "7-hourly-overtime");
	}

	private static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + ": "
				+ (activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle()));
		texts(root);
		// The bitmap is sized from the decor view, which must already be laid out, because
		// createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens on first use.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot " + file);
	}

	private static void texts(View view) {
		// A hidden view ends the walk there, so its children are not printed either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty text prints its hint in brackets, so input fields still show what they ask
			// for.
			String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
			System.out.println("   " + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
