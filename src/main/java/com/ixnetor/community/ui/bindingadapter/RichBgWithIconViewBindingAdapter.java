/*
 * Data-binding adapter that maps the levelcolor attribute to RichBgWithIconView, which sets its
 * face background and level icon from the integer level.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.ui.widget.RichBgWithIconView;

public class RichBgWithIconViewBindingAdapter {
	@BindingAdapter("levelcolor")
	public static void faceBgAndLevelSetColorByLevel(RichBgWithIconView bgWithIconView,int level) {
		bgWithIconView.setFaceBgAndLevelIconByLevel(level);
	}
}
