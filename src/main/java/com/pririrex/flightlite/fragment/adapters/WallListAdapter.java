/*
 * Backs the wallpaper grid with a list of NodeWallpaper, one cell per entry. It recycles
 * item_wallpaper views and fills the name, the author and the thumbnail on each bind. Thumbnails
 * come from each wallpaper's thumbUrl through the shared image loader.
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
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.core.wallpaper.NodeWallpaper;

import java.util.ArrayList;

/**
 * Wallpaper grid cells: the thumbnail, the name and the author.
 */
public class WallListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<NodeWallpaper> mDataWalls;

	public WallListAdapter(Context context, ArrayList<NodeWallpaper> walls) {
		mContext = context;
		mDataWalls = walls;
	}

	@Override
	public int getCount() {
		return mDataWalls.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataWalls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wallpaper, parent, false);
		}
		NodeWallpaper wall = mDataWalls.get(position);
		((TextView) convertView.findViewById(R.id.wall_name)).setText(wall.name);
		((TextView) convertView.findViewById(R.id.wall_author)).setText(wall.author);
		// Called on every bind, recycled cells included, so each cell's ImageView is pointed at
		// the thumbnail of its current wallpaper.
		ThemeApp.getImageLoader().displayImage(wall.thumbUrl, (ImageView) convertView.findViewById(R.id.wall_thumb));
		return convertView;
	}
}
