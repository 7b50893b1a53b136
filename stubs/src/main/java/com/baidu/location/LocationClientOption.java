package com.baidu.location;

/**
 * Stand-in for the location service's options. Only the GPS switch and the scan interval change
 * how Android's LocationManager is asked; the rest belong to the real service and are kept as
 * given.
 */
public class LocationClientOption {
	boolean openGps;
	int scanSpan;
	String coorType, serviceName;
	boolean poiExtraInfo, disableCache;
	int priority, poiNumber;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
		this.poiExtraInfo = poiExtraInfo;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPoiNumber(int poiNumber) {
		this.poiNumber = poiNumber;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}
}
