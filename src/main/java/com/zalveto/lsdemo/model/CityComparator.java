/*
 * Orders CityBean entries by sort letters: "@" before every other letter, "#" after every other
 * letter, and the rest by String.compareTo.
 */
package com.zalveto.lsdemo.model;

import com.zalveto.lsdemo.model.bean.CityBean;

import java.util.Comparator;

public class CityComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {

		CityBean a = (CityBean) o1;
		CityBean b = (CityBean) o2;
		int result = compareCities(a, b);
		return result;
	}

	public int compareCities(CityBean a, CityBean b) {

		if (a.getSortLetters().equals(b.getSortLetters())) {
			return 0;
		}

		// Example: "@" vs "B" gives -1 here; "#" vs "B" passes this test but fails the next and
		// gives 1; "A" vs "C" reaches compareTo and gives -2.
		if (!a.getSortLetters().equals("@")
				&& !b.getSortLetters().equals("#")) {

			if (!a.getSortLetters().equals("#") && !b.getSortLetters().equals("@")) {
				return a.getSortLetters().compareTo(b.getSortLetters());
			} else {
				return 1;
			}
		} else {
			return -1;
		}

	}

}
