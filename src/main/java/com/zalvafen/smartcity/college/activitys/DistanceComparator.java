/*
 * Orders college maps by their "distance" entry, nearest first, for sortByDistance.
 */
package com.zalvafen.smartcity.college.activitys;

import java.util.Comparator;
import java.util.Map;

class DistanceComparator implements Comparator{
    
    final CollegeMainActivity activity;
    
    DistanceComparator(CollegeMainActivity activity){
        this.activity = activity;
    }
    
    /** 按距离从近到远排序 */
    public int compareDistance(Map college1, Map college2) {
        // The value is parsed from its string form, so each map must hold a numeric "distance".
        // For example, 120.5 against 300.0 compares as negative.
        double distance1 = Double.parseDouble(college1.get("distance")
                .toString());
        double distance2 = Double.parseDouble(college2.get("distance")
                .toString());
        return Double.compare(distance1, distance2);
    }

    public int compare(Object o1, Object o2) {
        return this.compareDistance((Map) o1, (Map) o2);
    }
}
