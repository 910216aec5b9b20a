// Stand-in for the map SDK's location fix: coordinates and, when asked for, province and city.
package com.baidu.location;

public class BDLocation {
    /** locType of a fix that worked. */
    static final int TYPE_OK = 1;
    /** locType of a failed fix; its latitude and longitude are Double.MIN_VALUE. */
    static final int TYPE_FAILED = 0;

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String time;
    private final int locType;
    private final float radius;

    BDLocation(double latitude, double longitude, String province, String city, String time, int locType,
            float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.time = time;
        this.locType = locType;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Province and city together, or null without an address. */
    public String getAddress() {
        return province == null && city == null ? null
                : (province == null ? "" : province) + (city == null || city.equals(province) ? "" : city);
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }
}
