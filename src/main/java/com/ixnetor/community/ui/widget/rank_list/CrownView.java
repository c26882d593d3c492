/*
 * Stacks a crown image and a header image in one RelativeLayout and places the header inside the
 * crown by fractions of the crown's size. Attributes parsed in the constructor set the crown
 * resource, an optional local header, the display way and three scale factors. On every layout
 * pass onLayout recomputes the header bounds from the crown's current width and height. setScaleXY
 * changes the center fractions at run time and requests a new layout, while loadHeader and
 * cleanMHeaderIvSrc swap the header image.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUrls;

public class CrownView extends RelativeLayout {

    /**
     * Crown drawable from the attributes; onLayout decodes it and skips header placement when the
     * decode yields nothing.
     */
    private int mCrownSrcId = 0;

    /**
     * Header half-size as a fraction of the crown width.
     */
    private float mScaleRadius;

    /**
     * Header center as fractions of the crown width and height.
     */
    private float mScaleX, mScaleY;

    private int mDisplayWay;

    private YzImageView mCrownIv;
    private YzImageView mHeaderIv;

    public CrownView(Context context) {
        this(context, null);
    }

    public CrownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before parsing, because the attribute cases write straight into the two image
        // views.
        initView(context);

        parseAttrbute(context, attrs);

        cleanMHeaderIvSrc();

    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_crown_view_layout, this, true);

        mCrownIv = (YzImageView) view.findViewById(R.id.crown_iv);
        mHeaderIv = (YzImageView) view.findViewById(R.id.header_iv);
    }

    public void setScaleXY(float scaleX, float scaleY) {
        // Zero or negative factors are ignored and the previous center is kept.
        if(scaleX <= 0f || scaleY <= 0f) {
            return;
        }
        this.mScaleX = scaleX;
        this.mScaleY = scaleY;
        requestLayout();
    }

    private void parseAttrbute(Context context, AttributeSet attrs) {
        TypedArray typaArray = context.obtainStyledAttributes(attrs, R.styleable.CrownView);
        // getIndex returns positions within the CrownView styleable, so cases 0 to 5 follow the
        // order in which the attributes are declared there; reordering that declaration changes
        // which field each value lands in.
        int attrCount = typaArray.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = typaArray.getIndex(i);
            switch (attr) {
                case 0:
                    int srcId = mCrownSrcId = typaArray.getResourceId(attr, 0);
                    if(srcId != 0)
                        mCrownIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), srcId));
                    break;
                case 1:
                    int headerSrcId = typaArray.getResourceId(attr, 0);
                    if(headerSrcId != 0)
                    ImageLoaderHelper.getInstance().showLocalThumb(null, headerSrcId, mHeaderIv, 100, 100);
                    break;
                case 2:
                    mDisplayWay = typaArray.getInt(attr, 0);
                    break;
                case 3:
                    mScaleRadius = typaArray.getFloat(attr, 0f);
                    break;
                case 4:
                    mScaleX = typaArray.getFloat(attr, 0f);
                    break;
                case 5:
                    mScaleY = typaArray.getFloat(attr, 0f);
                    break;
                default:
                    break;
            }
        }
        // A TypedArray must be recycled once it has been read.
        typaArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // display way 1: the header is drawn below the crown
        if (mDisplayWay == 1) {
            mCrownIv.bringToFront();
        }


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // If the crown resource cannot be decoded, the header keeps the position RelativeLayout
        // gave it.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mCrownSrcId);
        if (bitmap == null) {
            return;
        }
        float cropX = (float) mCrownIv.getWidth() / bitmap.getWidth();
        float cropY = (float) mCrownIv.getHeight() / bitmap.getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeaderIv.getLayoutParams();
        // Example: a 200x160 crown with mScaleRadius 0.2, mScaleX 0.5 and mScaleY 0.6 gives radius
        // 40 and center (100, 96), so the header is laid out at left 60, top 56, right 140, bottom
        // 136, an 80-pixel square.
        int radius = (int) (mScaleRadius * mCrownIv.getWidth());
        params.height = radius;
        params.width = radius;

        int headerX = (int) (mCrownIv.getWidth() * mScaleX);
        int headerY = (int) (mCrownIv.getHeight() * mScaleY);

        int left = headerX - radius;
        int right = headerX + radius;
        int top = headerY - radius;
        int bottom = headerY + radius;
        // Calling layout after super.onLayout replaces the RelativeLayout placement of the header
        // for this pass.
        mHeaderIv.layout(left, top, right, bottom);
    }

    public void loadHeader(String faceUrl,int defalutResId) {
        // An empty url loads nothing and leaves the current header image; otherwise the url is
        // appended to HttpUrls.ALI_SERVER_ADDRESS.
        if (!StringUtils.isEmpty(faceUrl))
            ImageLoaderHelper.getInstance().showSmallImage(HttpUrls.ALI_SERVER_ADDRESS + faceUrl, mHeaderIv,
                    defalutResId);
    }

    public void loadHeader(String faceUrl) {
        loadHeader(faceUrl, R.mipmap.default_place_holder_circle);
    }


    public void setmCrownSrc(int resId) {
        // mCrownSrcId is not changed here, so onLayout keeps sizing the header against the crown
        // from the attributes.
        mCrownIv.setImageResource(resId);
    }

    public void cleanMHeaderIvSrc() {
        cleanMHeaderIvSrc(R.mipmap.default_place_holder_circle);
    }

    public void cleanMHeaderIvSrc(int defaultResase) {
        if (mHeaderIv != null)
            mHeaderIv.setImageResource(defaultResase);
    }

    public YzImageView getmHeaderIv() {
        return mHeaderIv;
    }

}
