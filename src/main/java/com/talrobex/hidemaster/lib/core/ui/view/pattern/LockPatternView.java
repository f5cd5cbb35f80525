/*
 * Draws a 3x3 grid of dots and records the dots a finger passes over as an ordered pattern. Each
 * touch point goes to hit, which maps it to an unused cell near that cell's centre. add then marks
 * the cell in the selected grid and the pattern list and reports progress. The list and the grid
 * always hold the same cells, and clearPattern resets both. onDraw reads this state together with
 * displayMode and the invisible flag to decide what is shown.
 */
package com.talrobex.hidemaster.lib.core.ui.view.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern input: the finger joins dots; lifting it completes the pattern.
 */
public class LockPatternView extends View {

    /**
     * Wrong draws the path in red even for invisible patterns. Animate is drawn exactly like
     * Correct.
     */
    public enum DisplayMode {Correct, Animate, Wrong}

    /**
     * Progress and completion callbacks receive copies of the pattern, so a listener may keep the
     * list.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternProgress(List<Cell> pattern);

        void onPatternComplete(List<Cell> pattern);
    }

    public static final class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * Cells in the order they were touched. Each cell appears at most once because hit rejects
     * cells already selected.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>();
    /**
     * Mirrors pattern as selected[row][column], giving constant-time duplicate checks and per-dot
     * drawing state.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean tactile = true;
    private boolean invisible;
    private boolean inProgress;
    /**
     * Last touch point. While inProgress, a line is drawn from the last cell to this point.
     */
    private float touchX, touchY;

    public LockPatternView(Context context, boolean square) {
        super(context);
        // Line width of 6 dp converted to pixels for the current screen density.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactile = enabled;
    }

    public void setInvisiblePatterns(boolean invisible) {
        this.invisible = invisible;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] r : selected) {
            java.util.Arrays.fill(r, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Keeps the view square. With no height limit (0 or UNSPECIFIED) the width sets the side;
        // otherwise the smaller side wins, e.g. 1080x900 measures as 900x900.
        int size = h == 0 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        // One third of the smaller side, e.g. a 900 px view gives 300 px cells.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    private Cell hit(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        // Truncation picks the cell: with 300 px cells, x = 450 gives column 1. Slightly negative
        // offsets also truncate to 0, and the distance check below rejects those.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]) {
            return null;
        }
        // Only a circle of 0.35 cell around the centre counts. With 300 px cells, that is within
        // 105 px of (150, 150) for cell (0, 0), so cell corners never select a dot.
        if (Math.hypot(x - centerX(column), y - centerY(row)) > size * 0.35f) {
            return null;
        }
        return new Cell(row, column);
    }

    private void add(Cell cell) {
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        // FLAG_IGNORE_GLOBAL_SETTING vibrates even when system touch feedback is turned off.
        if (tactile) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (listener != null) {
            listener.onPatternProgress(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts a fresh pattern. Listeners therefore get onPatternCleared
                // and then onPatternStart before any progress.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                Cell first = hit(touchX, touchY);
                if (first != null) {
                    add(first);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Cell cell = hit(touchX, touchY);
                if (cell != null) {
                    add(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift with no cell hit reports nothing. The drawn pattern is not cleared here;
                // it stays until the next touch or clearPattern.
                inProgress = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pattern and reports it as cleared, never as
                // complete.
                inProgress = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        // Redraws after every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        // Invisible patterns are still drawn in Wrong mode, so a failed attempt is visible.
        boolean showPath = !invisible || displayMode == DisplayMode.Wrong;
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.WHITE;
        paint.setColor(color);
        if (showPath) {
            for (int i = 1; i < pattern.size(); i++) {
                Cell a = pattern.get(i - 1), b = pattern.get(i);
                canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), paint);
            }
            if (inProgress && !pattern.isEmpty()) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, paint);
            }
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // Chosen dots take the path colour at 0.12 of a cell radius. Hidden or unchosen
                // dots stay light grey at 0.06.
                paint.setColor(showPath && selected[r][c] ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(c), centerY(r), size * (showPath && selected[r][c] ? 0.12f : 0.06f), paint);
            }
        }
    }
}
