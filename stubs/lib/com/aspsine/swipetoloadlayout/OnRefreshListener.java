// Stand-in for the SwipeToLoadLayout library (no registry serves it): the members the app calls.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
