package com.ixnetor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.ixnetor.common.R;
import com.ixnetor.common.base.IBitmapListener;

/**
 * Image loading over Glide 3. A placeholder of -1 (or any id below 1) means none; the placeholder
 * also shows when the load fails. Width or height below 1 means the view's own size. Loads into a
 * view whose activity is finishing or destroyed are skipped, since Glide refuses them.
 */
public class ImageLoaderHelper {
    private static final int SMALL_BLUR_SIDE = 200;
    private static final int BLUR_RADIUS = 10;

    private static volatile ImageLoaderHelper instance;

    public static ImageLoaderHelper getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (instance == null) {
                    instance = new ImageLoaderHelper();
                }
            }
        }
        return instance;
    }

    private ImageLoaderHelper() {
        // Glide keeps its request in a view tag; an id tag leaves View.setTag(Object) to callers
        // (adapters tag recycled views with the url they show).
        try {
            ViewTarget.setTagId(R.id.glide_request_tag);
        } catch (IllegalArgumentException e) {
            LogUtils.e("Glide tag id was already set", e);
        }
    }

    // ---------------------------------------------------------------- views

    /** Small pictures such as avatars: no fade, so list rows do not flicker. */
    public void showSmallImage(String url, ImageView imageView) {
        showSmallImage(url, imageView, -1);
    }

    public void showSmallImage(String url, ImageView imageView, int placeholder) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            placeholder(glide.load(url).dontAnimate(), placeholder).into(imageView);
        }
    }

    /** Same as showSmallImage, bound to the fragment's lifecycle. */
    public void showSmallImage(Fragment fragment, String url, ImageView imageView) {
        if (fragment.getActivity() == null || isGone(fragment.getActivity())) {
            return;
        }
        Glide.with(fragment).load(url).dontAnimate().into(imageView);
    }

    /** Larger pictures fade in over the placeholder. */
    public void showMiddleImage(String url, ImageView imageView, int placeholder) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            placeholder(glide.load(url).crossFade(), placeholder).into(imageView);
        }
    }

    /** Decoded at width x height, whatever the view's size. */
    public void showFixImage(String url, ImageView imageView, int width, int height, int placeholder) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            DrawableRequestBuilder<String> request = placeholder(glide.load(url).dontAnimate(), placeholder);
            if (width > 0 && height > 0) {
                request.override(width, height);
            }
            request.into(imageView);
        }
    }

    /**
     * Like showFixImage, and tells listener on the main thread: getOriginalBitmap with the loaded
     * bitmap, getBlurBitmap with a small blurred copy of it, then onUiThreadFinish with the
     * drawable now shown; or onFail.
     */
    public void showFixImage(String url, final ImageView imageView, int width, int height, int placeholder,
                             final IBitmapListener listener) {
        RequestManager glide = with(imageView);
        if (glide == null) {
            return;
        }
        BitmapRequestBuilder<String, Bitmap> request = glide.load(url).asBitmap().dontAnimate();
        if (placeholder > 0) {
            request.placeholder(placeholder).error(placeholder);
        }
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            request.centerCrop();
        } else {
            request.fitCenter();
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                super.onResourceReady(bitmap, animation);
                if (listener != null) {
                    listener.getOriginalBitmap(bitmap);
                    listener.getBlurBitmap(smallBlur(bitmap));
                    listener.onUiThreadFinish(imageView.getDrawable());
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                if (listener != null) {
                    listener.onFail(e);
                }
            }
        });
    }

    /** A blurred copy at most 200 px on a side, cheap enough for the main thread. */
    private static Bitmap smallBlur(Bitmap bitmap) {
        float scale = Math.min(1f, (float) SMALL_BLUR_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap small = scale < 1f
                ? ImageUtil.zoomBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)))
                : bitmap;
        return ImageUtil.getBlurBitmap(small, BLUR_RADIUS);
    }

    /** A drawable resource, decoded at width x height when both are given. */
    public void showLocalThumb(int resId, ImageView imageView, int width, int height) {
        showLocalThumb(null, resId, imageView, width, height);
    }

    /** context may be null: the view's context is used. */
    public void showLocalThumb(Context context, int resId, ImageView imageView, int width, int height) {
        RequestManager glide = context == null ? with(imageView) : with(context);
        if (glide == null) {
            return;
        }
        DrawableRequestBuilder<Integer> request = glide.load(resId).dontAnimate();
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        request.into(imageView);
    }

    /**
     * An animated picture (a still one shows as is). loop: play forever, otherwise once.
     */
    public void showGifImage(ImageView imageView, String url, int placeholder, boolean loop) {
        RequestManager glide = with(imageView);
        if (glide != null) {
            // GIFs are cached as downloaded; re-encoding them is slow.
            placeholder(glide.load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate(), placeholder)
                    .into(new GlideDrawableImageViewTarget(imageView, loop ? GlideDrawable.LOOP_FOREVER : 1));
        }
    }

    public void showGifImage(ImageView imageView, String url, boolean loop, int placeholder) {
        showGifImage(imageView, url, placeholder, loop);
    }

    /**
     * An animated picture with a listener (may be null); a listener returning true from
     * onResourceReady sets the drawable itself.
     */
    public void loadGifImage(ImageView imageView, String url, int placeholder,
                             RequestListener<String, GlideDrawable> listener) {
        RequestManager glide = with(imageView);
        if (glide == null) {
            return;
        }
        DrawableRequestBuilder<String> request =
                placeholder(glide.load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate(), placeholder);
        if (listener != null) {
            request.listener(listener);
        }
        request.into(imageView);
    }

    // ---------------------------------------------------------------- targets without a view

    /** Loads url at its original size and hands the drawable to target. */
    public void loadImageView(Context context, String url, SimpleTarget<Drawable> target) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.load(url).into(new DrawableTarget(target));
        }
    }

    /** Loads url decoded at width x height and hands the drawable to target. */
    public void loadImageView(Context context, String url, int placeholder, SimpleTarget<Drawable> target,
                              int width, int height) {
        RequestManager glide = with(context);
        if (glide == null) {
            return;
        }
        DrawableRequestBuilder<String> request = placeholder(glide.load(url), placeholder);
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        request.into(new DrawableTarget(target));
    }

    /** Pauses this context's loads, e.g. while a list is flung. */
    public void pause(Context context) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.pauseRequests();
        }
    }

    public void resume(Context context) {
        RequestManager glide = with(context);
        if (glide != null) {
            glide.resumeRequests();
        }
    }

    // ---------------------------------------------------------------- helpers

    private static <T> DrawableRequestBuilder<T> placeholder(DrawableRequestBuilder<T> request, int placeholder) {
        if (placeholder > 0) {
            request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }

    private static RequestManager with(ImageView imageView) {
        return imageView == null ? null : with(imageView.getContext());
    }

    /** null when the context belongs to a finishing or destroyed activity. */
    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        Activity activity = findActivity(context);
        if (activity != null && isGone(activity)) {
            return null;
        }
        return Glide.with(context);
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static boolean isGone(Activity activity) {
        if (activity.isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /**
     * Passes a Glide drawable load on to a SimpleTarget typed for plain Drawables.
     */
    private static class DrawableTarget implements Target<GlideDrawable> {
        private final SimpleTarget<Drawable> target;

        DrawableTarget(SimpleTarget<Drawable> target) {
            this.target = target;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
            // The animation only ever receives this same drawable.
            target.onResourceReady(resource, (GlideAnimation<? super Drawable>) (GlideAnimation<?>) animation);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            target.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            target.onLoadFailed(e, errorDrawable);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            target.onLoadCleared(placeholder);
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            target.getSize(cb);
        }

        @Override
        public void setRequest(Request request) {
            target.setRequest(request);
        }

        @Override
        public Request getRequest() {
            return target.getRequest();
        }

        @Override
        public void onStart() {
            target.onStart();
        }

        @Override
        public void onStop() {
            target.onStop();
        }

        @Override
        public void onDestroy() {
            target.onDestroy();
        }
    }
}
