/*
 * Draws the page background by loading, on the first draw, the asset that the current colour
 * profile's wallpaper path names, then caching it. reset() drops the cache so the next draw
 * reloads the path, and repaint() schedules that draw.
 */
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

// The page view: draws the wallpaper that the colour profile names, from the assets.
public final class PageView extends View implements FBReaderApp.ViewWidget {
	private Drawable myWallpaper;

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void reset() {
		myWallpaper = null;
	}

	public void repaint() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (myWallpaper == null) {
			final String path = FBReaderApp.Instance().getColorProfile().WallpaperOption.getValue();
			try (InputStream stream = getContext().getAssets().open(path)) {
				myWallpaper = Drawable.createFromStream(stream, path);
			} catch (IOException e) {
				e.printStackTrace();
				// Nothing is drawn and the cache stays null, so the next draw tries again.
				return;
			}
		}
		myWallpaper.setBounds(0, 0, getWidth(), getHeight());
		myWallpaper.draw(canvas);
	}
}
