/*
 * Replacement for the SlidingMenu library's activity, which no registry serves: an Activity whose
 * window holds a SlidingMenu with the content and both menus. Back closes an open menu first.
 */
package com.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingActivity extends Activity {

	private SlidingMenu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menu = new SlidingMenu(this);
		super.setContentView(menu);
	}

	@Override
	public void setContentView(int layoutResID) {
		menu.above.removeAllViews();
		getLayoutInflater().inflate(layoutResID, menu.above);
	}

	public void setBehindLeftContentView(int layoutResID) {
		menu.setBehind(SlidingMenu.LEFT, inflate(layoutResID));
	}

	public void setBehindRightContentView(int layoutResID) {
		menu.setBehind(SlidingMenu.RIGHT, inflate(layoutResID));
	}

	private View inflate(int layoutResID) {
		return getLayoutInflater().inflate(layoutResID, menu, false);
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	@Override
	public void onBackPressed() {
		if (!menu.showContent()) {
			super.onBackPressed();
		}
	}
}
