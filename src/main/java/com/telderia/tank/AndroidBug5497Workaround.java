/*
 * Keeps the content view's first child as tall as the visible window area: a global-layout
 * listener measures the visible frame on each layout pass and, only when that height has changed,
 * sets the child's height. assistActivity must run after the content view is set, since the child
 * is taken once as child 0.
 */
package com.telderia.tank;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

// 全屏时软键盘弹出, 游戏界面缩到可见区域; 键盘收起后恢复全高
public class AndroidBug5497Workaround {
	private final View childOfContent;
	private final FrameLayout.LayoutParams frameLayoutParams;
	private int usableHeightPrevious;

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		childOfContent = content.getChildAt(0);
		childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
		frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		Rect visible = new Rect();
		childOfContent.getWindowVisibleDisplayFrame(visible);
		int usableHeightNow = visible.bottom - visible.top;
		if (usableHeightNow != usableHeightPrevious) {
			int fullHeight = childOfContent.getRootView().getHeight();
			// For example, a root height of 1920 with 1000 visible hides 920, which is over 480,
			// so the child gets 1000; with 1800 visible only 120 is hidden, so the height goes
			// back to 1920.
			if (fullHeight - usableHeightNow > fullHeight / 4) {
				// 软键盘弹出
				frameLayoutParams.height = usableHeightNow;
			} else {
				frameLayoutParams.height = fullHeight;
			}
			childOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}
}
