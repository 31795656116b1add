package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTNativeExpressAd (no ad service is rebuilt, nothing
 * goes over the network): a banner express ad whose render() makes a plain placeholder view, a
 * TextView "广告" on light grey sized from the slot's accepted express size. Rendering is
 * reported on the main thread: onRenderSuccess, then onAdShow; a click on the view reports
 * onAdClicked. Dislike dialog/callback, download listener and slide interval are only kept.
 */
public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;
    private TTDislikeDialogAbstract dislikeDialog;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalTime;
    private View adView;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setSlideIntervalTime(int intervalMillis) {
        slideIntervalTime = intervalMillis;
    }

    /**
     * This is always the browser type, whereas the SDK reports the type of the loaded ad.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * This is a fixed list, whereas the SDK returns the words sent with the loaded ad.
     */
    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("不感兴趣"));
        words.add(new FilterWord("看过了"));
        return words;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    /** Builds the placeholder view and reports it on the main thread. */
    public void render() {
        // Unlike the SDK, this never reports onRenderFail, and the view has no dislike control, so
        // the dislike callback never fires.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                float width = slot.getExpressViewAcceptedWidth();
                float height = slot.getExpressViewAcceptedHeight();
                adView = makePlaceholder(width, height);
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(adView, width, height);
                    interactionListener.onAdShow(adView, getInteractionType());
                }
            }
        });
    }

    /** The express size is in dp; the width is capped at the screen width. */
    private View makePlaceholder(float widthDp, float heightDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min((int) (widthDp * metrics.density + 0.5f), metrics.widthPixels);
        int height = (int) (heightDp * metrics.density + 0.5f);
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, getInteractionType());
                }
            }
        });
        return view;
    }

    /** Drops pending reports, the view and every listener kept by this ad. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.setOnClickListener(null);
            adView = null;
        }
        interactionListener = null;
        downloadListener = null;
        dislikeDialog = null;
        dislikeActivity = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
