/*
 * Robolectric tests that drive FBReader through its options menu. They check the wallpaper the
 * page draws, the state of the background chooser, which actions show with and without a book, the
 * clamped brightness steps, and the messages from the update and offer items. The helpers write
 * the book to the cache directory, preset the window brightness before a click, rebuild the menu
 * and sample the centre pixel of the page.
 */
package org.geometerplus.android.fbreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.android.seeker.reader.ssrj.R;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FBReaderTest {
	/**
	 * Menu item ids as FBReader assigns them: 0 for the background, then one per action code in
	 * order.
	 */
	private static final int BACKGROUND = 0, BRIGHTER = 1, DIMMER = 2, UPDATE = 3, OFFERS = 4;

	// Starts the reader on a book with the given text, or on no book when it is null.
	private static FBReader start(String text) throws Exception {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		if (text != null) {
			// Each start rewrites the same file, so only the latest text is on disk.
			final File book = new File(RuntimeEnvironment.getApplication().getCacheDir(), "book.txt");
			Files.write(book.toPath(), text.getBytes(StandardCharsets.UTF_8));
			intent.setDataAndType(Uri.fromFile(book), "text/plain");
		}
		// setup() runs the lifecycle through resume, so onCreate has already read the book.
		return Robolectric.buildActivity(FBReader.class, intent).setup().get();
	}

	private static float brightnessAfter(FBReader reader, float windowLevel, int item) {
		final WindowManager.LayoutParams attributes = reader.getWindow().getAttributes();
		// Presetting the window level picks where changeBright starts: a negative level makes it
		// read the system setting.
		attributes.screenBrightness = windowLevel;
		reader.getWindow().setAttributes(attributes);
		shadowOf(reader).clickMenuItem(item);
		return reader.getWindow().getAttributes().screenBrightness;
	}

	private static boolean[] actionsShown(FBReader reader) {
		final RoboMenu menu = new RoboMenu(reader);
		// Create, then prepare, as Android does before a display, so visibility reflects
		// isActionVisible.
		reader.onCreateOptionsMenu(menu);
		reader.onPrepareOptionsMenu(menu);
		final boolean[] shown = new boolean[4];
		for (int i = 0; i < shown.length; ++i) {
			shown[i] = menu.findItem(BRIGHTER + i).isVisible();
		}
		return shown;
	}

	private static int pageColour(FBReader reader) {
		final View page = reader.findViewById(R.id.main_view);
		final Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		page.draw(new Canvas(bitmap));
		return bitmap.getPixel(page.getWidth() / 2, page.getHeight() / 2);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void chosenBackgroundIsWhatThePageShows() throws Exception {
		final FBReader reader = start(null);
		// The page colour before any choice, drawn from the default wallpaper path.
		assertEquals(0xFFB5D9A0, pageColour(reader));
		shadowOf(reader).clickMenuItem(BACKGROUND);
		// Runs work queued on the main thread before the grid is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		final GridView grid = reader.findViewById(R.id.gridView01);
		assertEquals(7, grid.getChildCount());

		// Picking position 2 should set the path to wallpapers/2.png, hide the chooser and redraw
		// the page with the new wallpaper.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals("wallpapers/2.png", FBReaderApp.Instance().getColorProfile().WallpaperOption.getValue());
		assertEquals(View.GONE, ((View)grid.getParent()).getVisibility());
		assertEquals(0xFFA8D8F0, pageColour(reader));
	}

	@Test
	public void backgroundChooserOpenedTwiceShowsOnce() throws Exception {
		final FBReader reader = start(null);
		shadowOf(reader).clickMenuItem(BACKGROUND);
		shadowOf(reader).clickMenuItem(BACKGROUND);
		final RelativeLayout root = reader.findViewById(R.id.root_view);
		// Two children after two openings, so reopening must not attach another view, and the last
		// child is expected to be visible.
		assertEquals(2, root.getChildCount());
		assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
	}

	@Test
	public void actionsShowOnlyForABookWithText() throws Exception {
		assertArrayEquals(new boolean[] { true, true, true, true }, actionsShown(start("第一章\n正文")));
		// No book and an empty file both hide all four actions; new boolean[4] is all false.
		assertArrayEquals(new boolean[4], actionsShown(start(null)));
		assertArrayEquals(new boolean[4], actionsShown(start("")));
	}

	@Test
	public void brightnessUpStartsFromTheSystemLevel() throws Exception {
		final FBReader reader = start("正文");
		Settings.System.putInt(reader.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
		// BRIGHTNESS_OVERRIDE_NONE is negative, so the step starts from 102 / 255 = 0.4 and ends
		// at 0.5.
		assertEquals(0.5f, brightnessAfter(reader, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, BRIGHTER), 0.001f);
	}

	@Test
	public void brightnessDownStartsFromTheWindowLevel() throws Exception {
		// 0.5 minus the 0.1 step gives 0.4.
		assertEquals(0.4f, brightnessAfter(start("正文"), 0.5f, DIMMER), 0.001f);
	}

	@Test
	public void brightnessStaysInRange() throws Exception {
		final FBReader reader = start("正文");
		// 0.95 + 0.1 clamps to 1, and 0.05 - 0.1 clamps to 0.01, which stays above zero.
		assertEquals(1f, brightnessAfter(reader, 0.95f, BRIGHTER), 0.001f);
		assertTrue(brightnessAfter(reader, 0.05f, DIMMER) > 0);
	}

	@Test
	public void updateCheckSaysNoNewerVersionIsKnown() throws Exception {
		shadowOf(start("正文")).clickMenuItem(UPDATE);
		// The expected text is the toast that AppConnect.checkUpdate shows.
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offersSayThereAreNone() throws Exception {
		shadowOf(start("正文")).clickMenuItem(OFFERS);
		assertEquals("暂无推荐", ShadowToast.getTextOfLatestToast());
	}
}
