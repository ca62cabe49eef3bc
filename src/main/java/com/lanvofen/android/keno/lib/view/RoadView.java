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

/**
 * Draws characters in a grid of cells separated by lines, one cell per character, with an optional
 * mask drawable over the cell at maskIndex.
 */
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
     * Starts at 0, so the first placed character carries the mask until another index is set.
     */
    int maskIndex;

    TextPaint textPaint;
    Paint linePaint;
    int textOffsetX;
    int textOffsetY;

    /**
     * characters and positions are parallel: position i is the top-left of the cell for character
     * i. positions can be shorter while no height is known.
     */
    List characters = new ArrayList(100);
    List positions = new ArrayList(100);
    CharStyle charStyle;
    Drawable maskDrawable;
    int realHeight;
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

    public RoadView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(attributeSet, i);
    }

    /**
     * Top of the cell below, e.g. y 2, lineWidth 2 and cellHeight 30 give 34.
     */
    private int nextY(Point point) {
        return point.y + lineWidth + cellHeight;
    }

    private void initAttributes(AttributeSet attributeSet, int i) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceStyleables.RoadView, i, 0);
        this.cellWidth = (int) typedArray.getDimension(10, 0.0f);
        this.cellHeight = (int) typedArray.getDimension(11, 0.0f);
        this.lineColor = typedArray.getColor(9, 0);
        this.lineWidth = (int) typedArray.getDimension(8, 0.0f);
        this.textColor = typedArray.getColor(1, 0);
        this.textSize = (int) typedArray.getDimension(0, 0.0f);
        this.shadowColor = typedArray.getColor(2, 0);
        this.shadowDx = typedArray.getFloat(3, 0.0f);
        this.shadowDy = typedArray.getFloat(4, 0.0f);
        this.shadowRadius = typedArray.getFloat(5, 0.0f);
        this.textOffsetX = (int) typedArray.getDimension(6, 0.0f);
        this.textOffsetY = (int) typedArray.getDimension(7, 0.0f);
        if (typedArray.hasValue(12)) {
            this.maskDrawable = typedArray.getDrawable(12);
            this.maskDrawable.setCallback(this);
        }
        typedArray.recycle();
        this.textPaint = new TextPaint();
        this.textPaint.setFlags(1);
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
    private void appendCharacters(Collection collection, List list, List list2, int i) {
        // Null or empty input leaves both lists untouched.
        if ((collection == null ? 0 : collection.size()) != 0) {
            int size2 = list.size();
            int size3 = list2.size();
            String str;
            // Walks back past separators so '/' and '?' never become the tracked character. If
            // every entry is a separator, the first entry is used.
            if (size2 > 0) {
                int i2 = size2 - 1;
                while (true) {
                    if (i2 < 0) {
                        str = (String) list.get(0);
                        break;
                    }
                    str = (String) list.get(i2);
                    if (!isSeparator(str)) {
                        break;
                    }
                    i2--;
                }
            } else {
                str = null;
            }
            // Placement continues from the last placed cell, or from the first cell just inside
            // the top-left grid lines.
            Point point = size3 > 0 ? (Point) list2.get(size3 - 1) : new Point(this.lineWidth, this.lineWidth);
            // New characters are appended even when no row fits, so setRealHeight can place them
            // later.
            list.addAll(collection);
            // Rows that fit in the height, e.g. 200 / (2 + 30) = 6. Zero rows places nothing, and
            // positions stay shorter than characters.
            int i3 = i / (this.lineWidth + this.cellHeight);
            if (i3 != 0) {
                this.contentWidth = 0;
                int i4 = size2;
                while (i4 < list.size()) {
                    String str2 = (String) list.get(i4);
                    // A different character starts a new column, right of the last cell on the top
                    // row. The very first character has no top-row cell yet, so it keeps the start
                    // point.
                    if (StringUtils.isEmpty(str) || !sameCharacter(str, str2)) {
                        for (int size4 = list2.size() - 1; size4 >= 0; size4--) {
                            Point point2 = (Point) list2.get(size4);
                            if (this.lineWidth == point2.y) {
                                point = new Point(point2);
                                advanceX(point);
                                point.y = this.lineWidth;
                                break;
                            }
                        }
                    } else if (i4 > Math.max(i3 - 1, 1)) {
                        Point point3 = (Point) list2.get(i4 - 2);
                        String str3 = (String) list.get(i4 - 2);
                        // If the entry two back sits on this row and matches, the run is already
                        // going right, so it keeps going right.
                        if (point3.y == point.y && sameCharacter(str, str3)) {
                            advanceX(point);
                            str2 = str;
                        } else {
                            Point point4 = new Point(point.x, nextY(point));
                            // Move down only when the cell below fits within the height and is not
                            // already taken; otherwise turn right.
                            if (point4.y + this.cellHeight <= i && -1 == list2.indexOf(point4)) {
                                newLine(point);
                                str2 = str;
                            } else {
                                advanceX(point);
                                str2 = str;
                            }
                        }
                    } else {
                        // Down only when the cell below fits within the height; otherwise right.
                        if (nextY(point) + this.cellHeight <= i) {
                            newLine(point);
                        } else {
                            advanceX(point);
                        }
                        str2 = str;
                    }
                    // Right edge of the content, e.g. x 2, cellWidth 40 and lineWidth 2 give 44.
                    // onMeasure reads this.
                    this.contentWidth = Math.max((point.x + this.cellWidth) + this.lineWidth, this.contentWidth);
                    // Stores a copy because point keeps moving.
                    list2.add(new Point(point));
                    i4++;
                    // After a repeat or separator, str2 was set to the tracked character, so
                    // separators never replace it.
                    str = str2;
                }
            }
        }
    }

    /**
     * Separators match any tracked character, so they extend the current run.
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
     * Null when maskIndex is outside the placed positions, which includes the time before any
     * layout.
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
        int i = 1;
        // Horizontal lines are drawn at every row pitch starting from the first; none is drawn
        // along the top edge.
        while (((float) ((this.cellHeight + this.lineWidth) * i)) <= ((float) height)) {
            float f = (float) ((this.cellHeight + this.lineWidth) * i);
            canvas.drawLine(0.0f, f, (float) width, f, this.linePaint);
            i++;
        }
        int i2 = 1;
        while (((float) ((this.cellWidth + this.lineWidth) * i2)) <= ((float) width)) {
            float f2 = (float) ((this.cellWidth + this.lineWidth) * i2);
            canvas.drawLine(f2, 0.0f, f2, (float) height, this.linePaint);
            i2++;
        }
        // Only placed characters are drawn; entries without a position are skipped.
        int size = this.positions.size();
        for (int i3 = 0; i3 < size; i3++) {
            String str = (String) this.characters.get(i3);
            Point point = (Point) this.positions.get(i3);
            if (this.charStyle == null) {
                this.charStyle = new CharStyle();
            }
            // Reset to -1 for each character so one character's style never carries over. -1 means
            // the view default.
            this.charStyle.textColor = -1;
            this.charStyle.shadowColor = -1;
            this.charStyle.offsetX = -1;
            this.charStyle.offsetY = -1;
            if (this.delegate != null) {
                this.delegate.applyStyle(str, this.charStyle);
            }
            this.textPaint.setColor(-1 == this.charStyle.textColor ? this.textColor : this.charStyle.textColor);
            TextPaint textPaint2 = this.textPaint;
            float f3 = this.shadowRadius;
            float f4 = this.shadowDx;
            float f5 = this.shadowDy;
            if (-1 == this.charStyle.shadowColor) {
                // i is reused here as the shadow colour.
                i = this.shadowColor;
            } else {
                i = this.charStyle.shadowColor;
            }
            textPaint2.setShadowLayer(f3, f4, f5, i);
            // x is the cell's left edge plus the offset. y is the baseline, offsetY above the cell
            // bottom.
            canvas.drawText(str, (float) (point.x + (-1 == this.charStyle.offsetX ? this.textOffsetX : this.charStyle.offsetX)), (float) ((point.y + this.cellHeight) - (-1 == this.charStyle.offsetY ? this.textOffsetY : this.charStyle.offsetY)), this.textPaint);
            if (this.maskIndex == i3 && this.maskDrawable != null) {
                // Bounds extend lineWidth left and up so the mask also covers the grid lines
                // before the cell.
                this.maskDrawable.setBounds(point.x - this.lineWidth, point.y - this.lineWidth, point.x + this.cellWidth, point.y + this.cellHeight);
                this.maskDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Character placement depends on the laid-out height, so it is recomputed here.
        setRealHeight(i4 - i2);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int mode = MeasureSpec.getMode(i);
        int mode2 = MeasureSpec.getMode(i2);
        // Width is the content plus marginLines spare columns, at least the given size unless the
        // mode is UNSPECIFIED. Height is the given size, or 0 when UNSPECIFIED.
        setMeasuredDimension(Math.max(this.contentWidth + this.marginLines * (this.cellWidth + this.lineWidth), mode != 0 ? MeasureSpec.getSize(i) : 0), mode2 != 0 ? MeasureSpec.getSize(i2) : 0);
    }

    public void setChar(Collection collection) {
        if (this.characters == null || this.positions == null) {
            this.characters = new ArrayList(100);
            this.positions = new ArrayList(100);
        } else {
            // Equal content returns early, keeping positions and avoiding a relayout.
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
        // Before the first layout realHeight is 0, so nothing is placed until onLayout calls
        // setRealHeight.
        appendCharacters(collection, this.characters, this.positions, this.realHeight);
        requestLayout(); // 有可能改变宽度
        invalidate();
    }

    public void setDelegate(CharStyler charStyler) {
        this.delegate = charStyler;
    }

    public void setMarginLines(int i) {
        this.marginLines = i;
    }

    public void setMaskIndex(int i) {
        if (this.maskIndex != i) {
            this.maskIndex = i;
            invalidate();
        }
    }

    public void setRealHeight(int i) {
        List arrayList;
        if (this.realHeight != i) {
            this.realHeight = i;
            // Rebuilds positions from scratch. Characters go into a fresh list because
            // appendCharacters appends its input to the list it is given.
            if (this.realHeight > 0 && this.characters.size() > 0) {
                this.positions.clear();
                arrayList = new ArrayList(100);
                appendCharacters(this.characters, arrayList, this.positions, this.realHeight);
                this.characters = arrayList;
            }
        }
    }
}
