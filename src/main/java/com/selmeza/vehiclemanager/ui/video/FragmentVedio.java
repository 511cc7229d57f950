/*
 * Shows one playback item inside a page. When the item's file type is 0, it loads an image from
 * the file URL with Glide; when it is 2, it plays that URL in a PLVideoTextureView, with a
 * buffering overlay and a replay image. onCreate reads the item and position from the arguments,
 * and onCreateView binds the views before initView uses them. A host starts and pauses video pages
 * through startVideo and stopVideo. Together, firstStart and posi make every page except position
 * 0 stop on its first frame until startVideo is called. onConfigurationChanged switches the player
 * area between a 16:9 box in portrait and the full parent in landscape.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmeza.library.ui.base.BaseFragment;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.PlayBackInfo;
import com.selmeza.vehiclemanager.ui.driverecord.AlarmRouteOverlayActivity;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class FragmentVedio extends BaseFragment {
    /***********************屏幕适配***************/
    @BindView(R.id.screenfull)
    ImageButton screenfull;//全屏
    /**
     * Given RelativeLayout params on each orientation change, so its parent is expected to be a
     * RelativeLayout.
     */
    @BindView(R.id.layout_wd)
    ConstraintLayout layout_wd;
    /**
     * Receives ConstraintLayout params: a 16:9 box pinned to the top in portrait, and the whole
     * parent in landscape.
     */
    @BindView(R.id.holder)
    ConstraintLayout holder;//容器布局
    @BindView(R.id.progress_Bar)
    ImageView progress_Bar;//加载,屏幕中间菊花

    /******************************************************/
    @BindView(R.id.img_url)
    ImageView img_url;//缩略图,
    @BindView(R.id.img_over)
    ImageView img_over;//截取最后一帧图片,显示重新播放存在
    @BindView(R.id.videoView)
    PLVideoTextureView videoView;//播放器
    @BindView(R.id.progressLayout)
    FrameLayout progressLayout;//缓冲

    /**
     * Read in initView, onStop, onDestroy, startVideo and stopVideo without a null check, so it
     * must be set before any of them runs.
     */
    PlayBackInfo playBackInfo;
    /**
     * Any value other than 0 makes the first rendered frame pause playback while firstStart is
     * still true.
     */
    int posi = 0;
    String videoUrl = "http://203.0.113.10:10000/alert/files/5bd2cf8c4a7f4bccb6d60f97ad5d0748/02_FF_FF_FF_5bd2cf8c4a7f4bccb6d60f97ad5d0748.flv";
    String imgUrl = "http://203.0.113.10:10000/alert/files/6815210056884449ba98c5559ea90d49/00_03_6501_0_6815210056884449ba98c5559ea90d49.jpg";
    /**
     * Only startVideo clears it, so the automatic pause on first render applies until the host
     * starts this page once.
     */
    boolean firstStart = true;//第一次进来,自动播放的问题

    /**
     * Sets the fields directly, for a host that calls startVideo/stopVideo before the page is
     * created, and also as arguments, which onCreate reads back in a fragment rebuilt by the system.
     */
    public static FragmentVedio getInstance(PlayBackInfo playBackInfo, int posi) {
        FragmentVedio fragmentVedio = new FragmentVedio();
        fragmentVedio.playBackInfo = playBackInfo;
        fragmentVedio.posi = posi;
        Bundle args = new Bundle();
        args.putSerializable("playBackInfo", playBackInfo);
        args.putInt("posi", posi);
        fragmentVedio.setArguments(args);
        return fragmentVedio;
    }

    /**
     * Overwrites the fields with the copies kept in the arguments. The arguments are read without
     * a null check, so the fragment must be created through getInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playBackInfo = (PlayBackInfo) getArguments().getSerializable("playBackInfo");
        posi = getArguments().getInt("posi");
    }

    /**
     * Left empty; all loading happens when the view is created.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Binding must come before initView, because initView and startView use the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videoview_layout, container, false);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * Chooses by file type: 0 shows the image, 2 starts video, and any other value does nothing
     * here.
     */
    private void initView() {

        if (playBackInfo.getFileType() == 0) {
            img_url.setVisibility(View.VISIBLE);
            // dontAnimate drops Glide's transition, and thumbnail(0.5f) shows a half-size load of
            // the same URL until the full image arrives.
            Glide.with(getActivity()).load(playBackInfo.getFileUrl()).dontAnimate().thumbnail(0.5f).into(img_url);
        } else if (playBackInfo.getFileType() == 2) {
            startView();
        }
    }

    /**
     * Registers every listener before setVideoPath and start, so the first info, error and
     * completion events are not missed. The buffering overlay stays visible until the first frame
     * renders or an error occurs.
     */
    public void startView() {
        progressLayout.setVisibility(View.VISIBLE);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {//开始渲染画面
                    progressLayout.setVisibility(View.GONE);
                    img_over.setVisibility(View.GONE);
                    // For example, the page at posi 2 renders one frame and pauses, while the page
                    // at posi 0 keeps playing.
                    if (firstStart && posi != 0)
                        videoView.pause();

                }
            }
        });
        // Keeps the overlay visible and hides the replay image, so the page shows the loading
        // state rather than a finished one. It then stops playback, so only setting a new path can
        // play again.
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                toast("视频或网络异常");

                progressLayout.setVisibility(View.VISIBLE);
                img_over.setVisibility(View.GONE);
                videoView.pause();
                videoView.stopPlayback();
                return false;
            }
        });

        // The replay image stays until the next first-frame event hides it.
        videoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                img_over.setVisibility(View.VISIBLE);
            }
        });

        // The same file URL that type-0 items load as an image serves here as the stream path.
        videoView.setVideoPath(playBackInfo.getFileUrl());
        videoView.setDisplayAspectRatio(3);
        videoView.start();
    }

    /**
     * Starts the player again; when rendering resumes, the info listener hides img_over.
     */
    @OnClick(R.id.img_over)
    void img_overClick() {
        if (videoView != null)
            videoView.start();
    }

    /**
     * Logging only; playback is not paused here.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d("FragmentVedio","onStop-->"+playBackInfo.getFileType());
    }

    /**
     * Releases the player only for video items, because image items never called setVideoPath.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("FragmentVedio","onDestroy-->"+playBackInfo.getFileType());
        if (playBackInfo.getFileType()==2) {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }

        }
    }

    /**
     * Clears firstStart before start, so the info listener no longer pauses this page. It does
     * nothing for image items, before the view is bound, or while already playing.
     */
    public  void startVideo(){
        if (playBackInfo.getFileType()==2) {
            if (videoView != null){
                if (!videoView.isPlaying()){
                    firstStart=false;
                    videoView.start();
                }
            }
        }
    }
    /**
     * Only pauses and does not stop playback, so a later startVideo resumes the same stream.
     */
    public  void stopVideo(){
        if (playBackInfo.getFileType()==2) {
            if (videoView != null){
                if (videoView.isPlaying()){
                    videoView.pause();
                }
            }
        }
    }

    /**********************屏幕适配*********************************************/
    @OnClick(R.id.screenfull)
    public void setFullView() {
        ((AlarmRouteOverlayActivity) getActivity()).setFullVideoView();
    }

    /**
     * Android calls this only when the hosting activity stays alive through the rotation. The
     * method rebuilds the params of both containers instead of editing the old ones.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //纵向
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);

            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);


            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // The "H" prefix makes the height follow the width. For example, a width of 1080 px
            // gives a height of 1080 × 9 / 16 = 607.5 px.
            layoutParams.dimensionRatio = "H,16:9";
            layout_wd.setLayoutParams(relParams);

            holder.setLayoutParams(layoutParams);
        } else { //横向
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);

            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // Only landscape pins the bottom edge; portrait leaves it free so the ratio can set
            // the height.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layout_wd.setLayoutParams(relParams);
            holder.setLayoutParams(layoutParams);
        }
    }

}
