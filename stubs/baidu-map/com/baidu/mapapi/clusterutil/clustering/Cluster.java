// Stand-in for the clusterutil demo package of the Baidu map SDK (not served by any registry here): a group of ClusterItems shown as one marker.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();
}
