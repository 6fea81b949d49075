// Stand-in for the circle menu library, which no registry serves: a row of CircleMenuButton
// children whose clicks go to the listener set with setOnItemClickListener.
package com.imangazaliev.circlemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CircleMenu extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(CircleMenuButton menuButton);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final CircleMenuButton button = (CircleMenuButton) getChildAt(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(button);
                }
            });
        }
    }
}
