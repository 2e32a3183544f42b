/*
 * Serializable named category holding its wallpaper list, so it can be stored in a Bundle.
 */
package com.pririrex.flightlite.core.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

public class NodeCategory implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public ArrayList<NodeWallpaper> wallpaperList;
}
