/*
 * Immutable holder for one spinner row: a title, two drawable ids and two detail strings, set once
 * in the constructor and read through getters.
 */
package com.pririrex.flightlite.fragment.adapters;

/**
 * One launcher row of the Help screen's toolbar spinner.
 */
public class SpinnerNavItem {

	private String title;
	private int icon;
	private int iconLarge;
	private String details;
	private String icondetails;

	public SpinnerNavItem(String title, int icon, int iconLarge, String details, String icondetails) {
		this.title = title;
		this.icon = icon;
		this.iconLarge = iconLarge;
		this.details = details;
		this.icondetails = icondetails;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public int getIconLarge() {
		return iconLarge;
	}

	public String getDetails() {
		return details;
	}

	public String getIcondetails() {
		return icondetails;
	}
}
