/*
 * Replacement for the SlidingMenu library, which no registry serves. It holds the screen's content
 * and its left and right menus (the "behind" views) in one frame, so findViewById finds all three.
 * A side is LEFT (256) for the left menu or RIGHT (4096) for the right one.
 */
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 256;
	public static final int RIGHT = 4096;

	public final FrameLayout above;
	private final FrameLayout left;
	private final FrameLayout right;

	public SlidingMenu(Context context) {
		super(context);
		above = part(context);
		left = part(context);
		right = part(context);
		left.setBackgroundColor(Color.LTGRAY);
		right.setBackgroundColor(Color.LTGRAY);
		left.setVisibility(GONE);
		right.setVisibility(GONE);
	}

	private FrameLayout part(Context context) {
		FrameLayout part = new FrameLayout(context);
		addView(part, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return part;
	}

	private FrameLayout behind(int side) {
		return side == LEFT ? left : right;
	}

	/** The content stays visible beside the open menu over offset pixels. */
	public void setBehindOffset(int offset, int side) {
		LayoutParams params = (LayoutParams) behind(side).getLayoutParams();
		if (side == LEFT) {
			params.rightMargin = offset;
		} else {
			params.leftMargin = offset;
		}
		behind(side).setLayoutParams(params);
	}

	/** The right menu's offset. */
	public void deneme(int offset) {
		setBehindOffset(offset, RIGHT);
	}

	/**
	 * Shows the menu at once; the library instead slides it open with animation and dragging.
	 */
	public void showBehind(int side) {
		left.setVisibility(side == LEFT ? VISIBLE : GONE);
		right.setVisibility(side == LEFT ? GONE : VISIBLE);
	}

	public void removeViewBehind(int side) {
		behind(side).removeAllViews();
		behind(side).setVisibility(GONE);
	}

	/** Replaces that side's menu. */
	public void setBehind(int side, View view) {
		behind(side).removeAllViews();
		behind(side).addView(view);
	}

	/** Closes an open menu; false when none was open. */
	public boolean showContent() {
		boolean open = left.getVisibility() == VISIBLE || right.getVisibility() == VISIBLE;
		left.setVisibility(GONE);
		right.setVisibility(GONE);
		return open;
	}
}
