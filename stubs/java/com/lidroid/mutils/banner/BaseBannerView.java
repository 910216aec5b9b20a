// Stand-in for the private helper library's BaseBannerView: builds the view of one banner page.
package com.lidroid.mutils.banner;

import android.view.View;

public abstract class BaseBannerView {
    /** The page for this index of the banner's list; called each time the page is built. */
    protected abstract View getView(int position);
}
