// Stand-in for the ConvenientBanner library (no registry serves it): the members the app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
