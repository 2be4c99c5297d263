/*
 * Builds lists of ShortcutItem from two sources: XML resources of favorite elements, and a Bundle
 * read from the customization settings provider. parseFavorites walks an XML root named favorites;
 * loadDefaultScene and loadUndeleteableScene call it with their two resources. loadCustomizedScene
 * fetches a marshalled Bundle through queryModuleBundle and unmarshallBundle, then getSieScene and
 * getSieShortcuts read that scene's numbered entries. Parse and provider errors are logged instead
 * of thrown, so each loader returns a list, possibly partial or empty.
 */
package com.htc.simplelauncher.shortcut;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;
import android.util.Xml;

import com.htc.simplelauncher.R;
import com.htc.simplelauncher.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ItemLoader {

	private static final String TAG = Logger.getLogTag(ItemLoader.class);
	
	/**
	 * Reads the blob in the "value" column of the first row at the module URI and unmarshals it.
	 * Any failure, including a missing provider whose null client throws inside the try, is logged
	 * and yields an empty Bundle, so the result is never null.
	 */
	private static Bundle queryModuleBundle(Context context, String module) {
		final Uri uri = Uri.parse(module);
		final ContentResolver resolver = context.getContentResolver();
		final ContentProviderClient client = resolver.acquireUnstableContentProviderClient(uri);
		Cursor cursor = null;
		Bundle bundle = null;
		
		try {
            cursor = client.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
            	final byte[] data = cursor.getBlob(cursor.getColumnIndexOrThrow("value"));
                bundle = unmarshallBundle(data);
            }
        } catch (Exception ex) {
        	Logger.logDebug(TAG, "Exception at getModuleBundle", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (client != null) {
            	client.release();
            }
        }
		if (bundle == null) {
			bundle = new Bundle();
		}
		return bundle;
	}
	
	/**
	 * Rebuilds a Bundle from the raw bytes of a marshalled Parcel; null data throws, which
	 * queryModuleBundle catches.
	 */
	private static Bundle unmarshallBundle(byte[] data) {
        final Parcel parcel = Parcel.obtain();

        parcel.unmarshall(data, 0, data.length);
        // unmarshall leaves the read position at the end of the data, so it is rewound before
        // readFromParcel.
        parcel.setDataPosition(0);

        final Bundle bundle = new Bundle();
        bundle.readFromParcel(parcel);
        // Returns the Parcel to its pool; it must not be touched after this.
        parcel.recycle();

        return bundle;
    }
	

	// from an xml resource
	public static List<ShortcutItem> parseFavorites(int favorites, Context ctx, int sceneId) {
		final List<ShortcutItem> shortcuts = new ArrayList<ShortcutItem>();
		XmlResourceParser parser = null;
		try {
			final Resources res = ctx.getResources();
			parser = res.getXml(favorites);
			final AttributeSet attributes = Xml.asAttributeSet(parser);

			// Moves to the root element and throws unless it is favorites; its depth tells the
			// loop where to stop.
			expectStartTag(parser, "favorites");
			final int depth = parser.getDepth();
			int type;
			// Runs until the root's own end tag or the document end; end tags of nested elements
			// are deeper and do not stop it, and a favorite start tag at any depth is read.
			while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
				if (type == XmlPullParser.START_TAG &&
						"favorite".equals(parser.getName())) {
					
					//read xml attributes
					final TypedArray styledAttributes = ctx.obtainStyledAttributes(
							attributes, R.styleable.Favorite
					);
					// Attributes are read as strings through the Favorite styleable, and the array
					// is recycled before they are parsed.
					final String screen = styledAttributes.getString(R.styleable.Favorite_screen);
					final String x = styledAttributes.getString(R.styleable.Favorite_x);
					final String y = styledAttributes.getString(R.styleable.Favorite_y);
					final String packageName = styledAttributes.getString(R.styleable.Favorite_packageName);
					final String className = styledAttributes.getString(R.styleable.Favorite_className);
					styledAttributes.recycle();

					// A missing attribute becomes -1; a non-numeric one throws
					// NumberFormatException, caught below as RuntimeException, which ends parsing
					// and keeps the items added so far.
					final int screenValue = screen == null ? -1 : Integer.parseInt(screen);
					final int xValue = x == null ? -1 : Integer.parseInt(x);
					final int yValue = y == null ? -1 : Integer.parseInt(y);

					// Scene 1, spans 0 and container -100 are the same for every XML item.
					final ShortcutItem item = new ShortcutItem(1, screenValue, xValue, yValue, 0, 0, -100);
					item.setComponent(packageName, className);
					Logger.logDebug(TAG, "Load defaulXML shortcut package = %s, class = %s, screen = %s, cellX = %s, cellY = %s",
							packageName, className, screen, x, y);
					shortcuts.add(item);
				}
			}

		} catch (XmlPullParserException e) {
			Logger.logWarning(TAG, "Got XmlPullParserException parsing favorites. %s", e.getMessage());
		} catch (IOException e) {
			Logger.logWarning(TAG, "Got IOException parsing favorites. %s", e.getMessage());
		} catch (RuntimeException e) {
			Logger.logWarning(TAG, "Got RuntimeException parsing favorites. %s", e.getMessage());
		} finally {
			// Closing in finally releases the resource parser on every path, including the throw
			// from expectStartTag.
			if (parser != null) {
				parser.close();
			}
		}

		return shortcuts;
	}

	// from the customization settings provider
	public static List<ShortcutItem> loadCustomizedScene(Context ctx, int sceneId) {
		// An unreachable provider or unreadable data gives an empty Bundle and therefore an empty
		// list.
		final Bundle bundle = queryModuleBundle(ctx, "content://customization_settings/SettingTable/application_SimpleLauncher");
		return getSieScene(ctx, bundle, sceneId);
	}
	
	private static List<ShortcutItem> getSieScene(Context ctx, Bundle bundle, int customizeSceneId) {
		Logger.logDebug(TAG, "getSIEDesktopItemOfScene() +");
		Logger.logDebug(TAG, "setupSIEDesktopItemOfScene()  customizeSceneId: " + customizeSceneId);

		final List<ShortcutItem> shortcuts = new ArrayList<ShortcutItem>();
		shortcuts.addAll(getSieShortcuts(ctx, bundle, customizeSceneId));
		Logger.logDebug(TAG, "getSIEDesktopItemOfScene() -");
		return shortcuts;
	}
	
	/**
	 * Skips parser events before the first start tag, then checks that tag's name; reaching the
	 * document end first throws "No start tag found".
	 */
	private static final void expectStartTag(XmlPullParser parser, String firstElementName) throws IOException, XmlPullParserException {
		int type;
		while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
			// Skip
		}

		if (type != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("No start tag found");
		}

		if (!parser.getName().equals(firstElementName)) {
			throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() +
					", expected " + firstElementName);
		}
	}
	
	/**
	 * Loads the shortcuts of the default workspace xml.
	 * 
	 * @param ctx
	 * @param sceneId
	 * @return shortcut list of the default workspace
	 */
	public static List<ShortcutItem> loadDefaultScene(Context ctx, int sceneId) {
		Logger.logDebug(TAG, "loadDefaultXMLScene() +");
		final List<ShortcutItem> shortcuts = parseFavorites(R.xml.default_workspace, ctx, sceneId);
		Logger.logDebug(TAG, "loadDefaultXMLScene() - size %d", shortcuts.size());
		return shortcuts;

	}
	
	
	/**
	 * Looks up the scene's nested Bundle under "<id>_shortcuts", e.g. "2_shortcuts" for scene 2,
	 * then reads entries "plenty_set1" up to "plenty_setN", where N is that Bundle's size. Each
	 * entry needs string values under package, class, screen, x and y.
	 */
	private static List<ShortcutItem> getSieShortcuts(Context ctx, Bundle bundle, int customizeSceneId) {
		Logger.logDebug(TAG, "getSIEShortcuts() + customizeSceneId: " + customizeSceneId);
		// A null Locale formats without localization, so the id is written with plain ASCII
		// digits.
		final Bundle shortcutBundle = bundle.getBundle(
										String.format(
										(Locale) null,
										"%d_shortcuts",
										customizeSceneId));

		final List<ShortcutItem> shortcuts = new ArrayList<ShortcutItem>();

		if (shortcutBundle != null) {
			// Keys must be numbered from 1 without gaps; a key missing from that range gives a
			// null entry that fails below.
			final int size = shortcutBundle.size();
			for (int i=0; i<size; i++) {
				final String setKey = String.format(
										(Locale) null,
										"plenty_set%d",
										1+i);
				
				final Bundle shortcut = shortcutBundle.getBundle(setKey);

				// Any failure, such as a null entry or a non-numeric screen or cell, skips only
				// this entry and the loop goes on to the next key.
				try {
					final String packageName = shortcut.getString("package");
					final String className = shortcut.getString("class");
					final String screen = shortcut.getString("screen");
					final String cellX = shortcut.getString("x");
					final String cellY = shortcut.getString("y");
					final int screenValue = Integer.parseInt(screen);
					final int cellXValue = Integer.parseInt(cellX);
					final int cellYValue = Integer.parseInt(cellY);

					final ShortcutItem item = new ShortcutItem(1, screenValue, cellXValue, cellYValue, 0, 0, -100);
					item.setComponent(packageName, className);
					Logger.logDebug(TAG, "Load SIE shortcut package = %s, class = %s, screen = %s, cellX = %s, cellY = %s",
							packageName, className, screen, cellX, cellY);
					shortcuts.add(item);
				} catch (Exception e) {
					Logger.logError(TAG, "getSIEShortcuts() fail to insert item into database with " + setKey);
					e.printStackTrace();
				}
			}
		}
		
		Logger.logDebug(TAG, "getSIEShortcuts() -");
		return shortcuts;
	}
	
	/**
	 * Loads the shortcuts of the undeleteable items xml.
	 * 
	 * @param ctx
	 * @param sceneId
	 * @return shortcut list of the undeleteable items
	 */
	public static List<ShortcutItem> loadUndeleteableScene(Context ctx, int sceneId) {
		Logger.logDebug(TAG, "loadUndeleteableItemXMLScene() +");
		final List<ShortcutItem> shortcuts = parseFavorites(R.xml.undeleteable_items, ctx, sceneId);

		Logger.logDebug(TAG, "loadUndeleteableItemXMLScene() - size %d", shortcuts.size());

		return shortcuts;

	}
	
}
