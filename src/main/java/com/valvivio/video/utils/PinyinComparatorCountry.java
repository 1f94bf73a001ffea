/*
 * Orders CountryCodeEntity items by their precomputed sort letter, keeping "@" first and "#" last
 * and comparing other letters as strings; both entries and their letters must be non-null.
 */
package com.valvivio.video.utils;

import com.valvivio.video.bean.CountryCodeEntity;

import java.util.Comparator;

public class PinyinComparatorCountry implements Comparator<CountryCodeEntity> {

    @Override
    public int compare(CountryCodeEntity lhs, CountryCodeEntity rhs) {
        // Equal letters return 0 at once, so two "@" or two "#" entries compare equal instead of
        // reaching the pinned rules below.
        if (lhs.getSortLetter().equals(rhs.getSortLetter())) {
            return 0;
        }
        if (lhs.getSortLetter().equals("@")
                || rhs.getSortLetter().equals("#")) {
            return -1;
        } else if (lhs.getSortLetter().equals("#")
                || rhs.getSortLetter().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetter().compareTo(rhs.getSortLetter());
        }
    }

}
