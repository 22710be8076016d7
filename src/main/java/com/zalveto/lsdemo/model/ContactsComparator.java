/*
 * Orders ContactsUserBean entries by sortLetters with the same rule as CityComparator: "@" first,
 * "#" last, others by String.compareTo. As a raw Comparator it casts both arguments, so other
 * element types throw ClassCastException.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.ContactsUserBean;

import java.util.Comparator;

public class ContactsComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {

		ContactsUserBean a = (ContactsUserBean) o1;
		ContactsUserBean b = (ContactsUserBean) o2;
		int result = compareCities(a, b);
		return result;
	}

	public int compareCities(ContactsUserBean a, ContactsUserBean b) {

		if (a.sortLetters.equals(b.sortLetters)) {
			return 0;
		}

		// Example: "B" vs "#" fails this test and gives -1, so "#" sorts after "B".
		if (!a.sortLetters.equals("@")
				&& !b.sortLetters.equals("#")) {

			if (!a.sortLetters.equals("#") && !b.sortLetters.equals("@")) {
				return a.sortLetters.compareTo(b.sortLetters);
			} else {
				return 1;
			}
		} else {
			return -1;
		}

	}

}
