// Stand-in for the ConvenientBanner library's ABaseTransformer: base of the page transformers,
// with the members they override. No pager in the app is given a transformer, so transformPage
// does nothing.
package com.bigkoo.convenientbanner;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View page, float position) {
	}

	protected boolean isPagingEnabled() {
		return false;
	}
}
