// Stand-in for the Play-services maps MapView: a view without tiles that draws its map's markers as
// plain pins at their Web Mercator positions, around the camera target or, without a camera, fitted
// to the markers. A tap on a pin shows the info-window adapter's view or a default bubble.
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.billing.util.AppUtil;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Pins are drawn on a flat background with no map tiles, and only taps on pins are handled; the
 * Play-services MapView renders map tiles and also handles pan and zoom gestures.
 */
public class MapView extends FrameLayout {

    private static final float DEFAULT_ZOOM = 11.0F;

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Marker selected;
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    /**
     * Connects the maps bridge, as the library's map view does.
     */
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is ignored here, whereas the library MapView passes it on so the map
        // can restore its state.
        AppUtil.initMaps(getContext());
    }

    /**
     * Nothing to restart without tiles.
     */
    public void onResume() {
    }

    public GoogleMap getMap() {
        return map;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = availableSize(widthMeasureSpec);
        int height = availableSize(heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private int availableSize(int measureSpec) {
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            return (int) (256 * density);
        }
        return MeasureSpec.getSize(measureSpec);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /**
     * Screen positions of the markers, in the order of map.markers.
     */
    private PointF[] project() {
        int count = map.markers.size();
        PointF[] points = new PointF[count];
        double centerX;
        double centerY;
        double scale;
        if (map.camera != null && map.camera.target != null) {
            centerX = mercatorX(map.camera.target.longitude);
            centerY = mercatorY(map.camera.target.latitude);
            scale = worldSize(map.camera.zoom, density);
        } else {
            if (count == 0) {
                return points;
            }
            double minX = 1, maxX = 0, minY = 1, maxY = 0;
            for (Marker marker : map.markers) {
                double x = mercatorX(marker.position.longitude);
                double y = mercatorY(marker.position.latitude);
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
            centerX = (minX + maxX) / 2;
            centerY = (minY + maxY) / 2;
            float padding = 48 * density;
            scale = worldSize(DEFAULT_ZOOM, density);
            if (maxX > minX) {
                scale = Math.min(scale, Math.max(1, getWidth() - 2 * padding) / (maxX - minX));
            }
            if (maxY > minY) {
                scale = Math.min(scale, Math.max(1, getHeight() - 2 * padding) / (maxY - minY));
            }
        }
        for (int i = 0; i < count; i++) {
            LatLng position = map.markers.get(i).position;
            points[i] = new PointF((float) (getWidth() / 2.0 + (mercatorX(position.longitude) - centerX) * scale),
                    (float) (getHeight() / 2.0 + (mercatorY(position.latitude) - centerY) * scale));
        }
        return points;
    }

    private Drawable pin(Marker marker) {
        Object resourceId = marker.icon == null ? null : ObjectWrapper.unwrap(marker.icon.remoteObject);
        if (!(resourceId instanceof Integer)) {
            return null;
        }
        try {
            return getContext().getResources().getDrawable((Integer) resourceId, getContext().getTheme());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The pin's bounds: bottom centre at the marker position.
     */
    private RectF pinBounds(Marker marker, PointF point) {
        Drawable drawable = pin(marker);
        float width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 24 * density;
        float height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 36 * density;
        return new RectF(point.x - width / 2, point.y - height, point.x + width / 2, point.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(233, 229, 220));
        PointF[] points = project();
        for (int i = 0; i < points.length; i++) {
            Marker marker = map.markers.get(i);
            RectF bounds = pinBounds(marker, points[i]);
            Drawable drawable = pin(marker);
            if (drawable != null) {
                drawable.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
                drawable.draw(canvas);
            } else {
                drawFallbackPin(canvas, bounds);
            }
        }
        int index = map.markers.indexOf(selected);
        if (index >= 0 && infoView == null) {
            drawBubble(canvas, selected, pinBounds(selected, points[index]));
        }
    }

    private void drawFallbackPin(Canvas canvas, RectF bounds) {
        float radius = bounds.width() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(219, 68, 55));
        Path path = new Path();
        path.moveTo(bounds.centerX(), bounds.bottom);
        path.lineTo(bounds.left + radius * 0.3F, bounds.top + radius * 1.4F);
        path.lineTo(bounds.right - radius * 0.3F, bounds.top + radius * 1.4F);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawCircle(bounds.centerX(), bounds.top + radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(bounds.centerX(), bounds.top + radius, radius / 3, paint);
    }

    private void drawBubble(Canvas canvas, Marker marker, RectF pinBounds) {
        String text = (marker.title == null ? "" : marker.title) + (marker.snippet == null ? "" : "\n" + marker.snippet);
        String[] lines = text.split("\n");
        paint.setTextSize(14 * density);
        float lineHeight = paint.getFontSpacing();
        float textWidth = 0;
        for (String line : lines) {
            textWidth = Math.max(textWidth, paint.measureText(line));
        }
        float pad = 8 * density;
        RectF box = new RectF(pinBounds.centerX() - textWidth / 2 - pad, pinBounds.top - lines.length * lineHeight - 2 * pad,
                pinBounds.centerX() + textWidth / 2 + pad, pinBounds.top - pad / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, pad, pad, paint);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], box.left + pad, box.top + pad + (i + 1) * lineHeight - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Move events are not consumed, so a drag does not pan the camera as it would on the
        // library map.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        Marker hit = null;
        PointF[] points = project();
        for (int i = points.length - 1; i >= 0 && hit == null; i--) {
            if (pinBounds(map.markers.get(i), points[i]).contains(event.getX(), event.getY())) {
                hit = map.markers.get(i);
            }
        }
        selected = hit;
        removeView(infoView);
        infoView = hit != null && map.infoWindowAdapter != null ? map.infoWindowAdapter.getInfoWindow(hit) : null;
        if (infoView != null) {
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        invalidate();
        performClick();
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int index = map.markers.indexOf(selected);
        if (infoView != null && index >= 0) {
            RectF pinBounds = pinBounds(selected, project()[index]);
            int x = (int) (pinBounds.centerX() - infoView.getMeasuredWidth() / 2);
            int y = (int) (pinBounds.top - infoView.getMeasuredHeight());
            infoView.layout(x, y, x + infoView.getMeasuredWidth(), y + infoView.getMeasuredHeight());
        }
    }
}
