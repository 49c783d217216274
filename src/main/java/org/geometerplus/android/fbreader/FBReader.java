/*
 * Activity that shows a plain-text book with a menu for the background, brightness, update check
 * and offers. onCreate builds the FBReaderApp, binds the page view, sets up the background popup
 * and registers one action per code, then reads the intent's data URI into a text model. Menu item
 * 0 opens the background popup, and item i + 1 runs ACTION_CODES[i], whose visibility the app
 * decides before each display.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import cn.waps.AppConnect;

import org.android.seeker.reader.ssrj.R;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

public final class FBReader extends Activity {
	/**
	 * The codes serve as action ids and, by index, as menu items; ACTION_TITLES must keep the same
	 * order and length.
	 */
	private static final String[] ACTION_CODES = { "increaseBright", "decreaseBright", "checkupdate", "showoffer" };
	private static final String[] ACTION_TITLES = { "调亮", "调暗", "检查更新", "精品推荐" };
	private static final float BRIGHTNESS_STEP = 0.1f;

	private FBReaderApp myFBReaderApp;
	private ChooseBackgroudPopup myBackgroundPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Constructing it makes it the instance FBReaderApp.Instance() returns, which PageView
		// reads when drawing.
		myFBReaderApp = new FBReaderApp();
		myFBReaderApp.setViewWidget((PageView)findViewById(R.id.main_view));
		myBackgroundPopup = new ChooseBackgroudPopup(myFBReaderApp);
		myBackgroundPopup.setPanelInfo(this, findViewById(R.id.root_view));
		for (String code : ACTION_CODES) {
			myFBReaderApp.addAction(code, new ShowWapsAction(this, myFBReaderApp, code));
		}
		final Uri book = getIntent().getData();
		if (book != null) {
			openBook(book);
		}
	}

	private void openBook(Uri book) {
		final List<String> lines = new ArrayList<String>();
		// Each line becomes one paragraph, so an empty file gives a model with zero paragraphs; on
		// a failed read no model is set.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(book), "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		myFBReaderApp.getCurrentView().setModel(new ZLTextModel(lines));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 0, Menu.NONE, "背景");
		for (int i = 0; i < ACTION_CODES.length; ++i) {
			// The offset keeps id 0 for the background entry; onOptionsItemSelected subtracts it
			// again.
			menu.add(Menu.NONE, i + 1, Menu.NONE, ACTION_TITLES[i]);
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		for (int i = 0; i < ACTION_CODES.length; ++i) {
			menu.findItem(i + 1).setVisible(myFBReaderApp.isActionVisible(ACTION_CODES[i]));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			myBackgroundPopup.runNavigation();
		} else {
			myFBReaderApp.runAction(ACTION_CODES[item.getItemId() - 1]);
		}
		return true;
	}

	void increaseBright() {
		changeBright(BRIGHTNESS_STEP);
	}

	void decreaseBright() {
		changeBright(-BRIGHTNESS_STEP);
	}

	// Starts from the window's level, or from the system's while the window has none set.
	private void changeBright(float step) {
		final WindowManager.LayoutParams attributes = getWindow().getAttributes();
		float level = attributes.screenBrightness;
		// A negative level, such as BRIGHTNESS_OVERRIDE_NONE, means no window override; the system
		// setting runs 0..255, so 102 gives 0.4.
		if (level < 0) {
			level = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
		}
		// Clamped to 0.01..1: from 0.95 a step up gives 1, and from 0.05 a step down gives 0.01, a
		// positive override rather than a hand-back to the system level.
		attributes.screenBrightness = Math.max(0.01f, Math.min(1f, level + step));
		getWindow().setAttributes(attributes);
	}

	void checkUpdate() {
		AppConnect.getInstance(this).checkUpdate(this);
	}

	void showOffers() {
		AppConnect.getInstance(this).showOffers(this);
	}
}
