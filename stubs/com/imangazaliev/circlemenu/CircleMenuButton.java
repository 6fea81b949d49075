// Stand-in for the circle menu library, which no registry serves: an item of CircleMenu that
// shows its word (android:text).
package com.imangazaliev.circlemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircleMenuButton extends Button {

    public CircleMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
