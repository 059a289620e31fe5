package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the map SDK's map view (the SDK can't be had here): a view holding its map, which
 * it tells its size; it draws no tiles, only each marker as a dot with its title where it projects.
 */
public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.width = w;
        map.height = h;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(28);
        for (Marker marker : map.markers) {
            if (!marker.isRemoved()) {
                Point point = map.getProjection().toScreenLocation(marker.getPosition());
                paint.setColor(Color.RED);
                canvas.drawCircle(point.x, point.y, 10, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(marker.getTitle() != null ? marker.getTitle() : "", point.x + 16, point.y + 10, paint);
            }
        }
    }
}
