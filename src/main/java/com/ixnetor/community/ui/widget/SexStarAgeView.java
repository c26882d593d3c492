/*
 * Renders the profile pill as a single TextView. The constructor sets white, centred 10sp text on
 * a rounded GradientDrawable. setSexDrawable picks the background colour and remembers the sign,
 * and setAgeAndConstellationText builds the text from that sign. Call setSexDrawable first,
 * because it does not rewrite text that is already shown.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Small pill with the sex sign, the age and the constellation, e.g. "♂ 22 天蝎座". The pill is
 * blue for sex 1 (male) and pink for any other value.
 */
public class SexStarAgeView extends TextView {

    private static final int SEX_MALE = 1;

    private final GradientDrawable background = new GradientDrawable();
    private String sexSign = "";

    public SexStarAgeView(Context context) {
        this(context, null);
    }

    public SexStarAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padding = (int) (5 * density + 0.5f);
        setPadding(padding, 0, padding, 0);
        background.setCornerRadius(7 * density);
        // Starts with the non-male colour and sign until a sex is set.
        setSexDrawable(0);
        setBackgroundDrawable(background);
    }

    public void setSexDrawable(int sex) {
        boolean male = sex == SEX_MALE;
        // The shared background is recoloured in place, so invalidate is enough to show the new
        // colour.
        background.setColor(getResources().getColor(male ? R.color.sex_star_age_male_bg : R.color.sex_star_age_female_bg));
        sexSign = male ? "♂" : "♀";
        invalidate();
    }

    /** Either part may be empty; it is then left out. */
    public void setAgeAndConstellationText(String age, String constellation) {
        // Example: after setSexDrawable(1), age "22" and an empty constellation give "♂ 22".
        StringBuilder text = new StringBuilder(sexSign);
        if (!TextUtils.isEmpty(age)) {
            text.append(' ').append(age);
        }
        if (!TextUtils.isEmpty(constellation)) {
            text.append(' ').append(constellation);
        }
        setText(text);
    }
}
