/*
 * Draws a centred, resizable crop frame over a camera preview: four corner bitmaps mark the frame,
 * the area outside it is dimmed, and optional horizontal guide lines cross it. Until the user
 * drags, every onDraw lays the corners out again to fit the padded view bounds. A drag sets
 * symmetric offsets from a shared centre, so all four corners move together. isTouching and
 * isDirty decide whether onDraw may overwrite dragged corners, and reset clears that state.
 * SavedState carries the frame across recreation, and getRect reports it including the corner
 * bitmaps.
 */
package app.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.main.R;

public class CameraCropView extends View {

    /**
     * Static paints and points are shared by every CameraCropView instance, so the latest init or
     * initCorners call on any instance sets them for all.
     */
    private static final Paint linePaint = new Paint();
    private static int lineMargin = 0;
    private final Point startMovePoint = new Point();
    /**
     * Indexed by the TOP_LEFT..TOP_RIGHT constants; each Corner position is the top-left pixel of
     * its bitmap, not the frame edge itself.
     */
    private final Corner[] corners = new Corner[4];
    private static final Paint defaultPaint = new Paint();
    private static final Paint transparentBlack = new Paint();
    private static final Point imageSize = new Point(0, 0);
    private static final Point screenCenter = new Point();
    private static final Point maxSize = new Point(0, 0);
    private static final Point minSize = new Point(0, 0);
    private final Rect defaultRect = new Rect();
    private final Rect topRect = new Rect();
    private final Rect bottomRect = new Rect();
    private final Rect leftRect = new Rect();
    private final Rect rightRect = new Rect();

    private static final int TOP_LEFT = 0;
    private static final int BOTTOM_LEFT = 1;
    private static final int BOTTOM_RIGHT = 2;
    private static final int TOP_RIGHT = 3;

    private int cornerId = 0;
    private boolean isTouching = false;
    /**
     * Set by the first ACTION_MOVE and kept after the finger lifts, so onDraw stops resetting the
     * user's frame until reset is called.
     */
    private boolean isDirty = false;
    /**
     * When true, touches still reach the external listener and are consumed, but the frame cannot
     * be moved.
     */
    public  boolean passive = false;

    private Boolean isGuideLinesEnabled = false;
    private View.OnTouchListener onTouchListener;
    private int absX = 0; // corner offsets from screenCenter; the crop area stays centred
    private int absY = 0;


    public CameraCropView(Context context) {
        super(context);
        init(context);
    }

    public CameraCropView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CameraCropView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }


    private void init(Context context) {
        setFocusable(true);
        corners[TOP_LEFT] = new Corner(context, R.drawable.ic_camera_rectangle_left_top,    TOP_LEFT);
        corners[BOTTOM_LEFT] = new Corner(context, R.drawable.ic_camera_rectangle_left_bottom, BOTTOM_LEFT);
        corners[BOTTOM_RIGHT] = new Corner(context, R.drawable.ic_camera_rectangle_right_bottom,BOTTOM_RIGHT);
        corners[TOP_RIGHT] = new Corner(context, R.drawable.ic_camera_rectangle_right_top,   TOP_RIGHT);
        // Only the top-left bitmap is measured; every layout and hit-test calculation uses this
        // one size for all four corners.
        imageSize.set(corners[TOP_LEFT].getWidthOfShape(),corners[TOP_LEFT].getHeightOfShape());
        transparentBlack.setColor(ContextCompat.getColor(getContext(), R.color.transparentBlack));
        transparentBlack.setStyle(Paint.Style.FILL);
        // One density-independent pixel rounded to whole pixels, e.g. density 2.75 gives a 3 px
        // guide-line stroke.
        int dp = Math.round(1 * context.getResources().getDisplayMetrics().density);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStrokeWidth(dp);
        linePaint.setColor(Color.argb(150,255,255,255));

    }


    /**
     * Right and bottom subtract the bitmap size because corners are placed by their top-left
     * pixel, so the far bitmaps end at the padded edge.
     */
    private void initCorners() {
        int left = (int) getX() + getPaddingStart();
        int right = this.getWidth() - getPaddingEnd() - imageSize.x;
        int top = getPaddingTop();
        int bottom = getHeight()-getPaddingBottom() - imageSize.y;
        // The centre of the corner origins is the pivot for every later drag; maxSize is the
        // largest span, halved later to cap each offset.
        screenCenter.set((right+left)/2,(top+bottom)/2);
        maxSize.set(right-left,bottom-top);
        minSize.set(0,0);
        corners[TOP_LEFT].set(left,top);
        corners[BOTTOM_LEFT].set(left,bottom);
        corners[BOTTOM_RIGHT].set(right,bottom);
        corners[TOP_RIGHT].set( right,top);
        // Guide-line spacing is one fifteenth of the view height, e.g. 1500 px gives 100 px.
        lineMargin = getHeight()/15;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Re-laying out on each draw keeps the frame matched to the view size while it is
        // untouched; a drag in progress or finished must not be overwritten.
        if (!isTouching && !isDirty) initCorners();
        defaultRect.set(corners[TOP_LEFT].getX(),
                        corners[TOP_LEFT].getY(),
                        corners[TOP_RIGHT].getX(),
                        corners[TOP_RIGHT].getY());
        drawOverlay(canvas);
        for (Corner corner : corners) {
            canvas.drawBitmap(corner.getBitmap(), corner.getX(), corner.getY(), defaultPaint);
        }

        if (isGuideLinesEnabled){
            // Before layout the height is 0, so the spacing is 0 and the division below would
            // fail.
            if (lineMargin == 0) return;
            // Example: top y 200, bottom y 1100 and margin 100 give 9 lines at y 300, 400, …,
            // 1100.
            int horizontalLines = (int) ((corners[BOTTOM_LEFT].getY()-corners[TOP_LEFT].getY()) / lineMargin);

            for (int i=0; i<horizontalLines; i++){
                // Lines run from the right edge of the top-left bitmap to the top-right corner's
                // origin, so they stay between the corner marks.
                canvas.drawLine(corners[TOP_LEFT].getX() + corners[TOP_LEFT].getWidthOfShape(),
                        corners[TOP_LEFT].getY() + lineMargin + (i*lineMargin),
                        corners[TOP_RIGHT].getX(),
                        corners[TOP_LEFT].getY() + lineMargin + (i*lineMargin), linePaint);
            }
        }
    }

    /**
     * Four bands cover everything outside the frame: full-width strips above and below it, and
     * side strips limited to its height so no area is dimmed twice.
     */
    private void drawOverlay(Canvas canvas){
        topRect.set(0,0,getWidth(), corners[TOP_LEFT].getY());
        canvas.drawRect(topRect,transparentBlack);
        bottomRect.set(0,corners[BOTTOM_LEFT].getY()+imageSize.y,getWidth(),getHeight());
        canvas.drawRect(bottomRect,transparentBlack);
        leftRect.set(0,corners[TOP_LEFT].getY(),corners[BOTTOM_LEFT].getX(),corners[BOTTOM_LEFT].getY()+imageSize.y);
        canvas.drawRect(leftRect,transparentBlack);
        rightRect.set(corners[BOTTOM_RIGHT].getX()+imageSize.y,corners[TOP_LEFT].getY(),getWidth(),corners[BOTTOM_LEFT].getY()+imageSize.y);
        canvas.drawRect(rightRect,transparentBlack);
    }


    /**
     * The listener is kept here instead of passed to View, so onTouchEvent can call it first and
     * then run its own crop handling; its return value is ignored.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.onTouchListener != null) {
            this.onTouchListener.onTouch(this, motionEvent);
        }
        // Returning true keeps the gesture stream coming even when dragging is disabled.
        if(passive)return true;
        int curX = (int)motionEvent.getX();
        int curY = (int)motionEvent.getY();
        startMovePoint.set(curX, curY);
        switch (motionEvent.getAction()) {
            // DOWN picks the corner under the finger; if none is hit, cornerId is -1 and the
            // following MOVE events do nothing.
            case MotionEvent.ACTION_DOWN: {
                selectCurrentCorner(curX, curY);
                isTouching = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                updateCornerPositions(curX, curY);
                isTouching = true;
                isDirty = true;
                break;
            }

            // Only isTouching is cleared; isDirty stays set, so the dragged frame survives later
            // draws.
            case MotionEvent.ACTION_UP: {
                isTouching = false;
                break;
            }
        }
        return true;
    }

    /**
     * Each corner is mirrored around screenCenter by the same absX and absY, so whichever corner
     * is dragged, the frame grows or shrinks evenly on all sides.
     */
    private void moveCorner(){
        corners[TOP_RIGHT].set(   (screenCenter.x + absX),
                                  (screenCenter.y - absY));

        corners[TOP_LEFT].set(    (screenCenter.x - absX),
                                  (screenCenter.y - absY));
        corners[BOTTOM_LEFT].set( (screenCenter.x - absX),
                                  (screenCenter.y + absY));
        corners[BOTTOM_RIGHT].set((screenCenter.x + absX),
                                  (screenCenter.y + absY));


    }

    private void updateCornerPositions(int x, int y) {
        if (cornerId == -1) return;
        // Example: centre x 500, maxSize.x 800 and a touch at x 980 give |480|, capped to 400, so
        // the left corners go to 100 and the right corners to 900.
        absX = Math.min(Math.max(Math.abs(x-screenCenter.x),minSize.x),maxSize.x/2);
        absY = Math.min(Math.max(Math.abs(y-screenCenter.y),minSize.y),maxSize.y/2);
        moveCorner();
        invalidate();
    }

    /**
     * Hit-testing measures from the bitmap's far corner, with a radius of the bitmap width plus 50
     * px; the first match in array order wins.
     */
    private void selectCurrentCorner(int x, int y) {
        cornerId = -1;
        for (Corner corner : this.corners) {
            if (Math.hypot((corner.getX() + imageSize.x) - x,
                           (corner.getY() + imageSize.y) - y) < imageSize.x + 50) {
                this.cornerId = corner.getId();
                invalidate();
                break;
            } else {
                invalidate();
            }
        }
    }

    /**
     * Extends to the far edge of the bottom-right bitmap, e.g. origin 900,1100 with a 60 px bitmap
     * gives right 960, bottom 1160.
     */
    public Rect getRect() {
        return new Rect(corners[TOP_LEFT].getX(),
                        corners[TOP_LEFT].getY(),
                        corners[BOTTOM_RIGHT].getX()+imageSize.x, 
                        corners[BOTTOM_RIGHT].getY()+imageSize.y);
    }

    /**
     * Clearing isDirty lets onDraw resume automatic layout; passive is also cleared, so dragging
     * is enabled again.
     */
    public void reset() {
        isDirty = false;
        passive = false;
        initCorners();
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.isDirty = this.isDirty;
        // Unlike getRect, this stores the bottom-right corner's origin, which is exactly what
        // onRestoreInstanceState feeds back into Corner.set.
        savedState.rect.set(corners[TOP_LEFT].getX(),corners[TOP_LEFT].getY(),corners[BOTTOM_RIGHT].getX(),corners[BOTTOM_RIGHT].getY());
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.isDirty = savedState.isDirty;
        // screenCenter and the size limits are not restored here; they come from the next
        // initCorners call.
        this.corners[TOP_RIGHT].set(savedState.rect.right,savedState.rect.top);
        this.corners[TOP_LEFT].set(savedState.rect.left,savedState.rect.top);
        this.corners[BOTTOM_LEFT].set(savedState.rect.left,savedState.rect.bottom);
        this.corners[BOTTOM_RIGHT].set(savedState.rect.right,savedState.rect.bottom);
    }

    /**
     * A repaint is requested at once so the lines appear or disappear without waiting for a touch.
     */
    public void toggleGuideLines(Boolean show) {
        isGuideLinesEnabled = show;
        invalidate();
    }

    /**
     * Holds only the dirty flag and the four corner coordinates, which are enough to rebuild the
     * frame.
     */
    static class SavedState extends BaseSavedState {
        boolean isDirty = false;
        final Rect rect = new Rect(0,0,0,0);


        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            return String.format("isdirty:%s point:%d, %d, %d, %d,",
                    (isDirty ? "true" : ":false")
                    , rect.left, rect.top, rect.right, rect.bottom);
        }

        /**
         * Reads must follow writeToParcel's order exactly, a byte flag and then a four-int array,
         * or the fields would be misread.
         */
        private void readFromParcel(Parcel in) {
            isDirty = in.readByte() != 0;
            int[] point = new int[4];
            in.readIntArray(point);
            rect.set(point[0],point[1],point[2],point[3]);
        }

        @Override public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeByte((byte) (isDirty ? 1 : 0));
            destination.writeIntArray(new int[]{rect.left,rect.top,rect.right,rect.bottom});
        }

        /**
         * The Creator rebuilds the state through the private Parcel constructor, which reads the
         * base state first and then this class's own fields.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            readFromParcel(in);
        }
    }
}
