/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
