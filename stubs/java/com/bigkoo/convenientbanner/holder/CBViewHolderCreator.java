/* Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), not served here: written from the app's calls. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
