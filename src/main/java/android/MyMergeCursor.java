package android;

import android.database.Cursor;
import android.database.MergeCursor;

/**
 * 合并多个 Cursor，并能取回其中某一个。
 */
public class MyMergeCursor extends MergeCursor {

    private final Cursor[] cursors;

    public MyMergeCursor(Cursor[] cursors) {
        super(cursors);
        this.cursors = cursors;
    }

    /** 第 index 个 Cursor，可能为 {@code null}。 */
    public Cursor getCursor(int index) {
        return cursors[index];
    }
}
