/*
 * Small working replacement for the quick-action popup library's ActionItem, not the real
 * library: one entry of a QuickAction, an id with a title and an icon.
 */
package com.quick.action;

import android.graphics.drawable.Drawable;

public class ActionItem {

	final int actionId;
	final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
