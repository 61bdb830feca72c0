// Stand-in for the ConvenientBanner library's ABaseTransformer: base of the page transformers;
// a page that does not page by itself is held in place while onTransform animates it.
package com.bigkoo.convenientbanner;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View page, float position) {
		page.setTranslationX(isPagingEnabled() ? 0 : -page.getWidth() * position);
		onTransform(page, position);
	}

	protected boolean isPagingEnabled() {
		return false;
	}
}
