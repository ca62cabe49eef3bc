package com.lanvofen.android.keno.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.KenoApp;
import com.lanvofen.android.keno.lib.ThemeManager;
import com.lanvofen.android.keno.lib.util.Logs;

import java.io.File;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Grid of square buttons, one per skin background. Tapping a button makes its background the
 * theme.
 */
public class SkinGridView extends ViewGroup implements View.OnClickListener {
    int columns = 3;
    int gap = 10;
    ImageButton selectedButton;
    int rows;
    Point screenSize = new Point();
    /**
     * Resource ids whose background is already set (value 1), so each one is decoded at most once.
     */
    SparseIntArray loadedBackgrounds;
    int cellWidth;
    int cellHeight;

    public SkinGridView(Context context) {
        super(context);
        this.loadedBackgrounds = new SparseIntArray(10);
        addSkinButtons(context);
    }

    public SkinGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.loadedBackgrounds = new SparseIntArray(10);
        addSkinButtons(context);
    }

    public SkinGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.loadedBackgrounds = new SparseIntArray(10);
        addSkinButtons(context);
    }

    /**
     * The order of these calls is the row-major order of the buttons in the grid.
     */
    private void addSkinButtons(Context context) {
        ThemeManager.getInstance();
        int themeId = ThemeManager.getThemeId();
        addSkinButton(context, DrawableRes.bg_0, themeId);
        addSkinButton(context, DrawableRes.bg_1, themeId);
        addSkinButton(context, DrawableRes.bg_2, themeId);
        addSkinButton(context, DrawableRes.bg_3, themeId);
        addSkinButton(context, DrawableRes.bg_4, themeId);
        addSkinButton(context, DrawableRes.bg_5, themeId);
        addSkinButton(context, DrawableRes.bg_6, themeId);
        addSkinButton(context, DrawableRes.bg_7, themeId);
        addSkinButton(context, DrawableRes.bg_8, themeId);
    }

    private void addSkinButton(Context context, int i, int i2) {
        ImageButton imageButton = new ImageButton(context);
        imageButton.setOnClickListener(this);
        // The tag holds the background's drawable id. The theme id is compared with it and set to
        // it.
        imageButton.setTag(Integer.valueOf(i));
        if (i == i2) {
            imageButton.setImageResource(DrawableRes.btn_skin_selected);
            this.selectedButton = imageButton;
        }
        // Cell size is still 0 here, so only a cached file is read. Decoding the resource waits
        // for onLayout.
        loadBackground(imageButton, i, true);
        addView(imageButton);
    }

    private void loadBackground(View view, int i, boolean z) {
        if (this.loadedBackgrounds.get(i) != 1) {
            int i2 = this.cellWidth;
            int i3 = this.cellHeight;
            Bitmap bitmap = null;
            // One cache file per resource id in the app's files dir, written by BitmapSaver.
            File file = new File(KenoApp.getInstance().getFilesDir(), "bg" + i);
            if (file.exists()) {
                Logger logger = Logs.logger;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            } else if (!z) {
                Logger logger = Logs.logger;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), i, options);
                // Sample by how many cells fit the short side, e.g. 1080 / 353 = 3.
                options.inSampleSize = Math.max(0, Math.min(options.outWidth, options.outHeight) / Math.min(i2, i3));
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeResource(getResources(), i, options);
                if (i2 != i3) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    float f = width / i2;
                    float f2 = height / i3;
                    Matrix matrix = new Matrix();
                    matrix.postScale(f, f2);
                    Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                    bitmap.recycle();
                    bitmap = createBitmap;
                }
                // Observable.empty only completes, so BitmapSaver.onCompleted writes the file on
                // the io scheduler.
                Observable.empty(Schedulers.io()).subscribe(new BitmapSaver(this, file, bitmap));
            }
            if (bitmap != null) {
                view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                // Marked only on success, so a failed load is tried again on the next layout.
                this.loadedBackgrounds.put(i, 1);
                return;
            }
            Logger logger = Logs.logger;
            new StringBuilder("读取").append(z ? "缓存的" : "").append(i).append("图片失败");
        }
    }

    @Override
    public void onClick(View view) {
        if (view != this.selectedButton) {
            ImageButton imageButton = (ImageButton) view;
            imageButton.setImageResource(DrawableRes.btn_skin_selected);
            this.selectedButton.setImageDrawable(null);
            this.selectedButton = imageButton;
            ThemeManager.getInstance();
            // Saves the clicked button's drawable id as the new theme.
            ThemeManager.setThemeId(((Integer) view.getTag()).intValue());
        }
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int i5 = 0;
        // Row-major placement from the view's own top-left; stops at the first index without a
        // child.
        for (int i6 = 0; i6 < this.rows; i6++) {
            int i7 = i5;
            int i8 = 0;
            for (int i9 = 0; i9 < this.columns; i9++) {
                int i10 = (this.columns * i6) + i9;
                if (i10 >= getChildCount()) {
                    return;
                }
                View childAt = getChildAt(i10);
                assert childAt != null;
                childAt.layout(i8, i7, this.cellWidth + i8, this.cellHeight + i7);
                // Cell size is known by now, so missing backgrounds are decoded from resources.
                loadBackground(childAt, ((Integer) childAt.getTag()).intValue(), false);
                i8 += this.cellWidth + this.gap;
            }
            i5 += this.cellHeight + this.gap;
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getSize(this.screenSize);
        // Mode 0 is UNSPECIFIED; the screen width is used in that case.
        if (mode == 0) {
            size = this.screenSize.x;
        }
        // Columns share the width minus the gaps between them, e.g. (1080 - 20) / 3 = 353. Cells
        // are square.
        this.cellWidth = (size - ((this.columns - 1) * this.gap)) / this.columns;
        this.cellHeight = this.cellWidth;
        int childCount = getChildCount();
        this.rows = (childCount / this.columns) + ((childCount % this.columns > 1 ? 1 : 0));
        // Height is the rows of cells plus the gaps between rows.
        int i3 = (this.cellHeight * this.rows) + ((this.rows - 1) * this.gap);
        // Children are measured EXACTLY to the cell size.
        measureChildren(MeasureSpec.makeMeasureSpec(this.cellWidth, 1073741824), MeasureSpec.makeMeasureSpec(this.cellHeight, 1073741824));
        setMeasuredDimension(size, i3);
    }
}
