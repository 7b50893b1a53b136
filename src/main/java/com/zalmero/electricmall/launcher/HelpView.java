/*
 * Builds a help page whose background is a given drawable, with one button placed at the bottom
 * center; tapping that button calls the overridable OnClick hook, which does nothing by default.
 */
package com.zalmero.electricmall.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.framework.android.Utils;

public class HelpView extends RelativeLayout
{
    /**
     * Used when inflating from XML; this path adds no button, sets no background and wires no
     * click hook.
     */
    public HelpView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HelpView(Context context, int pictureId, boolean isLastHelp,int buttonImage)
    {
        super(context, null);
        this.setBackgroundResource(pictureId);

        Button startButton = new Button(context);
        startButton.setBackgroundResource(buttonImage);
        this.addView(startButton);
        // The last page pads 35 dip on every side, while the others pad 10 dip on the top and
        // sides, so the button's bottom offset stays at 35 dip either way.
        if (isLastHelp)
        {
            this.setPadding(Utils.dip2px(context, 35), Utils.dip2px(context, 35), Utils.dip2px(context, 35), Utils.dip2px(context, 35));
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }
        else
        {
            this.setPadding(Utils.dip2px(context, 10), Utils.dip2px(context, 10), Utils.dip2px(context, 10), Utils.dip2px(context, 35));
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }

        // The listener forwards to OnClick, so a subclass can react by overriding it without
        // touching the button.
        startButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnClick();
            }
        });
    }

    // Called when the button is clicked; subclasses override to react.
    public void OnClick()
    {

    }
}
