/*
 * A drawer layout that can be told to stop intercepting touches. After
 * requestDisallowInterceptTouchEvent(true), onInterceptTouchEvent returns false, so touches reach
 * the child views until false is passed again.
 */
package ru.lantavio.carservice.System;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {
  private boolean disallowIntercept;

  public CustomDrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return !disallowIntercept && super.onInterceptTouchEvent(ev);
  }

  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    super.requestDisallowInterceptTouchEvent(disallowIntercept);
    this.disallowIntercept = disallowIntercept;
  }
}
