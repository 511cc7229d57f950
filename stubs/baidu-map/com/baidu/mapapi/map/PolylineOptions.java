// Stand-in for the Baidu map SDK (not served by any registry here): a line to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int width = 5, color = 0xFF000000;
    private List<Integer> textureIndex;
    private List<BitmapDescriptor> textures;
    private boolean dotted;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> index) {
        textureIndex = index;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) {
        this.textures = textures;
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }

    @Override
    Overlay create() {
        Polyline l = new Polyline();
        l.points = new ArrayList<>(points);
        l.width = width;
        l.color = color;
        l.textureIndex = textureIndex;
        l.textures = textures;
        l.dotted = dotted;
        return l;
    }
}
