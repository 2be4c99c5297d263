package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

/**
 * <p>
 * {@link ShadowLinearLayout} subclass of LinearLayout. 
 * </p>
 * Sizes itself relative to the display, leaving a margin around its contents.
 *
 */

public class ShadowLinearLayout extends LinearLayout{

    public ShadowLinearLayout(Context context)
    {
        super(context);
        init();
    }
    
    public ShadowLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    
    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * @hide
     */
    private void init()
    {
        Resources r = getContext().getResources();
        metrics = r.getDisplayMetrics();
        // Twice the theme margin, so a margin of 12px gives 24px subtracted from the width or
        // height, half from each side.
        shadowMargin = r.getDimensionPixelOffset(com.htc.lib1.theme.Dimens.margin_m)*2;
    }
    
    /**
     * @hide
     */
    @Override
    protected void dispatchDraw (Canvas canvas)
    {
        super.dispatchDraw(canvas);
    }
    
    /**
     * @hide
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        
        // An exact width from the parent is always kept; only AT_MOST and UNSPECIFIED widths are
        // replaced by a display-based width.
        if (MeasureSpec.EXACTLY != widthMode)
        {
            int forceWidth = 0;
            //check landscape mode or not
            if(metrics.widthPixels < metrics.heightPixels)
                forceWidth = metrics.widthPixels - shadowMargin;
            else
            {
                if(forcePortraitWidth)
                    forceWidth = metrics.heightPixels - shadowMargin;
                else
                {
                    // In landscape the gap scales with the display height, so a 1080px-high
                    // display gives 226px taken off the width.
                    int gap = (int)(metrics.heightPixels*0.21f);
                    forceWidth = metrics.widthPixels - gap ;
                }
            }
            // With fixedWidth, which is true by default, the computed width becomes exact;
            // otherwise the parent's mode is kept with the computed size.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(forceWidth, (fixedWidth? MeasureSpec.EXACTLY : widthMode));
        }
            
        
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (MeasureSpec.EXACTLY != heightMode)
        {
            // Window visible frame is used to get the correct height.
            final Rect frm = new Rect();
            int forceHeight = 0;
            getWindowVisibleDisplayFrame(frm);
            
            // An empty visible frame, as before the view is attached to a window, falls back to
            // the full display height.
            if(frm.bottom - frm.top == 0)
                forceHeight = metrics.heightPixels;
            else
                forceHeight = frm.bottom - frm.top;
            
            //check landscape mode or not
            if(metrics.widthPixels < metrics.heightPixels)
            {
                // In portrait the gap is 21% of the display width, so 1080px wide removes 226px
                // from the height.
                int gap = (int)(metrics.widthPixels*0.21f);
                forceHeight -= gap;
            }
            else
                forceHeight -= shadowMargin;
            
            // fixedWidth also caps the height as AT_MOST, letting content be shorter than the
            // computed height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(forceHeight, (fixedWidth? MeasureSpec.AT_MOST : heightMode));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * Set layout width as fixed width.
     * 
     * @param fixed Whether width is fixed or not. While true, a width that is not exact is forced to the computed width and the height is limited to at most the computed height.
     */
    public void setFixedWidth(boolean fixed)
    {
        fixedWidth = fixed;
    }
    
    /**
     * Whether force layout as portrait "width" is not.
     * 
     * @param force Whether force portrait width is not. While true, the layout will using portrait width no matter in what mode.
     */
    public void setForcePortraitWidth(boolean force)
    {
        forcePortraitWidth = force;
    }
    
    private DisplayMetrics metrics;
    private boolean fixedWidth = true;
    private boolean forcePortraitWidth = false;
    private int shadowMargin;
}
