// Stand-in for the Play-services maps MarkerOptions: what a new marker shows and where.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private b.b.a.a.j.b.a_2 icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(b.b.a.a.j.b.a_2 icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public b.b.a.a.j.b.a_2 getIcon() {
        return icon;
    }
}
