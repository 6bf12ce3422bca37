/*
 * Small working replacement for the quick-action popup library's QuickAction, not the real
 * library: a popup by the anchor with one icon-and-title row per item, in the order added. A tap
 * on a row dismisses the popup and tells the listener that item's position and id.
 */
package com.quick.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction extends PopupWindow {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final LinearLayout rows;
	private OnActionItemClickListener listener;

	public QuickAction(Context context) {
		super(context);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		setContentView(rows);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		setFocusable(true);
	}

	public void addActionItem(final ActionItem item) {
		final int pos = rows.getChildCount();
		TextView row = new TextView(rows.getContext());
		row.setText(item.title);
		row.setTextColor(Color.WHITE);
		row.setPadding(16, 16, 16, 16);
		row.setCompoundDrawablePadding(16);
		row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null)
					listener.onItemClick(QuickAction.this, pos, item.actionId);
			}
		});
		rows.addView(row);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
