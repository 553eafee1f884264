/*
 * Stand-in for the support library's android.support.v7.widget.PopupMenu. The real one is served
 * only as an AAR (appcompat-v7) that needs its own resources merged into the app, so this one
 * hands on to the framework's android.widget.PopupMenu, which does the same work.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * Unlike the support library's class, this one subclasses the framework PopupMenu.
 */
public class PopupMenu extends android.widget.PopupMenu {

	public interface OnMenuItemClickListener extends android.widget.PopupMenu.OnMenuItemClickListener {
	}

	public PopupMenu(Context context, View anchor) {
		super(context, anchor);
	}
}
