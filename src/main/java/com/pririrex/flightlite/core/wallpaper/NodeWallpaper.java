/*
 * Serializable wallpaper entry made of four public string fields, with no behavior.
 */
package com.pririrex.flightlite.core.wallpaper;

import java.io.Serializable;

public class NodeWallpaper implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public String author;
	public String url;
	public String thumbUrl;
}
