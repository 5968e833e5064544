/*
 * Feeds a ViewPager with one page per drawable in images. instantiateItem inflates a page, sets
 * its image, fonts and a caption for its position, starts a rotate animation, and returns the page
 * View itself as the key. isViewFromObject matches that key by identity, and destroyItem removes
 * the same View from the container.
 */
package com.dorratia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dorratia.R;
import com.dorratia.utilities.AppAnimation;
import com.dorratia.utilities.Utility;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The array's length sets getCount, but instantiateItem sets text only for positions 0 to 2,
     * so an added drawable would show the layout's default text.
     */
    private Integer[] images = {R.drawable.slider_one, R.drawable.slider_two, R.drawable.slider_three};

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.image_slider_layout_item, null);
        ImageView imageView = view.findViewById(R.id.slider_iv);
        TextView promo_text = view.findViewById(R.id.slider_caption_tv);
        TextView promo_desc = view.findViewById(R.id.slider_description_tv);
        Typeface customFont_bold = Utility.getCustomFont( context, 3);
        Typeface customFont_normal =  Utility.getCustomFont( context, 1);
        promo_text.setTypeface(customFont_bold);
        promo_desc.setTypeface(customFont_normal);
        imageView.setImageResource(images[position]);
        container.addView(view, 0);
        // Each of the three positions gets its own caption string and the same rotate animation on
        // its image.
        if (position == 0) {
            promo_text.setText(R.string.caption_txt_one);
            promo_desc.setText(R.string.description_txt_one);
            AppAnimation.rotate(imageView);
        }
        if (position == 1) {
            promo_text.setText(R.string.caption_txt_two);
            promo_desc.setText(R.string.description_txt_one);
            AppAnimation.rotate(imageView);
        }
        if (position == 2) {
            promo_text.setText(R.string.caption_txt_three);
            promo_desc.setText(R.string.description_txt_one);
            AppAnimation.rotate(imageView);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the inflated View as the page key.
        container.removeView((View) object);
    }
}
