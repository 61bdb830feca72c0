/*
 * Builds matching slide-and-fade animation sets, one for a view entering from above and one for it
 * leaving upward. Both run for 200 ms and share the set's interpolator.
 */
package com.prinonia.prinonia.home.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class ViewUtil {


	/**
	 * 从上到下
	 */
	public final static AnimationSet getInAnimation() {

		AnimationSet as = new AnimationSet(true);
		// Moves from 300 pixels above the view's position down to it, while the alpha rises from 0
		// to 1 over the same 200 ms.
		TranslateAnimation ta = new TranslateAnimation(0, 0, -300, 0);
		ta.setDuration(200);
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(200);
		as.addAnimation(ta);
		as.addAnimation(aa);
		return as;
	}
	/**
	 * 从下到上
	 */
	public final static AnimationSet getOutAnimation(Animation.AnimationListener nListener) {

		AnimationSet as = new AnimationSet(true);

		AlphaAnimation aa = new AlphaAnimation(1, 0);
		aa.setDuration(200);

		// Mirrors the entry: slides 300 pixels up while the alpha falls from 1 to 0.
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -300);
		// The listener is attached to the translation, not the set; because both parts last 200
		// ms, its end callback also marks the end of the fade.
		ta.setAnimationListener(nListener);
		ta.setDuration(200);

		as.addAnimation(ta);
		as.addAnimation(aa);

		return as;

	}
}
