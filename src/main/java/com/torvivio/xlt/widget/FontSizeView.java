/*
 * Draws a horizontal slider with segmentCount + 1 evenly spaced tick points and a shadowed round
 * thumb, and snaps the thumb to a nearby tick when the finger lifts. The XML attributes read in
 * init set the colors, thumb radius, tick count, label sizes and starting position. onSizeChanged
 * then lays out the tick points, which onDraw and findPointNear both read. Touch moves thumbX
 * freely, and ACTION_UP turns it into selectedIndex and reports that index to the
 * OnChangeCallbackListener. Labels are drawn above the line only when the selected index is 0, 1
 * or 2.
 */
package com.torvivio.xlt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvivio.xlt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：定义字体大小seekbar
 */
public class FontSizeView extends View {

    private int viewHeight; //view高

    private int viewWidth; //view宽

    //线条颜色
    private int defaultLineColor = Color.rgb(33, 33, 33);
    //滑动线段的份数
    private int defaultSegmentCount = 5;
    //滑动的thumb颜色
    private int defaultThumbColor = Color.WHITE;
    //默认线条的宽度
    private int defaultStrokeWidth;
    //默认点的半径
    private int defaultRadius;
    //默认选中的位置
    private int defaultPosition = 1;
    //最终分成了几份
    private int segmentCount = 7;
    //每个小等分点的间距
    private int pointSpacing;
    private int lineColor = Color.BLACK;
    /**
     * Stays 1dp unless the lineWidth attribute is present; defaultStrokeWidth is used only as the
     * fallback inside getDimensionPixelSize.
     */
    private float strokeWidth;
    /**
     * Stays 0 unless thumbRadius is set in XML, because defaultRadius is only the
     * getDimensionPixelSize fallback. It also sets the empty margin at each end of the line and
     * the clamp range of the thumb.
     */
    private float radius;
    //各个等分点
    private List<Point> points = new ArrayList<>();
    //滑动的小圆点的坐标
    private float thumbX = 0;
    //滑动条的y坐标
    private float centerY;
    private int thumbColor = Color.WHITE;
    //画笔
    private Paint linePaint;
    private Paint smallTextPaint;
    private int textColor = Color.BLACK;
    private int smallTextSize = 14;
    /**
     * Label width in pixels, measured once in init and used to center the label over its tick.
     */
    private float smallTextWidth;
    private Paint normalTextPaint;
    private int normalTextSize = 16;
    private float normalTextWidth;
    private Paint largeTextPaint;
    private float largeTextWidth;
    private int largeTextSize = 28;
    private Paint thumbPaint;
    private OnChangeCallbackListener callbackListener;
    /**
     * Index into points of the current choice. It is set by findPointNear on release or by
     * setDefaultPosition, and it starts at 0 rather than at defaultPosition.
     */
    private int selectedIndex;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 通过滑动过程中的x轴坐标,判断是否在某个选中的点的附近,如果在,则返回选中的点的信息
     */
    private Point findPointNear(float x) {

        // Returns the first point whose distance is strictly under half of pointSpacing, using
        // integer division. With pointSpacing 144 the window is 72: x 250 matches the point at 179
        // (distance 71), but x 251 is 72 from both 179 and 323, so it matches neither and
        // selectedIndex keeps its old value.
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (Math.abs(p.x - x) < pointSpacing / 2) {
                selectedIndex = i;
                return p;
            }
        }

        return null;
    }

    private void init(Context context, AttributeSet attributeSet) {
        defaultStrokeWidth = DensityUtils.dp2px(context, 2);
        defaultRadius = DensityUtils.dp2px(context, 35);
        strokeWidth = DensityUtils.dp2px(context, 1);
        // Only attributes present in the XML are visited through getIndexCount and getIndex, so
        // absent ones keep their field initializers. This must run before the paints below are
        // built, because they read the colors and text sizes set here.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.FontSizeView);
        int indexCount = ta.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = ta.getIndex(i);
            readAttribute(index, ta);
        }
        ta.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallTextPaint.setColor(textColor);
        smallTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        smallTextPaint.setTextSize(DensityUtils.sp2px(context, smallTextSize));
        smallTextWidth = smallTextPaint.measureText("小");

        largeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeTextPaint.setColor(textColor);
        largeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        largeTextPaint.setTextSize(DensityUtils.sp2px(context, largeTextSize));
        largeTextWidth = largeTextPaint.measureText("大");

        normalTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalTextPaint.setColor(textColor);
        normalTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        normalTextPaint.setTextSize(DensityUtils.sp2px(context, normalTextSize));
        normalTextWidth = normalTextPaint.measureText("标准");

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);

        setLayerType(LAYER_TYPE_SOFTWARE, null); //让画笔setShadowLayer生效
        thumbPaint.setShadowLayer(1, 0, 1, Color.rgb(0, 0, 0));
    }

    /**
     * 读取xml的各种属性
     */
    private void readAttribute(int index, TypedArray ta) {
        if (index == R.styleable.FontSizeView_lineColor) {
            lineColor = ta.getColor(index, defaultLineColor);
        } else if (index == R.styleable.FontSizeView_thumbColor) {
            thumbColor = ta.getColor(index, defaultThumbColor);
        } else if (index == R.styleable.FontSizeView_lineWidth) {
            strokeWidth = ta.getDimensionPixelSize(index, defaultStrokeWidth);
        } else if (index == R.styleable.FontSizeView_thumbRadius) {
            radius = ta.getDimensionPixelSize(index, defaultRadius);
        } else if (index == R.styleable.FontSizeView_segmentCount) {
            // Without this attribute the field stays 7, which gives 8 tick points.
            segmentCount = ta.getInteger(index, defaultSegmentCount);
        } else if (index == R.styleable.FontSizeView_textColor) {
            textColor = ta.getColor(index, textColor);
        } else if (index == R.styleable.FontSizeView_minTextSize) {
            smallTextSize = ta.getInteger(index, smallTextSize);
        } else if (index == R.styleable.FontSizeView_maxTextSize) {
            largeTextSize = ta.getInteger(index, largeTextSize);
        } else if (index == R.styleable.FontSizeView_defaultTextSize) {
            normalTextSize = ta.getInteger(index, normalTextSize);
        } else if (index == R.styleable.FontSizeView_defaultPosition) {
            defaultPosition = ta.getInteger(index, defaultPosition);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label's baseline sits 50 px above the line. The label for index 2 is placed over
        // the last point, not over points[2].
        if (selectedIndex == 0) {
            //小
            canvas.drawText("小", points.get(0).x - smallTextWidth / 2, viewHeight / 2 - 50, smallTextPaint);
        }

        if (selectedIndex == 1) {
            //标准
            canvas.drawText("标准", points.get(1).x - normalTextWidth / 2, viewHeight / 2 - 50, normalTextPaint);
        }

        if (selectedIndex == 2) {
            //大
            canvas.drawText("大", points.get(points.size() - 1).x - largeTextWidth / 2, viewHeight / 2 - 50, largeTextPaint);
        }
        //画线
        canvas.drawLine(points.get(0).x, viewHeight / 2, points.get(points.size() - 1).x, viewHeight / 2, linePaint);
        //画各个等分的小短线
        for (Point p : points) {
            // Each tick is a 10 px vertical mark centered on the line and shifted 1 px right.
            canvas.drawLine(p.x + 1, viewHeight / 2 - 5, p.x + 1, viewHeight / 2 + 5, linePaint);
        }
        //画滑动的小圆点
        if (thumbX < radius) {
            //如果超出了屏幕的左边,则让它只到屏幕左边
            thumbX = radius;
        }
        if (thumbX > viewWidth - radius) {
            //如果超出了屏幕的右边,则让它只到屏幕右边
            thumbX = viewWidth - radius;
        }
        //选中第一个点时向右偏移1,其余向左偏移1
        canvas.drawCircle(thumbX + (selectedIndex != 0 ? -1 : 1), centerY, radius, thumbPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        centerY = h / 2;
        //把整条线段,分成segmentCount份,左右两端各留出圆点半径的空间
        pointSpacing = (w - (int) radius * 2) / segmentCount;
        // Point i sits at radius + pointSpacing * i. Example: w 1080, radius 35 and segmentCount 7
        // give pointSpacing (1080 - 70) / 7 = 144 after integer division, so the points are 35,
        // 179, ..., 1043, leaving 37 px to the right of the last one.
        points.clear();
        for (int i = 0; i <= segmentCount; i++) {
            points.add(new Point((int) radius + pointSpacing * i, viewHeight / 2));
        }
        // defaultPosition must be an index in 0..segmentCount or get throws. This is the only
        // place it moves the thumb, so a later setDefaultPosition changes the label and notifies
        // the listener but leaves thumbX until the next size change.
        thumbX = points.get(defaultPosition).x;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event moves thumbX to the raw finger x; onDraw later clamps it into the drawable
        // range.
        thumbX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // With no tick close enough, the thumb stays where the finger lifted. The listener
                // is still called, with the previous selectedIndex.
                Point p = findPointNear(thumbX);
                if (p != null) {
                    //手指抬起时离某个等分点足够近,则让圆点吸附到该点上
                    thumbX = points.get(selectedIndex).x;
                    invalidate();
                }
                if (callbackListener != null) {
                    callbackListener.onChangeListener(selectedIndex);
                }
                break;
        }
        // Returning true claims the gesture so that the MOVE and UP events keep arriving.
        return true;
    }

    //设置回调监听
    public void setChangeCallbackListener(OnChangeCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        // Sets the selection directly and notifies the listener synchronously before the redraw.
        this.selectedIndex = defaultPosition;
        if (callbackListener != null) {
            callbackListener.onChangeListener(defaultPosition);
        }

        //重绘
        invalidate();
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int index);
    }
}
