/*
 * Compares address book entries for an index list. Entries whose letter is exactly "#" go after
 * all others.
 */
package com.braralor.at.util;

import com.braralor.at.model.AddressBookModel;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<AddressBookModel> {

    @Override
    public int compare(AddressBookModel o1, AddressBookModel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 || other2) {
            // For example, "#" against "B" gives 1, so "#" sorts later; two "#" entries compare
            // equal.
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        // Entries other than "#" follow the natural order of the values that
        // CheckUtils.isEmptyString returns.
        return CheckUtils.isEmptyString(l1).compareTo(CheckUtils.isEmptyString(l2));
    }
}
