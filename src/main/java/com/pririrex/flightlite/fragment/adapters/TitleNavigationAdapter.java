/*
 * Adapts a list of SpinnerNavItem to a spinner, inflating R.layout.item_title_navigation only when
 * no recycled row is offered, and filling each row's icon and title. The open drop-down list
 * reuses the same row view, so the closed spinner and its list look alike.
 */
package com.pririrex.flightlite.fragment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririrex.flightlite.R;

import java.util.ArrayList;

/**
 * Spinner adapter: each row shows the item's icon and title.
 */
public class TitleNavigationAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SpinnerNavItem> spinnerNavItem;

	public TitleNavigationAdapter(Context context, ArrayList<SpinnerNavItem> spinnerNavItem) {
		this.context = context;
		this.spinnerNavItem = spinnerNavItem;
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int index) {
		return spinnerNavItem.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused as it is, so both the icon and the title must be set
		// again on every call or the row would show a previous item.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_title_navigation, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.imgIcon)).setImageResource(spinnerNavItem.get(position).getIcon());
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(spinnerNavItem.get(position).getTitle());
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}
}
