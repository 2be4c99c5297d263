/*
 * Holder for one launcher item's placement (scene, screen, cell, span, container) and component.
 * Placement is set only through the constructor, while setComponent supplies package and class and
 * marks the item as a shortcut.
 */
package com.htc.simplelauncher.shortcut;

public class ShortcutItem {
	private long id;
		
	private int sceneId;
	private int screen;
	private int cellX;
	private int cellY;
	private int spanX;
	private int spanY;
	private int container;
	
	private String type;
	private String title;
	private String packageName;
	private String className;
	
	public ShortcutItem(int sceneId, int screen, int cellX, int cellY, int spanX, int spanY, int container) {
		this.container = container;
		this.sceneId = sceneId;
		this.screen = screen;
		this.cellX = cellX;
		this.cellY = cellY;
		this.spanX = spanX;
		this.spanY = spanY;
	}
	
	public String getTitle() {
		return title;
	}
		
	/**
	 * Sets type to "shortcut", the value isShortcut tests; before this call type is null and
	 * isShortcut is false.
	 */
	public void setComponent(String packageName, String className) {
		this.type = "shortcut";
		this.packageName = packageName;
		this.className = className;
	}
	
	//-------- for us to get the item info ----//
	
	public int getScreen() {
		return screen;
	}
	
	public int getCellX() {
		return cellX;
	}
	
	public int getCellY() {
		return cellY;
	}
	
	public int getSpanX() {
		return spanX;
	}
	
	public int getSpanY() {
		return spanY;
	}
	
	// for debug message
	@Override
	public String toString() {
		// Debug text listing every field; strings that were never set print as null.
		String result = "_id: " + id
					  + "scene_id: " + sceneId
					  + ", title: " + getTitle()
					  + ", screen: " + getScreen()
					  + ", CELL: " + "(" + getCellX() + ", " + getCellY() + ")"
					  + ", SPAN: " + "(" + getSpanX() + ", " + getSpanY() + ")"
					  + ", type: " + getType()
					  + ", package_name: " + getPackageName()
					  + ", class_name: " + getClassName();
		
		return result;
	}

	public String getType() {
		return type;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getClassName() {
		return className;
	}

	public boolean isShortcut() {
		// Comparing from the literal means a null type gives false instead of throwing.
		return "shortcut".equals(getType());
	}

}
