// Stand-in for the shape container (florent37's ShapeOfView) under the short name a shrinker gave
// it; no registry here serves it. A plain FrameLayout, without the clipping to a shape.
package b.b.c.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
