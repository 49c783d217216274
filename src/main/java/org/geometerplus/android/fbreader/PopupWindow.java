/*
 * A strip, anchored to the bottom and centred horizontally, that attaches itself to the given
 * RelativeLayout when constructed and stays hidden until a panel shows it.
 */
package org.geometerplus.android.fbreader;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class PopupWindow extends LinearLayout {
	enum Location {
		Bottom
	}

	private final FBReader myActivity;

	PopupWindow(FBReader activity, RelativeLayout root, Location location, boolean fillWidth) {
		super(activity);
		myActivity = activity;
		setVisibility(GONE);
		// With fillWidth it spans the root; without it, it is as wide as its content.
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			fillWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
		);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		root.addView(this, params);
	}

	FBReader getActivity() {
		return myActivity;
	}
}
