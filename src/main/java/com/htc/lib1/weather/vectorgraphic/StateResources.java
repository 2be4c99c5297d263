/*
 * Maps numeric weather condition ids to vector icon drawables and to condition text, using Android
 * resources held in static fields that every instance shares. A caller first calls initialize with
 * a Context, which caches the Resources once and loads the condition string array. Until both are
 * present, getIcon returns null and getCondition returns the empty string. getIcon sends the
 * condition id and a VectorGraphic style through resolveIconId, which picks one of five per-style
 * id tables, then loads that drawable. Every table lists the same 44 ids (1-8, 11-26, 29-44,
 * 51-54) and sends any other id to its 07 entry.
 */
package com.htc.lib1.weather.vectorgraphic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.htc.lib1.weather.WeatherIds;
import com.htc.lib1.weather.WeatherVectorGraphicIds;

/**
 * All lookup state is static, so one successful initialize call on any instance lets every other
 * instance serve icons and text. The only per-instance field is the log tag.
 */
public class StateResources {
    /**
     * Assigned at most once, by ensureResources, and never cleared. The Resources of the first
     * Context that succeeds are kept, and later contexts passed to initialize are ignored for this
     * field.
     */
    private static Resources resources = null;
    /**
     * Log tag used only by the error paths in ensureResources.
     */
    private final String tag = "StateResources";
    /**
     * Monitor for the null check and assignment in ensureResources, so concurrent first calls take
     * turns at setting resources.
     */
    private static final Object lock = new Object();
    /**
     * Condition texts loaded by initialize. getCondition reads positions 0 to 43, so the array
     * needs at least 44 entries for every listed id to resolve; a shorter array makes the higher
     * ids throw ArrayIndexOutOfBoundsException.
     */
    private static String[] conditions;

    /**
     * getIcon needs both fields, but getCondition checks only conditions. A non-null conditions
     * array already implies that resources was set, because initialize loads it from resources.
     */
    private boolean isInitialized() {
        return resources != null && conditions != null;
    }

    /**
     * Resolves a condition id to a drawable id in the light_m table, one case per supported id. It
     * is reached from resolveIconId both for vectorgraphic_light and for any style without its own
     * case. It never fails: unknown ids, including 0 and negatives, take the default.
     */
    private int getVectorLightId(final int iconId) {
        int id;
        switch (iconId) {
            // Ids 1 to 8 map one-to-one onto the 01 to 08 entries; the numbering of every table
            // matches the condition ids directly.
            case 1:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_01;
                break;
            case 2:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_02;
                break;
            case 3:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_03;
                break;
            case 4:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_04;
                break;
            case 5:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_05;
                break;
            case 6:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_06;
                break;
            case 7:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_07;
                break;
            case 8:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_08;
                break;
            // Ids 9 and 10 have no case here, so they fall through to the default and come back as
            // the 07 drawable.
            case 11:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_11;
                break;
            case 12:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_12;
                break;
            case 13:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_13;
                break;
            case 14:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_14;
                break;
            case 15:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_15;
                break;
            case 16:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_16;
                break;
            case 17:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_17;
                break;
            case 18:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_18;
                break;
            case 19:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_19;
                break;
            case 20:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_20;
                break;
            case 21:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_21;
                break;
            case 22:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_22;
                break;
            case 23:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_23;
                break;
            case 24:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_24;
                break;
            case 25:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_25;
                break;
            case 26:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_26;
                break;
            // Ids 27 and 28 are skipped the same way, so they also resolve to the 07 drawable.
            case 29:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_29;
                break;
            case 30:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_30;
                break;
            case 31:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_31;
                break;
            case 32:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_32;
                break;
            case 33:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_33;
                break;
            case 34:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_34;
                break;
            case 35:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_35;
                break;
            case 36:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_36;
                break;
            case 37:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_37;
                break;
            case 38:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_38;
                break;
            case 39:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_39;
                break;
            case 40:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_40;
                break;
            case 41:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_41;
                break;
            case 42:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_42;
                break;
            case 43:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_43;
                break;
            case 44:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_44;
                break;
            // Ids 45 to 50 have no case; the list resumes at 51 and ends at 54.
            case 51:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_51;
                break;
            case 52:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_52;
                break;
            case 53:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_53;
                break;
            case 54:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_54;
                break;
            // Fallback for any id without a case. For example, iconId 9, 27, 47, 55 or -1 all
            // return light_m_07, so a caller always gets a usable id and never a zero.
            default:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_m_07;
                break;
        }
        return id;
    }

    /**
     * Chooses the id table by icon style, then delegates the id lookup to it. Switching on a null
     * VectorGraphic throws NullPointerException, which getIcon does not catch because it catches
     * only Resources.NotFoundException.
     */
    private int resolveIconId(final int iconId,final VectorGraphic vectorGraphicIcon) {
        int id;
        switch (vectorGraphicIcon) {
            // The light styles each have their own table: light uses the _m set, light_l the _l
            // set and light_xl the _xl set.
            case vectorgraphic_light:
                id = this.getVectorLightId(iconId);
                break;
            case vectorgraphic_light_l:
                id = this.getVectorLightLId(iconId);
                break;
            case vectorgraphic_light_xl:
                id = this.getVectorLightXlId(iconId);
                break;
            // The plain dark style calls getVectorDarkLId, the same table as dark_l below. Both
            // styles therefore return identical drawable ids for every condition id.
            case vectorgraphic_dark:
                id = this.getVectorDarkLId(iconId);
                break;
            case vectorgraphic_dark_l:
                id = this.getVectorDarkLId(iconId);
                break;
            case vectorgraphic_dark_xl:
                id = this.getVectorDarkXlId(iconId);
                break;
            // Any other VectorGraphic constant gets the light_m table, so the method still returns
            // a light icon id rather than failing.
            default:
                id = this.getVectorLightId(iconId);
                break;
        }
        return id;
    }

    /**
     * Caches Resources from the given Context the first time it succeeds. The null check sits
     * inside the lock, so once a thread has stored a value, other threads see it and skip the
     * assignment.
     */
    private void ensureResources(final Context context) {
        synchronized (lock) {
            // When resources is already set, the incoming context is not used at all, even if it
            // differs from the first one.
            if (resources == null) {
                try {
                    // On success this is the only write to the static field. On a caught exception
                    // it stays null, so a later initialize call can try again with another
                    // Context.
                    resources = context.getResources();
                } catch (Resources.NotFoundException e) {
                    // The failure is only logged; resources stays null and initialize then skips
                    // loading conditions.
                    Log.e(this.tag, "resource not found!", e);
                } catch (NullPointerException e) {
                    // Reached when context is null, because calling getResources on it throws. The
                    // call returns normally with resources still null, and no exception reaches
                    // the caller.
                    Log.e(this.tag, "ensure resources NPE!");
                }
            }
        }
    }

    /**
     * Same id mapping as getVectorLightId but drawn from the light_l set; it is used only for the
     * vectorgraphic_light_l style.
     */
    private int getVectorLightLId(final int iconId) {
        int id;
        switch (iconId) {
            case 1:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_01;
                break;
            case 2:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_02;
                break;
            case 3:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_03;
                break;
            case 4:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_04;
                break;
            case 5:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_05;
                break;
            case 6:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_06;
                break;
            case 7:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_07;
                break;
            case 8:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_08;
                break;
            // Ids 9 and 10 are not listed and fall through to light_l_07.
            case 11:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_11;
                break;
            case 12:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_12;
                break;
            case 13:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_13;
                break;
            case 14:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_14;
                break;
            case 15:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_15;
                break;
            case 16:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_16;
                break;
            case 17:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_17;
                break;
            case 18:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_18;
                break;
            case 19:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_19;
                break;
            case 20:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_20;
                break;
            case 21:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_21;
                break;
            case 22:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_22;
                break;
            case 23:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_23;
                break;
            case 24:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_24;
                break;
            case 25:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_25;
                break;
            case 26:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_26;
                break;
            // The gap at 27 and 28 comes before this case, as in every table.
            case 29:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_29;
                break;
            case 30:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_30;
                break;
            case 31:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_31;
                break;
            case 32:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_32;
                break;
            case 33:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_33;
                break;
            case 34:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_34;
                break;
            case 35:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_35;
                break;
            case 36:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_36;
                break;
            case 37:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_37;
                break;
            case 38:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_38;
                break;
            case 39:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_39;
                break;
            case 40:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_40;
                break;
            case 41:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_41;
                break;
            case 42:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_42;
                break;
            case 43:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_43;
                break;
            case 44:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_44;
                break;
            // Ids 45 to 50 are absent, so, for example, 48 returns light_l_07.
            case 51:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_51;
                break;
            case 52:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_52;
                break;
            case 53:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_53;
                break;
            case 54:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_54;
                break;
            // Unlisted ids, such as 0 or 100, resolve to light_l_07.
            default:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_l_07;
                break;
        }
        return id;
    }

    /**
     * Id lookup for the vectorgraphic_light_xl style. It keeps the same case list and default rule
     * as the other tables so that every style covers the same conditions.
     */
    private int getVectorLightXlId(final int iconId) {
        int id;
        switch (iconId) {
            case 1:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_01;
                break;
            case 2:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_02;
                break;
            case 3:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_03;
                break;
            case 4:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_04;
                break;
            case 5:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_05;
                break;
            case 6:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_06;
                break;
            case 7:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_07;
                break;
            case 8:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_08;
                break;
            // Ids 9 and 10 have no case and reach the default.
            case 11:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_11;
                break;
            case 12:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_12;
                break;
            case 13:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_13;
                break;
            case 14:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_14;
                break;
            case 15:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_15;
                break;
            case 16:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_16;
                break;
            case 17:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_17;
                break;
            case 18:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_18;
                break;
            case 19:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_19;
                break;
            case 20:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_20;
                break;
            case 21:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_21;
                break;
            case 22:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_22;
                break;
            case 23:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_23;
                break;
            case 24:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_24;
                break;
            case 25:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_25;
                break;
            case 26:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_26;
                break;
            // Ids 27 and 28 are missing, so they return light_xl_07.
            case 29:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_29;
                break;
            case 30:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_30;
                break;
            case 31:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_31;
                break;
            case 32:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_32;
                break;
            case 33:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_33;
                break;
            case 34:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_34;
                break;
            case 35:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_35;
                break;
            case 36:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_36;
                break;
            case 37:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_37;
                break;
            case 38:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_38;
                break;
            case 39:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_39;
                break;
            case 40:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_40;
                break;
            case 41:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_41;
                break;
            case 42:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_42;
                break;
            case 43:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_43;
                break;
            case 44:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_44;
                break;
            // Resumes after the 45 to 50 gap; 54 is the highest id listed.
            case 51:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_51;
                break;
            case 52:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_52;
                break;
            case 53:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_53;
                break;
            case 54:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_54;
                break;
            // Example: iconId 50 has no case, so light_xl_07 is returned.
            default:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_light_xl_07;
                break;
        }
        return id;
    }

    /**
     * Id lookup into the dark_l set. resolveIconId calls it for both vectorgraphic_dark and
     * vectorgraphic_dark_l, so it serves two styles.
     */
    private int getVectorDarkLId(final int iconId) {
        int id;
        switch (iconId) {
            case 1:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_01;
                break;
            case 2:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_02;
                break;
            case 3:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_03;
                break;
            case 4:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_04;
                break;
            case 5:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_05;
                break;
            case 6:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_06;
                break;
            case 7:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_07;
                break;
            case 8:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_08;
                break;
            // Ids 9 and 10 are not listed and come back as dark_l_07.
            case 11:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_11;
                break;
            case 12:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_12;
                break;
            case 13:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_13;
                break;
            case 14:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_14;
                break;
            case 15:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_15;
                break;
            case 16:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_16;
                break;
            case 17:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_17;
                break;
            case 18:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_18;
                break;
            case 19:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_19;
                break;
            case 20:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_20;
                break;
            case 21:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_21;
                break;
            case 22:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_22;
                break;
            case 23:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_23;
                break;
            case 24:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_24;
                break;
            case 25:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_25;
                break;
            case 26:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_26;
                break;
            // The absent ids 27 and 28 fall to the default.
            case 29:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_29;
                break;
            case 30:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_30;
                break;
            case 31:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_31;
                break;
            case 32:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_32;
                break;
            case 33:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_33;
                break;
            case 34:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_34;
                break;
            case 35:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_35;
                break;
            case 36:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_36;
                break;
            case 37:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_37;
                break;
            case 38:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_38;
                break;
            case 39:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_39;
                break;
            case 40:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_40;
                break;
            case 41:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_41;
                break;
            case 42:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_42;
                break;
            case 43:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_43;
                break;
            case 44:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_44;
                break;
            // Ids 45 to 50 have no case; for example, 46 resolves to dark_l_07.
            case 51:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_51;
                break;
            case 52:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_52;
                break;
            case 53:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_53;
                break;
            case 54:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_54;
                break;
            // Any unlisted id, negative ones included, maps to dark_l_07.
            default:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_l_07;
                break;
        }
        return id;
    }

    /**
     * Id lookup for vectorgraphic_dark_xl only, using the dark_xl set with the same case list and
     * 07 fallback as the other tables.
     */
    private int getVectorDarkXlId(final int iconId) {
        int id;
        switch (iconId) {
            case 1:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_01;
                break;
            case 2:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_02;
                break;
            case 3:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_03;
                break;
            case 4:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_04;
                break;
            case 5:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_05;
                break;
            case 6:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_06;
                break;
            case 7:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_07;
                break;
            case 8:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_08;
                break;
            // Ids 9 and 10 are skipped and reach the default.
            case 11:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_11;
                break;
            case 12:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_12;
                break;
            case 13:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_13;
                break;
            case 14:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_14;
                break;
            case 15:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_15;
                break;
            case 16:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_16;
                break;
            case 17:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_17;
                break;
            case 18:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_18;
                break;
            case 19:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_19;
                break;
            case 20:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_20;
                break;
            case 21:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_21;
                break;
            case 22:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_22;
                break;
            case 23:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_23;
                break;
            case 24:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_24;
                break;
            case 25:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_25;
                break;
            case 26:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_26;
                break;
            // Ids 27 and 28 have no case here either.
            case 29:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_29;
                break;
            case 30:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_30;
                break;
            case 31:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_31;
                break;
            case 32:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_32;
                break;
            case 33:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_33;
                break;
            case 34:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_34;
                break;
            case 35:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_35;
                break;
            case 36:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_36;
                break;
            case 37:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_37;
                break;
            case 38:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_38;
                break;
            case 39:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_39;
                break;
            case 40:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_40;
                break;
            case 41:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_41;
                break;
            case 42:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_42;
                break;
            case 43:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_43;
                break;
            case 44:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_44;
                break;
            // Resumes after the 45 to 50 gap.
            case 51:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_51;
                break;
            case 52:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_52;
                break;
            case 53:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_53;
                break;
            case 54:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_54;
                break;
            // Unlisted ids, for example 10 or 60, resolve to dark_xl_07.
            default:
                id = WeatherVectorGraphicIds.weather_vectorgraphic_dark_xl_07;
                break;
        }
        return id;
    }

    /**
     * Returns the drawable for a condition id in the requested style. It returns null when
     * initialize has not yet stored both the Resources and the condition array, or when the
     * resolved id has no drawable. The icon parameter is reused to hold the resolved resource id.
     */
    public Drawable getIcon(int icon, final VectorGraphic vectorGraphicIcon) {
        Drawable drawable = null;

        // Requires the condition array as well as Resources, even though only Resources is used
        // below. A failed or missing initialize therefore yields null, not an exception.
        if (this.isInitialized()) {
            try {
                // This lookup never fails for an unknown condition id, because every table falls
                // back to its 07 entry; only a null style throws here.
                icon = this.resolveIconId(icon,vectorGraphicIcon);
                // Resources.getDrawable throws NotFoundException when the id has no matching
                // resource. That is the only failure handled below.
                drawable = resources.getDrawable(icon);
            } catch (Resources.NotFoundException e) {
                // The exception is printed and swallowed, so the caller gets null and must handle
                // it.
                e.printStackTrace();
            }
        }
        // Null in every failure case above; callers must check before use.
        return drawable;
    }

    /**
     * Returns the condition text for a condition id. It uses the same 44 ids as the icon tables,
     * mapped to positions 0 to 43 of the loaded array. Before initialize has loaded the array, and
     * for any unlisted id, it returns the empty string.
     */
    public String getCondition(final int conditionId) {
        String condition = "";
        // Only the condition array is checked; resources is not consulted by this method.
        if (conditions == null) {
            return condition;
        }
        // Reads from a shallow copy of the shared array. Because initialize reassigns the field
        // instead of editing the array, this lookup is not affected by a reload that happens
        // meanwhile.
        String[] conditions = StateResources.conditions.clone();
        if (conditions == null) {
            return condition;
        }
        // Condition ids skip 9-10, 27-28 and 45-50; the used ids map to consecutive array entries.
        switch (conditionId) {
            // Each index is the id minus a fixed offset per block: 1 for ids 1-8, 3 for 11-26, 5
            // for 29-44 and 11 for 51-54. For example, id 8 gives index 7, id 11 gives 8 and id 26
            // gives 23.
            case 1:
                condition = conditions[0];
                break;
            case 2:
                condition = conditions[1];
                break;
            case 3:
                condition = conditions[2];
                break;
            case 4:
                condition = conditions[3];
                break;
            case 5:
                condition = conditions[4];
                break;
            case 6:
                condition = conditions[5];
                break;
            case 7:
                condition = conditions[6];
                break;
            case 8:
                condition = conditions[7];
                break;
            case 11:
                condition = conditions[8];
                break;
            case 12:
                condition = conditions[9];
                break;
            case 13:
                condition = conditions[10];
                break;
            case 14:
                condition = conditions[11];
                break;
            case 15:
                condition = conditions[12];
                break;
            case 16:
                condition = conditions[13];
                break;
            case 17:
                condition = conditions[14];
                break;
            case 18:
                condition = conditions[15];
                break;
            case 19:
                condition = conditions[16];
                break;
            case 20:
                condition = conditions[17];
                break;
            case 21:
                condition = conditions[18];
                break;
            case 22:
                condition = conditions[19];
                break;
            case 23:
                condition = conditions[20];
                break;
            case 24:
                condition = conditions[21];
                break;
            case 25:
                condition = conditions[22];
                break;
            case 26:
                condition = conditions[23];
                break;
            // Example: id 29 minus 5 gives index 24, directly after index 23 used by id 26.
            case 29:
                condition = conditions[24];
                break;
            case 30:
                condition = conditions[25];
                break;
            case 31:
                condition = conditions[26];
                break;
            case 32:
                condition = conditions[27];
                break;
            case 33:
                condition = conditions[28];
                break;
            case 34:
                condition = conditions[29];
                break;
            case 35:
                condition = conditions[30];
                break;
            case 36:
                condition = conditions[31];
                break;
            case 37:
                condition = conditions[32];
                break;
            case 38:
                condition = conditions[33];
                break;
            case 39:
                condition = conditions[34];
                break;
            case 40:
                condition = conditions[35];
                break;
            case 41:
                condition = conditions[36];
                break;
            case 42:
                condition = conditions[37];
                break;
            case 43:
                condition = conditions[38];
                break;
            case 44:
                condition = conditions[39];
                break;
            // Example: id 51 minus 11 gives index 40, directly after index 39 used by id 44. The
            // last case, 54, reads index 43, so the array must hold at least 44 entries.
            case 51:
                condition = conditions[40];
                break;
            case 52:
                condition = conditions[41];
                break;
            case 53:
                condition = conditions[42];
                break;
            case 54:
                condition = conditions[43];
                break;
        }
        // Ids without a case, such as 9, 27, 45 or 0, leave the initial empty string.
        return condition;
    }

    /**
     * Must be called before getIcon or getCondition can return real values. Calling it again
     * reloads the condition array from the cached Resources, but does not replace the Resources
     * themselves.
     */
    public void initialize(Context context) {
        // Stores Resources only if none are cached yet. A null context is logged, not thrown, and
        // leaves resources null.
        this.ensureResources(context);
        // Skips loading when Resources could not be obtained, so conditions stays as it was and
        // the class remains uninitialized.
        if (resources != null) {
            // getStringArray throws Resources.NotFoundException if the array resource is missing.
            // It is not caught here, so it reaches the caller, and conditions keeps its previous
            // value.
            conditions = resources.getStringArray(WeatherIds.htc_weather_conditions);
        }
    }
}
