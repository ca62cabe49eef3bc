/*
 * Lays out nine image buttons in a grid of square cells, three per row, each standing for one
 * background resource whose id is kept in its tag. The button whose id equals the current theme id
 * shows the selected overlay; a click moves the overlay and stores the clicked id as the theme id.
 * Backgrounds are first read only from cached files while the buttons are built, then on layout
 * from resources scaled to cell size and saved as cached files in the background;
 * loadedBackgrounds makes each resource load once per view.
 */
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

public class SkinGridView extends ViewGroup implements View.OnClickListener {
    int columns = 3;
    /**
     * Pixels between neighbouring cells, across and down.
     */
    int gap = 10;
    ImageButton selectedButton;
    int rows;
    Point screenSize = new Point();
    /**
     * Maps a resource id to 1 once its background is set; other ids read as 0.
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

    public SkinGridView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.loadedBackgrounds = new SparseIntArray(10);
        addSkinButtons(context);
    }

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

    private void addSkinButton(Context context, int resId, int themeId) {
        ImageButton imageButton = new ImageButton(context);
        imageButton.setOnClickListener(this);
        imageButton.setTag(Integer.valueOf(resId));
        if (resId == themeId) {
            imageButton.setImageResource(DrawableRes.btn_skin_selected);
            this.selectedButton = imageButton;
        }
        // Only the cached file is tried here, since cell sizes stay 0 until measure.
        loadBackground(imageButton, resId, true);
        addView(imageButton);
    }

    private void loadBackground(View view, int resId, boolean cachedOnly) {
        if (this.loadedBackgrounds.get(resId) != 1) {
            Bitmap bitmap = null;
            // The cache file is "bg" followed by the resource id, in the app's files directory.
            File file = new File(KenoApp.getInstance().getFilesDir(), "bg" + resId);
            if (file.exists()) {
                Logger logger = Logs.logger;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            } else if (!cachedOnly) {
                Logger logger = Logs.logger;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the image size to pick the sample size: a 1080-pixel
                // short side with 353-pixel cells gives 1080 / 353 = 3.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), resId, options);
                options.inSampleSize = Math.max(0, Math.min(options.outWidth, options.outHeight) / Math.min(this.cellWidth, this.cellHeight));
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
                if (this.cellWidth != this.cellHeight) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    float scaleX = width / this.cellWidth;
                    float scaleY = height / this.cellHeight;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleX, scaleY);
                    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                    bitmap.recycle();
                    bitmap = scaled;
                }
                // Observable.empty completes at once on the I/O scheduler, so BitmapSaver writes
                // the cache file off the UI thread while the bitmap is shown here.
                Observable.empty(Schedulers.io()).subscribe(new BitmapSaver(this, file, bitmap));
            }
            // The id is marked only on success, so a failed cached-only read from the constructor
            // is retried from resources on layout.
            if (bitmap != null) {
                view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                this.loadedBackgrounds.put(resId, 1);
                return;
            }
            Logger logger = Logs.logger;
            new StringBuilder("读取").append(cachedOnly ? "缓存的" : "").append(resId).append("图片失败");
        }
    }

    @Override
    public void onClick(View view) {
        // Clicking the selected button does nothing; otherwise the overlay moves and the clicked
        // tag becomes the theme id.
        if (view != this.selectedButton) {
            ImageButton imageButton = (ImageButton) view;
            imageButton.setImageResource(DrawableRes.btn_skin_selected);
            this.selectedButton.setImageDrawable(null);
            this.selectedButton = imageButton;
            ThemeManager.getInstance();
            ThemeManager.setThemeId(((Integer) view.getTag()).intValue());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int row = 0; row < this.rows; row++) {
            int left = 0;
            for (int column = 0; column < this.columns; column++) {
                // Row-major order: with 3 columns, child 4 sits in row 1, column 1; layout stops
                // at the last child even mid-row.
                int index = (this.columns * row) + column;
                if (index >= getChildCount()) {
                    return;
                }
                View childAt = getChildAt(index);
                assert childAt != null;
                childAt.layout(left, top, this.cellWidth + left, this.cellHeight + top);
                // Cell sizes are known here; ids already loaded are skipped.
                loadBackground(childAt, ((Integer) childAt.getTag()).intValue(), false);
                left += this.cellWidth + this.gap;
            }
            top += this.cellHeight + this.gap;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(this.screenSize);
        // The screen width is used when the width is UNSPECIFIED.
        if (mode == MeasureSpec.UNSPECIFIED) {
            size = this.screenSize.x;
        }
        // Cells share the width minus the gaps: 1080 pixels give (1080 - 2 * 10) / 3 = 353; nine
        // buttons make 3 rows, so the height is 3 * 353 + 2 * 10 = 1079.
        this.cellWidth = (size - ((this.columns - 1) * this.gap)) / this.columns;
        this.cellHeight = this.cellWidth;
        int childCount = getChildCount();
        this.rows = (childCount / this.columns) + ((childCount % this.columns > 1 ? 1 : 0));
        int height = (this.cellHeight * this.rows) + ((this.rows - 1) * this.gap);
        // Each child is measured at exactly one cell.
        measureChildren(MeasureSpec.makeMeasureSpec(this.cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.cellHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(size, height);
    }
}
