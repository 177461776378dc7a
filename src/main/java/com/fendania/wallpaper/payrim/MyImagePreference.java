/*
 * A preference row inflated from a custom layout that shows an image and a text. Callers set the
 * public mImage and title fields, and onBindView copies them into the row after the standard
 * binding.
 */
package com.fendania.wallpaper.payrim;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MyImagePreference extends Preference {

	public String title;
	public int mImage;

	public MyImagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.image_preference);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		((ImageView) view.findViewById(R.id.recommend_image)).setImageResource(mImage);
		((TextView) view.findViewById(R.id.recommend_text)).setText(title);
	}
}
