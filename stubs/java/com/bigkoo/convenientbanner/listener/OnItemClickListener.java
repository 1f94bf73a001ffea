/* Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), not served here: written from the app's calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
