/*
 * Orders gallery URL models by their sUrl strings in reverse lexicographic order by negating
 * String.compareTo, so the largest string comes first.
 */
package com.galberex.illumescameraapp.util;

import com.galberex.illumescameraapp.ui.adapter.GalleryPagerAdapter;

import java.util.Comparator;

public class URLComparator implements Comparator<GalleryPagerAdapter.URLModel> {

    @Override
    public int compare(GalleryPagerAdapter.URLModel lhs, GalleryPagerAdapter.URLModel rhs) {

        return lhs.sUrl.compareTo(rhs.sUrl) * (-1);
    }
}
