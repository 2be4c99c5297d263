/*
 * Plain holder for one text shadow's radius, x and y offsets and color, read by
 * NumberPickerAdapter when styling rows.
 */
package com.htc.lib1.cc.widget;

class TextShadow
{
    float shadowRadius;
    float shadowDx;
    float shadowDy;
    int shadowColor;
}
