// Stand-in for convenientbanner's holder factory: one holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {

    T createHolder();
}
