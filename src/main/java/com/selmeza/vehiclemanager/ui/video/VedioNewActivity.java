/*
 * Shows up to six live camera streams of one terminal in a grid, plus a full-view player. Each
 * grid pane N (1 to 6) plays the base URL with N appended as the camera index. Tapping a playing
 * pane stops it, records N in selPosi and plays the same camera in videoView7 inside layout_view.
 * Tapping that full view calls stopFullView, which hides it and restarts only pane selPosi. Every
 * startViewN shows its overlay until the player reports rendering has started and shows it again
 * on error. stopView tears down all seven players on back and on destroy, while pauseView and
 * startView pause and resume just the six grid players.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 视频新版
 */

public class VedioNewActivity extends BaseActivity {

    String terminalId;
    Unbinder unbinder;
    /**
     * Base stream URL that ends in camId=; initView swaps the devId value for the terminal id and
     * each start method appends its camera number. For example, with terminalId "42" and camera 3
     * the path becomes the base with devId=42 and camId=3.
     */
    String appUrl = "http://203.0.113.10:1985/live.flv?devId=10000000000&camId=";

    /**
     * Read from the Intent in initView; it is 0 when the extra is absent.
     */
    int cameraNumber;//摄像数量

    /**
     * Grid pane, 1 to 6, last opened in full view; stopFullView restarts this pane. It starts at
     * 1.
     */
    int selPosi = 1;//选中了那个View

    /**
     * videoView1 to videoView6 are the grid panes and videoView7 is the shared full-view player.
     */
    @BindView(R.id.videoView1)
    PLVideoTextureView videoView1;
    @BindView(R.id.videoView2)
    PLVideoTextureView videoView2;
    @BindView(R.id.videoView3)
    PLVideoTextureView videoView3;
    @BindView(R.id.videoView4)
    PLVideoTextureView videoView4;
    @BindView(R.id.videoView5)
    PLVideoTextureView videoView5;
    @BindView(R.id.videoView6)
    PLVideoTextureView videoView6;
    @BindView(R.id.videoView7)
    PLVideoTextureView videoView7;

    /**
     * progressLayoutN is the loading overlay for videoViewN, shown until that player reports
     * rendering has started.
     */
    @BindView(R.id.progressLayout1)
    FrameLayout progressLayout1;
    @BindView(R.id.progressLayout2)
    FrameLayout progressLayout2;
    @BindView(R.id.progressLayout3)
    FrameLayout progressLayout3;
    @BindView(R.id.progressLayout4)
    FrameLayout progressLayout4;
    @BindView(R.id.progressLayout5)
    FrameLayout progressLayout5;
    @BindView(R.id.progressLayout6)
    FrameLayout progressLayout6;
    @BindView(R.id.progressLayout7)
    FrameLayout progressLayout7;

    @BindView(R.id.contentContainerOne)
    ConstraintLayout contentContainerOne;
    @BindView(R.id.contentContainerTwo)
    ConstraintLayout contentContainerTwo;
    @BindView(R.id.contentContainerThree)
    ConstraintLayout contentContainerThree;

    @BindView(R.id.contentContainerFour)
    ConstraintLayout contentContainerFour;
    @BindView(R.id.contentContainerFir)
    ConstraintLayout contentContainerFir;
    @BindView(R.id.contentContainerSix)
    ConstraintLayout contentContainerSix;

    /**
     * Tap targets for the grid panes in order one to six; layout_fir is the target for camera 5.
     */
    @BindView(R.id.layout_one)
    LinearLayout layout_one;
    @BindView(R.id.layout_two)
    LinearLayout layout_two;
    @BindView(R.id.layout_three)
    LinearLayout layout_three;
    @BindView(R.id.layout_four)
    LinearLayout layout_four;
    @BindView(R.id.layout_fir)
    LinearLayout layout_fir;
    @BindView(R.id.layout_six)
    LinearLayout layout_six;
    @BindView(R.id.layout_btwn)
    LinearLayout layout_btwn;
    @BindView(R.id.layout_right)
    LinearLayout layout_right;
    @BindView(R.id.layout_left)
    LinearLayout layout_left;

    /**
     * Full-view container that holds videoView7; a tap on it leaves full view.
     */
    @BindView(R.id.layout_view)
    RelativeLayout layout_view;

    @BindView(R.id.text_time)
    TextView text_time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_new);
        // Binding must come before initView, since the startView methods use the bound views at
        // once.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setVisibility(View.GONE);
        terminalId = getIntent().getStringExtra("terminalId");
        // With no terminalId extra, the URL keeps its default devId value.
        if (terminalId != null) {
            // String.replace swaps every occurrence of the default devId pair, leaving camId= at
            // the end for the camera number.
            appUrl = appUrl.replace("devId=10000000000", "devId=" + terminalId);
        }
        cameraNumber = getIntent().getIntExtra("cameraNumber", 0);
        // All six panes are started one after another, each with its own player.
        startView1();
        startView2();
        startView3();
        startView4();
        startView5();
        startView6();
    }


    /**
     * Sets up grid pane 1; startView2 to startView6 repeat this pattern for their own pane and
     * camera number. The method is also called from stopFullView, and on each call it registers
     * the listeners again before starting.
     */
    public void startView1() {
        progressLayout1.setVisibility(View.VISIBLE);
        videoView1.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // 3: video rendering has started
                if (what == 3) {
                    progressLayout1.setVisibility(View.GONE);
                }
            }
        });

        videoView1.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                toast("视频或网络异常");
                progressLayout1.setVisibility(View.VISIBLE);
                return false;
            }
        });

        layout_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a pane that is playing opens the full view, so a tap on a pane that is
                // still loading or has failed does nothing.
                if (videoView1.isPlaying()) {
                    videoView1.pause();
                    // The pane is fully stopped, not just paused, so returning from full view must
                    // rebuild it through startView1.
                    videoView1.stopPlayback();
                    selPosi = 1;
                    startView7(1);
                }
            }
        });

        // Concatenation turns the base URL plus int 1 into a URL ending in camId=1.
        videoView1.setVideoPath(appUrl + 1);
        // The grid panes use display aspect ratio 4 and the full view uses 3.
        videoView1.setDisplayAspectRatio(4);
        videoView1.start();
    }

    public void startView2() {
        progressLayout2.setVisibility(View.VISIBLE);
        videoView2.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout2.setVisibility(View.GONE);
                }
            }
        });

        videoView2.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                toast("视频或网络异常");
                progressLayout2.setVisibility(View.VISIBLE);
                return false;
            }
        });

        layout_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView2.isPlaying()) {
                    videoView2.pause();
                    videoView2.stopPlayback();
                    selPosi = 2;
                    // Camera 2 goes to full view; selPosi lets stopFullView restart this pane
                    // afterwards.
                    startView7(2);
                }
            }
        });

        // Camera number 2 is appended to the base URL.
        videoView2.setVideoPath(appUrl + 2);
        videoView2.setDisplayAspectRatio(4);
        videoView2.start();
    }

    public void startView3() {
        progressLayout3.setVisibility(View.VISIBLE);
        videoView3.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout3.setVisibility(View.GONE);
                }
            }
        });

        videoView3.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                toast("视频或网络异常");
                progressLayout3.setVisibility(View.VISIBLE);
                return false;
            }
        });

        layout_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView3.isPlaying()) {
                    videoView3.pause();
                    videoView3.stopPlayback();
                    selPosi = 3;
                    // Camera 3 goes to full view; selPosi lets stopFullView restart this pane
                    // afterwards.
                    startView7(3);
                }
            }
        });


        videoView3.setVideoPath(appUrl + 3);
        videoView3.setDisplayAspectRatio(4);
        videoView3.start();

    }

    public void startView4() {
        progressLayout4.setVisibility(View.VISIBLE);
        videoView4.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout4.setVisibility(View.GONE);
                }
            }
        });

        videoView4.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                toast("视频或网络异常");
                progressLayout4.setVisibility(View.VISIBLE);
                return false;
            }
        });

        layout_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView4.isPlaying()) {
                    videoView4.pause();
                    videoView4.stopPlayback();
                    selPosi = 4;
                    // Camera 4 goes to full view; selPosi lets stopFullView restart this pane
                    // afterwards.
                    startView7(4);
                }
            }
        });


        videoView4.setVideoPath(appUrl + 4);
        videoView4.setDisplayAspectRatio(4);
        videoView4.start();


    }

    public void startView5() {
        progressLayout5.setVisibility(View.VISIBLE);
        videoView5.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout5.setVisibility(View.GONE);
                }
            }
        });

        videoView5.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                toast("视频或网络异常");
                progressLayout5.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // layout_fir is the tap target for pane 5.
        layout_fir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView5.isPlaying()) {
                    videoView5.pause();
                    videoView5.stopPlayback();
                    selPosi = 5;
                    // Camera 5 goes to full view; selPosi lets stopFullView restart this pane
                    // afterwards.
                    startView7(5);
                }
            }
        });



        videoView5.setVideoPath(appUrl + 5);
        videoView5.setDisplayAspectRatio(4);
        videoView5.start();

    }

    public void startView6() {
        progressLayout6.setVisibility(View.VISIBLE);
        videoView6.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout6.setVisibility(View.GONE);
                }
            }
        });

        videoView6.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                toast("视频或网络异常");
                progressLayout6.setVisibility(View.VISIBLE);
                return false;
            }
        });

        layout_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView6.isPlaying()) {
                    videoView6.pause();
                    videoView6.stopPlayback();
                    selPosi = 6;
                    // Camera 6 goes to full view; selPosi lets stopFullView restart this pane
                    // afterwards.
                    startView7(6);
                }
            }
        });

        videoView6.setVideoPath(appUrl + 6);
        videoView6.setDisplayAspectRatio(4);
        videoView6.start();

    }

    /**
     * Plays camera cameraIndex in the one shared full-view player; it is called only from a grid
     * pane's tap handler, after that pane is stopped. Each call makes layout_view visible and
     * shows the overlay until rendering starts.
     */
    public void startView7(int cameraIndex) {
        layout_view.setVisibility(View.VISIBLE);
        progressLayout7.setVisibility(View.VISIBLE);
        videoView7.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout7.setVisibility(View.GONE);
                }
            }
        });

        videoView7.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                toast("视频或网络异常");
                progressLayout7.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // The close handler is set again on each entry, and it always runs stopFullView, which
        // uses the selPosi recorded before this call.
        layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopFullView();
            }
        });

        // For example, cameraIndex 4 gives a URL ending in camId=4, the same stream the pane was
        // playing.
        videoView7.setVideoPath(appUrl + cameraIndex);
        videoView7.setDisplayAspectRatio(3);
        videoView7.start();

    }


    /**
     * Pauses and then stops all seven players, including the full view. The null checks skip any
     * player field that is null.
     */
    public void stopView() {
        if (videoView1 != null) {
            videoView1.pause();
            videoView1.stopPlayback();
        }
        if (videoView2 != null) {
            videoView2.pause();
            videoView2.stopPlayback();
        }
        if (videoView3 != null) {
            videoView3.pause();
            videoView3.stopPlayback();
        }
        if (videoView4 != null) {
            videoView4.pause();
            videoView4.stopPlayback();
        }
        if (videoView5 != null) {
            videoView5.pause();
            videoView5.stopPlayback();
        }
        if (videoView6 != null) {
            videoView6.pause();
            videoView6.stopPlayback();
        }
        if (videoView7 != null) {
            videoView7.pause();
            videoView7.stopPlayback();
        }
    }

    /**
     * Leaves full view: hides and stops videoView7, then rebuilds only the pane in selPosi. The
     * other grid panes kept playing throughout. For example, selPosi 4 calls only startView4; a
     * value outside 1 to 6 restarts no pane.
     */
    public void stopFullView() {
        layout_view.setVisibility(View.GONE);
        if (videoView7 != null) {
            videoView7.pause();
            videoView7.stopPlayback();
        }
        if (selPosi == 1) {
            startView1();
        }
        if (selPosi == 2) {
            startView2();
        }
        if (selPosi == 3) {
            startView3();
        }

        if (selPosi == 4) {
            startView4();
        }
        if (selPosi == 5) {
            startView5();
        }
        if (selPosi == 6) {
            startView6();
        }
    }

    /**
     * Pauses only grid panes that are currently playing; the full-view player is left as it is.
     */
    public void pauseView() {
        if (videoView1 != null && videoView1.isPlaying()) {
            videoView1.pause();
        }
        if (videoView2 != null && videoView2.isPlaying()) {
            videoView2.pause();
        }
        if (videoView3 != null && videoView3.isPlaying()) {
            videoView3.pause();
        }
        if (videoView4 != null && videoView4.isPlaying()) {
            videoView4.pause();
        }
        if (videoView5 != null && videoView5.isPlaying()) {
            videoView5.pause();
        }
        if (videoView6 != null && videoView6.isPlaying()) {
            videoView6.pause();
        }
    }

    /**
     * Calls start on all six grid players whatever their current state; videoView7 is not touched.
     */
    public void startView() {
        if (videoView1 != null) {
            videoView1.start();
        }
        if (videoView2 != null) {
            videoView2.start();
        }
        if (videoView3 != null) {
            videoView3.start();
        }
        if (videoView4 != null) {
            videoView4.start();
        }
        if (videoView5 != null) {
            videoView5.start();
        }
        if (videoView6 != null) {
            videoView6.start();
        }
    }

    @OnClick(R.id.img_back_small)
    void img_back_smallClick() {
        // Playback is stopped here before finish; onDestroy calls stopView again on the already
        // stopped players.
        stopView();
        finish();
    }

    @Override
    protected void onDestroy() {
        // stopView has to come before unbind, because the view fields are cleared once the
        // bindings are released.
        super.onDestroy();
        stopView();
        unbinder.unbind();
    }
}
