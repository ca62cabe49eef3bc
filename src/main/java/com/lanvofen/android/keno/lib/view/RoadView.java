/*
 * Draws characters in a ruled grid, stacking runs of the same character down a column and starting
 * a new column at each change, with one cell optionally covered by a mask drawable. setChar stores
 * the characters and places them through appendCharacters, which fills the parallel positions list
 * and contentWidth; placement needs the view's height, so onLayout passes the laid-out height to
 * setRealHeight, which places every character again when it changes. onMeasure widens the view to
 * contentWidth plus marginLines empty columns, and onDraw draws lines, delegate-styled text and
 * the mask.
 */
package com.lanvofen.android.keno.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.lanvofen.android.keno.lib.ResourceStyleables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RoadView extends View {
    CharStyler delegate;

    int cellWidth; // 选号间距
    int cellHeight; // 行高
    int lineWidth; // 间隔线宽
    int lineColor; // 间隔线颜色
    int textColor;
    int textSize;
    int shadowColor;
    float shadowDx;
    float shadowDy;
    float shadowRadius;
    /**
     * Index of the cell the mask drawable covers; it starts at 0, so with a mask set the first
     * character is covered until changed.
     */
    int maskIndex;

    TextPaint textPaint;
    Paint linePaint;
    int textOffsetX;
    int textOffsetY;

    /**
     * characters and positions are parallel: positions[i] is the top-left of the cell for
     * characters[i], just inside the grid lines. positions is shorter while characters were stored
     * at a height that fit no rows.
     */
    List characters = new ArrayList(100);
    List positions = new ArrayList(100);
    CharStyle charStyle;
    Drawable maskDrawable;
    /**
     * Height used for placement, taken from layout; 0 before the first layout.
     */
    int realHeight;
    /**
     * Right edge of the rightmost cell placed by the last appendCharacters call plus one line
     * width; onMeasure reads it.
     */
    int contentWidth;
    int marginLines;

    public RoadView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public RoadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet, 0);
    }

    public RoadView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initAttributes(attributeSet, defStyle);
    }

    /**
     * Top of the cell directly below: a point at y 1 with lineWidth 1 and cellHeight 20 gives 1 +
     * 1 + 20 = 22.
     */
    private int nextY(Point point) {
        return point.y + lineWidth + cellHeight;
    }

    /**
     * Every attribute defaults to 0 when absent. The mask drawable gets this view as its callback
     * so its own invalidations redraw the view.
     */
    private void initAttributes(AttributeSet attributeSet, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceStyleables.RoadView, defStyle, 0);
        this.cellWidth = (int) typedArray.getDimension(ResourceStyleables.RoadView_gridWidth, 0.0f);
        this.cellHeight = (int) typedArray.getDimension(ResourceStyleables.RoadView_gridHeight, 0.0f);
        this.lineColor = typedArray.getColor(ResourceStyleables.RoadView_lineColor, 0);
        this.lineWidth = (int) typedArray.getDimension(ResourceStyleables.RoadView_lineWidth, 0.0f);
        this.textColor = typedArray.getColor(ResourceStyleables.RoadView_android_textColor, 0);
        this.textSize = (int) typedArray.getDimension(ResourceStyleables.RoadView_android_textSize, 0.0f);
        this.shadowColor = typedArray.getColor(ResourceStyleables.RoadView_android_shadowColor, 0);
        this.shadowDx = typedArray.getFloat(ResourceStyleables.RoadView_android_shadowDx, 0.0f);
        this.shadowDy = typedArray.getFloat(ResourceStyleables.RoadView_android_shadowDy, 0.0f);
        this.shadowRadius = typedArray.getFloat(ResourceStyleables.RoadView_android_shadowRadius, 0.0f);
        this.textOffsetX = (int) typedArray.getDimension(ResourceStyleables.RoadView_offsetX, 0.0f);
        this.textOffsetY = (int) typedArray.getDimension(ResourceStyleables.RoadView_offsetY, 0.0f);
        if (typedArray.hasValue(ResourceStyleables.RoadView_maskDrawable)) {
            this.maskDrawable = typedArray.getDrawable(ResourceStyleables.RoadView_maskDrawable);
            this.maskDrawable.setCallback(this);
        }
        typedArray.recycle();
        this.textPaint = new TextPaint();
        this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize((float) this.textSize);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        this.linePaint = new Paint();
        this.linePaint.setColor(this.lineColor);
        this.linePaint.setStrokeWidth((float) this.lineWidth);
    }

    // Places each new character in the grid: a different character starts a new column on the top row,
    // a repeated one goes down the column, or turns right when the cell below is taken or out of height.
    private void appendCharacters(Collection added, List chars, List points, int height) {
        // Example with lineWidth 1, cellWidth and cellHeight 20 and height 63: A goes to (1,1); a
        // second A goes down to (1,22); then B copies (1,1) and moves right to (22,1).
        if ((added == null ? 0 : added.size()) != 0) {
            int oldCount = chars.size();
            int pointCount = points.size();
            String tracked;
            // tracked is the last stored non-separator, so new characters can continue its run; if
            // every stored one is a separator it falls back to the first.
            if (oldCount > 0) {
                int back = oldCount - 1;
                while (true) {
                    if (back < 0) {
                        tracked = (String) chars.get(0);
                        break;
                    }
                    tracked = (String) chars.get(back);
                    if (!isSeparator(tracked)) {
                        break;
                    }
                    back--;
                }
            } else {
                tracked = null;
            }
            // Placement continues from the last placed cell; with none yet, the first character
            // goes in the top-left cell, just inside the outer lines.
            Point point = pointCount > 0 ? (Point) points.get(pointCount - 1) : new Point(this.lineWidth, this.lineWidth);
            chars.addAll(added);
            // Rows that fit: with lineWidth 1, cellHeight 20 and height 63 this is 63 / 21 = 3.
            // With 0 rows, as before the first layout, characters are stored but get no positions.
            int rows = height / (this.lineWidth + this.cellHeight);
            if (rows != 0) {
                this.contentWidth = 0;
                int index = oldCount;
                while (index < chars.size()) {
                    String current = (String) chars.get(index);
                    // A first or different character copies the last cell on the top row and moves
                    // one cell right; with no cell placed yet the loop finds nothing and the point
                    // stays at the top-left.
                    if (StringUtils.isEmpty(tracked) || !sameCharacter(tracked, current)) {
                        for (int k = points.size() - 1; k >= 0; k--) {
                            Point placed = (Point) points.get(k);
                            if (this.lineWidth == placed.y) {
                                point = new Point(placed);
                                advanceX(point);
                                point.y = this.lineWidth;
                                break;
                            }
                        }
                    } else if (index > Math.max(rows - 1, 1)) {
                        Point twoBack = (Point) points.get(index - 2);
                        String twoBackChar = (String) chars.get(index - 2);
                        if (twoBack.y == point.y && sameCharacter(tracked, twoBackChar)) {
                            advanceX(point);
                            current = tracked;
                        } else {
                            // Otherwise it goes down when the cell below fits and is free; Point
                            // equality compares x and y, so indexOf finds an occupied cell.
                            Point below = new Point(point.x, nextY(point));
                            if (below.y + this.cellHeight <= height && -1 == points.indexOf(below)) {
                                newLine(point);
                                current = tracked;
                            } else {
                                advanceX(point);
                                current = tracked;
                            }
                        }
                    } else {
                        // Down only when the cell below fits within the height; otherwise right.
                        if (nextY(point) + this.cellHeight <= height) {
                            newLine(point);
                        } else {
                            advanceX(point);
                        }
                        current = tracked;
                    }
                    // A point at x 22 with cellWidth 20 and lineWidth 1 gives 43; a copy is stored
                    // next since point keeps moving.
                    this.contentWidth = Math.max((point.x + this.cellWidth) + this.lineWidth, this.contentWidth);
                    points.add(new Point(point));
                    index++;
                    // After a repeat or separator, current was set to the tracked character, so
                    // separators never replace it.
                    tracked = current;
                }
            }
        }
    }

    /**
     * "/" and "?" match any tracked character, so they join the current run.
     */
    private static boolean isSeparator(String str) {
        return "/".equals(str) || "?".equals(str);
    }

    private static boolean sameCharacter(String str, String str2) {
        return str.equals(str2) || isSeparator(str2);
    }

    private void newLine(Point point) {
        point.y = nextY(point);
    }

    private void advanceX(Point point) {
        point.x = (point.x + this.lineWidth) + this.cellWidth;
    }

    public int getCharactersCount() {
        return this.characters != null ? this.characters.size() : 0;
    }

    public int getMarginLines() {
        return this.marginLines;
    }

    /**
     * Null when maskIndex falls outside the placed positions.
     */
    public Point getMaskPosition() {
        if (this.positions != null && this.maskIndex >= 0 && this.maskIndex < this.positions.size()) {
            return (Point) this.positions.get(this.maskIndex);
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        int row = 1;
        // Lines sit at each multiple of cell size plus line width that fits, so the top and left
        // edges get none.
        while (((float) ((this.cellHeight + this.lineWidth) * row)) <= ((float) height)) {
            float y = (float) ((this.cellHeight + this.lineWidth) * row);
            canvas.drawLine(0.0f, y, (float) width, y, this.linePaint);
            row++;
        }
        int column = 1;
        while (((float) ((this.cellWidth + this.lineWidth) * column)) <= ((float) width)) {
            float x = (float) ((this.cellWidth + this.lineWidth) * column);
            canvas.drawLine(x, 0.0f, x, (float) height, this.linePaint);
            column++;
        }
        int size = this.positions.size();
        for (int index = 0; index < size; index++) {
            String str = (String) this.characters.get(index);
            Point point = (Point) this.positions.get(index);
            if (this.charStyle == null) {
                this.charStyle = new CharStyle();
            }
            // Resetting to -1 before each call keeps the view default for any field the delegate
            // leaves alone; as -1 is also opaque white, a delegate color of -1 also gives the
            // default.
            this.charStyle.textColor = -1;
            this.charStyle.shadowColor = -1;
            this.charStyle.offsetX = -1;
            this.charStyle.offsetY = -1;
            if (this.delegate != null) {
                this.delegate.applyStyle(str, this.charStyle);
            }
            this.textPaint.setColor(-1 == this.charStyle.textColor ? this.textColor : this.charStyle.textColor);
            int shadow;
            if (-1 == this.charStyle.shadowColor) {
                shadow = this.shadowColor;
            } else {
                shadow = this.charStyle.shadowColor;
            }
            this.textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadow);
            // Text is left-aligned at point.x plus the x offset, with its baseline the y offset
            // above the cell's bottom edge.
            canvas.drawText(str, (float) (point.x + (-1 == this.charStyle.offsetX ? this.textOffsetX : this.charStyle.offsetX)), (float) ((point.y + this.cellHeight) - (-1 == this.charStyle.offsetY ? this.textOffsetY : this.charStyle.offsetY)), this.textPaint);
            if (this.maskIndex == index && this.maskDrawable != null) {
                // Drawn after the text so it covers it, reaching lineWidth left and up to cover
                // the cell's grid lines too.
                this.maskDrawable.setBounds(point.x - this.lineWidth, point.y - this.lineWidth, point.x + this.cellWidth, point.y + this.cellHeight);
                this.maskDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setRealHeight(bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width is the larger of content plus margin columns and the given size (0 when
        // unspecified): contentWidth 43 with 2 margin lines, cellWidth 20 and lineWidth 1 gives 43
        // + 2 * 21 = 85. Height is taken as given, or 0 when unspecified.
        setMeasuredDimension(Math.max(this.contentWidth + this.marginLines * (this.cellWidth + this.lineWidth), widthMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(widthMeasureSpec) : 0), heightMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    public void setChar(Collection collection) {
        if (this.characters == null || this.positions == null) {
            this.characters = new ArrayList(100);
            this.positions = new ArrayList(100);
        } else {
            // An equal list holds the same characters in the same order, so nothing is placed
            // again.
            if (this.characters.equals(collection)) {
                return;
            }
            if (this.characters.size() > 0) {
                this.characters.clear();
                this.positions.clear();
                // An empty road places nothing, so the old width goes with the old characters.
                this.contentWidth = 0;
            }
        }
        // Before the first layout realHeight is 0, so this only stores the characters and
        // setRealHeight places them later.
        appendCharacters(collection, this.characters, this.positions, this.realHeight);
        requestLayout(); // 有可能改变宽度
        invalidate();
    }

    public void setDelegate(CharStyler charStyler) {
        this.delegate = charStyler;
    }

    public void setMarginLines(int lines) {
        this.marginLines = lines;
    }

    public void setMaskIndex(int index) {
        if (this.maskIndex != index) {
            this.maskIndex = index;
            invalidate();
        }
    }

    public void setRealHeight(int height) {
        List arrayList;
        if (this.realHeight != height) {
            this.realHeight = height;
            // Placement needs a positive height; every character is placed again into a fresh
            // list, which then replaces characters so both lists match.
            if (this.realHeight > 0 && this.characters.size() > 0) {
                this.positions.clear();
                arrayList = new ArrayList(100);
                appendCharacters(this.characters, arrayList, this.positions, this.realHeight);
                this.characters = arrayList;
            }
        }
    }
}
