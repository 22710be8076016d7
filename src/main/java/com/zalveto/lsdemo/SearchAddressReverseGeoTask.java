/*
 * Runnable that converts the search screen's latitude and longitude from the COMMON coordinate
 * type with CoordinateConverter. It then starts a reverse geocode of the converted point on the
 * screen's geoCoder.
 */
package com.zalveto.lsdemo;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.utils.CoordinateConverter;

class SearchAddressReverseGeoTask implements Runnable {
	final SearchAddressAct searchAddressAct;

	SearchAddressReverseGeoTask(SearchAddressAct searchAddressAct) {
		this.searchAddressAct = searchAddressAct;
	}

	@Override
	public void run() {
		// Each run uses a new converter, and from and coord are set before convert reads them.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.COMMON);
		converter.coord(new LatLng(searchAddressAct.latitude, searchAddressAct.longitude));
		LatLng latLng = converter.convert();
		// Geo搜索
		searchAddressAct.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}
}
