/*
 * Base adapter that keeps the caller's list by reference and inflates one row layout per view,
 * leaving bind to fill each row. Subclasses also get an image loader preset with a placeholder.
 */
package com.zalmero.electricmall.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 列表适配器的公共部分：一行一个 layout，bind 填写一行
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected final Context context;
	/**
	 * Not copied: callers add to their own list and call notifyDataSetChanged to show the change.
	 */
	protected final ArrayList<T> list;
	protected final FinalBitmap fb;
	private final int layout;

	public BaseListAdapter(Context context, ArrayList<T> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
		fb = FinalBitmap.create(context);
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows skip inflation, so bind must set every view it uses or old values remain.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		bind(convertView, list.get(position));
		return convertView;
	}

	protected abstract void bind(View view, T item);

	/**
	 * Assumes the id names a TextView in the row; any other view type fails the cast.
	 */
	protected static void setText(View view, int id, CharSequence text) {
		((TextView) view.findViewById(id)).setText(text);
	}
}
