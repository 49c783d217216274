/*
 * Colour settings held in memory; WallpaperOption is an asset path, starting at wallpapers/0.png,
 * that PageView loads.
 */
package org.geometerplus.fbreader.fbreader;

public final class ColorProfile {
	public static final class StringOption {
		private String myValue;

		StringOption(String defaultValue) {
			myValue = defaultValue;
		}

		public String getValue() {
			return myValue;
		}

		public void setValue(String value) {
			myValue = value;
		}
	}

	public final StringOption WallpaperOption = new StringOption("wallpapers/0.png");
}
