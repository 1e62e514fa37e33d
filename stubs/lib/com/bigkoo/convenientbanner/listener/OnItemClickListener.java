// Stand-in for convenientbanner's tap listener: reports the position of the page tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
