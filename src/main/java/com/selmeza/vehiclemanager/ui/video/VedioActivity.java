/*
 * Plays one camera channel full screen. The intent supplies the camera count and a base URL, the
 * channel number is appended to that URL, and channel 1 plays on open. A side list has one entry
 * per camera; tapping the entry at position p stops the current stream and plays channel p + 1.
 * The menu button slides the list in or out, the back image closes the screen, and onDestroy stops
 * the player before the views are unbound.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.video.adapter.VedioRadioAdapter;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;

public class VedioActivity extends BaseActivity {
    @BindView(R.id.VideoView)
    PLVideoTextureView videoView;
    @BindView(R.id.progressLayout)
    FrameLayout progressLayout;
    @BindView(R.id.fullvideoRecycleView)
    RecyclerView fullvideoRecycleView;
    @BindView(R.id.img_back_small)
    ImageView img_back_small;//大屏返回小屏
    @BindView(R.id.fullscreenMenu)
    ImageButton fullscreenMenu;//大屏菜单

    VedioRadioAdapter vedioRadioAdapter;
    Unbinder unbinder;
    String terminalId;//终端
    String appUrl;
    /**
     * When the extra is missing it stays 0, so the list is empty while channel 1 still starts.
     */
    int cameraNumber=0;//摄像头个数
    /**
     * Starts at -1, not 1, so the first tap on any entry, including the one for channel 1 that is
     * already playing, still restarts the stream.
     */
    int count=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Hides the inherited toolbar so the video takes the whole screen.
        toolbar.setVisibility(View.GONE);

        terminalId = getIntent().getStringExtra("terminalId");
        cameraNumber = getIntent().getIntExtra("cameraNumber",0);
        appUrl = getIntent().getStringExtra("appUrl");

        vedioRadioAdapter = new VedioRadioAdapter();
        vedioRadioAdapter.setOnItemClickListener(new VedioRadioAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions count from 0 and channels from 1. For example, position 2 means
                // channel 3, and a second tap on the same entry returns without restarting.
                if (count==position+1){
                    return;
                }else {
                    count = position+1;
                    // Stops the old stream before startView sets a new path on the same player.
                    stopView();
                    startView(count);
                }
            }
        });
        fullvideoRecycleView.setLayoutManager(new LinearLayoutManager(this));
        fullvideoRecycleView.setAdapter(vedioRadioAdapter);

        List<Integer> list = new ArrayList<>();
        // Fills the list with 0 to cameraNumber − 1; for example, 4 cameras give [0, 1, 2, 3].
        for (int i = 0; i < cameraNumber; i++) {
            list.add(i);
        }

        vedioRadioAdapter.setData(list);

        startView(1);
    }

    /**
     * Sets the listeners again on every switch, replacing the earlier ones. An error only shows
     * the message and the overlay, without stopping the player.
     */
    public void startView(int count) {
        progressLayout.setVisibility(View.VISIBLE);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {//开始渲染画面
                    progressLayout.setVisibility(View.GONE);

                }
            }
        });
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                toast("视频或网络异常");

                progressLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // The channel number is appended as text. For example, channel 3 gives appUrl + "3"; if
        // the extra was missing, appUrl is null and the path begins with "null".
        videoView.setVideoPath(appUrl + count );
        videoView.setDisplayAspectRatio(3);
        videoView.start();
    }

    /**
     * The null check lets this run even when no view is bound.
     */
    public void stopView() {
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }


    @OnClick(R.id.fullscreenMenu)
    void fullscreenMenuClick() {
        // Both animations are loaded on every click, but only one of them plays.
        Animation rightToLeftAnim = AnimationUtils.loadAnimation(this,R.anim.right_to_left);
        Animation leftToRightAnim = AnimationUtils.loadAnimation(this,R.anim.left_to_right);
        // The animation starts before the visibility change, so the list slides while it is shown
        // or hidden.
        if (fullvideoRecycleView.getVisibility()==View.VISIBLE){//全屏切换
            if (leftToRightAnim!=null) {
                fullvideoRecycleView.startAnimation(leftToRightAnim);
            }
            fullvideoRecycleView.setVisibility(View.GONE);
        }else {
            if (rightToLeftAnim!=null) {
                fullvideoRecycleView.startAnimation(rightToLeftAnim);
            }
            fullvideoRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_back_small)
    void img_back_smallClick() {//大屏返回小屏
        // Closes this screen; onDestroy then releases the player.
        finish();
    }

 //关闭内存

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run before unbind, because unbind sets videoView to null and stopView would then
        // skip releasing the player.
        stopView();
        unbinder.unbind();
    }


}
