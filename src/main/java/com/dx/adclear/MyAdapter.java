/*
 * Shows rows of a list of maps in a layout the way SimpleAdapter does, and also puts Drawable
 * values, such as app icons, into ImageViews. The adapter registers itself as its own ViewBinder,
 * so every cell passes through setViewValue first.
 */
package com.dx.adclear;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 应用列表适配器：SimpleAdapter之外，把应用图标(Drawable)放进ImageView
 * @Title: MyAdapter.java
 */
public class MyAdapter extends SimpleAdapter implements SimpleAdapter.ViewBinder{
	
	public MyAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to){
		super(context, data, resource, from, to);
		// Without this call, SimpleAdapter would never pass a Drawable here. Its own binding
		// handles only text, resource ids and Uri strings for an ImageView.
		setViewBinder(this);
	}
	
	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		if(view instanceof ImageView && data instanceof Drawable){
			((ImageView) view).setImageDrawable((Drawable) data);
			// Returning true tells SimpleAdapter the view is already bound. Returning false lets
			// it fall back to its default binding.
			return true;
		}
		return false;
	}
}
