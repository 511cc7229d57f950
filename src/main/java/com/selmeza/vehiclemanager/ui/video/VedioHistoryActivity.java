/*
 * Plays back one recorded video from the appUrl Intent extra in a single PLVideoTextureView, with
 * a loading overlay and two buttons. startView builds and starts the player. img_zt tears playback
 * down and sets againBoolean, so the next img_bf press rebuilds through startView instead of
 * resuming. The player's info callback clears the flag and hides the overlay once rendering
 * begins. onDestroy stops the player before the view bindings are released.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 视频回放
 */

public class VedioHistoryActivity extends BaseActivity {

    /**
     * Copied from the launching Intent in initView; only appUrl is handed to the player, in
     * startView.
     */
    String terminalId;
    String appUrl;
    String startTime;
    String endTime;

    Unbinder unbinder;

    /**
     * True after img_ztClick has stopped playback, because a stopped player cannot simply resume;
     * reset to false by the info listener when rendering starts again.
     */
    boolean againBoolean = false;

    @BindView(R.id.VideoView)
    PLVideoTextureView videoView;
    @BindView(R.id.progressLayout)
    FrameLayout progressLayout;
    @BindView(R.id.progress_Bar)
    ImageView progress_Bar;

    @BindView(R.id.img_bf)
    ImageButton img_bf;
    @BindView(R.id.img_zt)
    ImageButton img_zt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playback);
        // Binding must follow setContentView so the views exist, and precede initView, because
        // startView uses videoView and progressLayout at once.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setVisibility(View.GONE);
        terminalId = getIntent().getStringExtra("terminalId");
        appUrl = getIntent().getStringExtra("appUrl");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        startView();
    }

    public void startView() {
        // A fresh AVOptions is built on every call, including restarts from img_bfClick, and
        // applied before the path is set.
        AVOptions options = new AVOptions();
        options.setInteger("live-streaming", 0);
        videoView.setAVOptions(options);
        progressLayout.setVisibility(View.VISIBLE);
        // Listeners are registered before setVideoPath and start, so the first render event is
        // observed; on it the overlay is hidden and the play button shows icon_zt.
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // 3: video rendering has started
                if (what == 3){
                    againBoolean = false;
                    progressLayout.setVisibility(View.GONE);
                    img_bf.setBackgroundResource(R.mipmap.icon_zt);
                }
            }
        });
        // On any error the overlay is shown again and a toast is raised; the flag and button icon
        // are left unchanged.
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                toast("视频或网络异常");
                progressLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
        videoView.setVideoPath(appUrl);
        videoView.setDisplayAspectRatio(3);
        videoView.start();
    }

    public void stopView() {
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }

    }

    @OnClick(R.id.img_back_small)
    void img_back_smallClick() {
        finish();
    }

    /**
     * stopView must run before unbind, because unbind sets videoView to null and stopView would
     * then skip the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopView();
        unbinder.unbind();
    }

    @OnClick(R.id.img_bf)
    void img_bfClick() {
        // Example: after img_zt, againBoolean is true, so this press calls startView and the
        // overlay stays until render; otherwise the press toggles pause and resume and swaps
        // icon_bf and icon_zt.
        if (!againBoolean){
            if (videoView.isPlaying()) {
                videoView.pause();
                img_bf.setBackgroundResource(R.mipmap.icon_bf);
            }else{
                videoView.start();
                img_bf.setBackgroundResource(R.mipmap.icon_zt);
            }
        }else {
            startView();
        }
    }

    @OnClick(R.id.img_zt)
    void img_ztClick() {
       // The flag is set before stopping, so a later img_bf press takes the rebuild path even if
       // the info listener never fires again.
       againBoolean = true;
        stopView();
        progressLayout.setVisibility(View.VISIBLE);
       img_bf.setBackgroundResource(R.mipmap.icon_bf);
    }
}
