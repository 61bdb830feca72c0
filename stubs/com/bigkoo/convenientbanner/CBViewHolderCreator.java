// Stand-in for the ConvenientBanner library's CBViewHolderCreator: makes one holder per banner page.
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {

	Holder createHolder();
}
