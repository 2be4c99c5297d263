/*
 * Passes popup animator start, end and cancel events to the matching handlers of the owning
 * HtcAutoCompleteTextView; repeat events are ignored.
 */
package com.htc.lib1.cc.widget;

import android.animation.Animator;

class PopupAnimationListener implements Animator.AnimatorListener
{
    final HtcAutoCompleteTextView view;

    PopupAnimationListener(HtcAutoCompleteTextView dropDownList)
    {
        view = dropDownList;
    }

    public void onAnimationCancel(Animator animator)
    {
        view.onPopupAnimationCancel();
    }

    public void onAnimationEnd(Animator animator)
    {
        view.onPopupAnimationEnd();
    }

    public void onAnimationRepeat(Animator animator)
    {
    }

    public void onAnimationStart(Animator animator)
    {
        view.onPopupAnimationStart();
    }
}
