/*
 * Thread whose only work is to call stopLocation on the city picker, away from the thread that
 * starts it.
 */
package com.zalveto.lsdemo;

class LocationCityLocateThread extends Thread {
	final LocationCityAct locationCityAct;

	LocationCityLocateThread(LocationCityAct locationCityAct) {
		this.locationCityAct = locationCityAct;
	}

	@Override
	public void run() {
		locationCityAct.stopLocation();
	}
}
