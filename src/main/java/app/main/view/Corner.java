package app.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One handle of CameraCropView's crop frame: its picture, its place (the picture's top left) and
 * which corner it is.
 */
public class Corner {
    private final Bitmap bitmap;
    private final int id;
    private int x;
    private int y;

    /**
     * The picture is decoded once, here. The place stays 0,0 until set is called.
     */
    public Corner(Context context, int drawableRes, int id) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Sets the picture's top left corner, not its centre.
     */
    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidthOfShape() {
        return bitmap.getWidth();
    }

    public int getHeightOfShape() {
        return bitmap.getHeight();
    }
}
