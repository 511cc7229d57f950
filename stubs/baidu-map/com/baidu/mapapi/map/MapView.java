// Stand-in for the Baidu map SDK (not served by any registry here): the map view used by the drive-record and video screens.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

public class MapView extends MapViewBase {
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
