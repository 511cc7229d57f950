/*
 * Shows up to six camera streams for one selected host in a grid of PLVideoTextureView players,
 * and closes itself when a countdown runs out. onCreate binds the views. It then calls initView,
 * which reads the countdown length from the default shared preferences and the host and URL prefix
 * from the intent, starts each tile, and posts the countdown runnable. Each startViewN sets up
 * info and error listeners and a click handler, then plays the Nth camera of the host when the
 * list is long enough. fullView switches one tile between enlarged and grid size through the
 * shared isFull flag. The back button and onDestroy cancel the countdown and stop every player.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.response.HostPoint;
import com.selmeza.vehiclemanager.response.VideoBean;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VedioNewsActivity extends BaseActivity {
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
    @BindView(R.id.text_cmr1)
    TextView text_cmr1;
    @BindView(R.id.text_cmr2)
    TextView text_cmr2;
    @BindView(R.id.text_cmr3)
    TextView text_cmr3;
    @BindView(R.id.text_cmr4)
    TextView text_cmr4;
    @BindView(R.id.text_cmr5)
    TextView text_cmr5;
    @BindView(R.id.text_cmr6)
    TextView text_cmr6;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.layout_one)
    ConstraintLayout layout_one;
    @BindView(R.id.layout_two)
    ConstraintLayout layout_two;
    @BindView(R.id.layout_three)
    ConstraintLayout layout_three;
    @BindView(R.id.layout_four)
    ConstraintLayout layout_four;
    @BindView(R.id.layout_fir)
    ConstraintLayout layout_fir;
    @BindView(R.id.layout_six)
    ConstraintLayout layout_six;
    @BindView(R.id.layout_left)
    LinearLayout layout_left;
    @BindView(R.id.layout_right)
    LinearLayout layout_right;
    @BindView(R.id.layout_btwn)
    LinearLayout layout_btwn;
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
     * Read from the intent extras in initView and not read again in the code shown here.
     */
    String terminalId;
    int cameraNumber;
    /**
     * Prefix that is joined directly to each camera id to form a player path; initView replaces
     * this empty default with the intent extra.
     */
    String appUrl = "";
    Unbinder unbinder;
    /**
     * A single flag for all six tiles, so the next click on any tile takes the restore branch of
     * fullView for that tile's own containers.
     */
    boolean isFull = false;
    HostPoint mSelectedHost;//设备
    /**
     * Seconds left before the activity finishes; 300 is only a starting value, because initView
     * overwrites it from preferences before the countdown is posted.
     */
    int time = 300;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up every @BindView id
        // in it; initView uses those bound views, so it has to run after the bind.
        setContentView(R.layout.activity_video_new_s);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Countdown that runs once per second on staticHandler and decrements before it checks. With
     * time = 300, the first run shows 299, the label reaches 1 after 298 more seconds, and the
     * next run (time 0) finishes the activity. A stored value of 1 or less finishes on the very
     * first run.
     */
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {
            time = time - 1;
            if (time < 1) {
                // Drops any queued copy of this runnable so the countdown cannot fire again while
                // the activity is finishing.
                staticHandler.removeCallbacks(myRunnale);
                finish();
            } else {
                // The label shows the remaining seconds followed by a fixed suffix; it is
                // refreshed once per tick.
                text_time.setText(time + "秒后自动关闭");
                staticHandler.postDelayed(myRunnale, 1000);
            }
        }
    };

    private void initView() {
        // The stored value is treated as a number of seconds; 300 is used when the key has never
        // been written.
        time=PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp()).getInt("com.selmeza.its.ztc.vediofinshtime", 300);
        // Hides the inherited toolbar; the back action is handled by img_back_small instead.
        toolbar.setVisibility(View.GONE);
        terminalId = getIntent().getStringExtra("terminalId");
        cameraNumber = getIntent().getIntExtra("cameraNumber", 0);
        appUrl = getIntent().getStringExtra("appUrl");
        // Every startViewN calls getTerminalInfoCameraList() on this host without a null check, so
        // the intent must carry this extra.
        mSelectedHost = (HostPoint) getIntent().getSerializableExtra("mSelectedHost");
        // The tiles start in camera-list order. With three cameras, tiles 1 to 3 play, while tiles
        // 4 to 6 get listeners but no source and keep their progress overlay visible.
        startView1();
        startView2();
        startView3();
        startView4();
        startView5();
        startView6();
        // The first tick runs without delay on the next message loop, after all six players have
        // been given their sources.
        staticHandler.post(myRunnale);
    }

    /**
     * Tile 1 uses index 0 of the camera list and sits in the left column. The progress overlay
     * stays visible until the info listener sees code 3, and reappears on an error.
     */
    public void startView1() {
        progressLayout1.setVisibility(View.VISIBLE);
        videoView1.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // 3: video rendering started
                if (what == 3) {
                    progressLayout1.setVisibility(View.GONE);
                    // Swaps the label's leading icon to the playing icon, with 5 pixels between
                    // the icon and the text.
                    text_cmr1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.statring_v), null, null, null);
                    text_cmr1.setCompoundDrawablePadding(5);
                }
            }
        });
        // There is no retry: the player is paused and stopped, and the overlay and error icon stay
        // until the activity closes.
        videoView1.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                toast("视频或网络异常");
                progressLayout1.setVisibility(View.VISIBLE);
                text_cmr1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.error_v), null, null, null);
                text_cmr1.setCompoundDrawablePadding(5);
                videoView1.pause();
                videoView1.stopPlayback();
                return false;
            }
        });
        // Tapping the tile enlarges it, or restores it if any tile is already enlarged. Tiles 1
        // and 4 pass layout_left, 2 and 5 pass layout_btwn, 3 and 6 pass layout_right.
        layout_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullView(layout_left, layout_one, contentContainerOne);
            }
        });
        // Only plays when the host has at least one camera; the list entries are cast to
        // VideoBean.
        if (mSelectedHost.getTerminalInfoCameraList().size() > 0) {
            // The path is a plain string join, for example appUrl "base/" plus camera id "7" gives
            // "base/7".
            videoView1.setVideoPath(appUrl + ((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(0)).getCameraId());
            videoView1.setDisplayAspectRatio(4);
            text_cmr1.setText(((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(0)).getCameraPositionDesc());
            // Playback starts only after the listeners are attached, so the first info or error
            // event reaches them.
            videoView1.start();
        }
    }

    /**
     * Same flow as startView1 for tile 2, using index 1 and the middle column.
     */
    public void startView2() {
        progressLayout2.setVisibility(View.VISIBLE);
        videoView2.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout2.setVisibility(View.GONE);
                    text_cmr2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.statring_v), null, null, null);
                    text_cmr2.setCompoundDrawablePadding(5);
                }
            }
        });
        videoView2.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errCode) {
                toast("视频或网络异常");
                progressLayout2.setVisibility(View.VISIBLE);
                // Here the player is stopped before the label icon changes; the end state matches
                // tile 1.
                videoView2.pause();
                videoView2.stopPlayback();
                text_cmr2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.error_v), null, null, null);
                text_cmr2.setCompoundDrawablePadding(5);
                return false;
            }
        });
        layout_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullView(layout_btwn, layout_two, contentContainerTwo);
            }
        });
        // Needs at least two cameras.
        if (mSelectedHost.getTerminalInfoCameraList().size() > 1) {
            videoView2.setVideoPath(appUrl + ((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(1)).getCameraId());
            videoView2.setDisplayAspectRatio(4);
            text_cmr2.setText(((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(1)).getCameraPositionDesc());
            videoView2.start();
        }
    }

    /**
     * Same flow for tile 3, using index 2 and the right column.
     */
    public void startView3() {
        progressLayout3.setVisibility(View.VISIBLE);
        videoView3.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout3.setVisibility(View.GONE);
                    text_cmr3.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.statring_v), null, null, null);
                    text_cmr3.setCompoundDrawablePadding(5);
                }
            }
        });
        videoView3.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                toast("视频或网络异常");
                progressLayout3.setVisibility(View.VISIBLE);
                videoView3.pause();
                videoView3.stopPlayback();
                text_cmr3.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.error_v), null, null, null);
                text_cmr3.setCompoundDrawablePadding(5);
                return false;
            }
        });
        layout_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullView(layout_right, layout_three, contentContainerThree);
            }
        });
        // Needs at least three cameras.
        if (mSelectedHost.getTerminalInfoCameraList().size() > 2) {
            videoView3.setVideoPath(appUrl + ((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(2)).getCameraId());
            videoView3.setDisplayAspectRatio(4);
            text_cmr3.setText(((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(2)).getCameraPositionDesc());
            videoView3.start();
        }
    }

    /**
     * Same flow for tile 4, using index 3 and the left column.
     */
    public void startView4() {
        progressLayout4.setVisibility(View.VISIBLE);
        videoView4.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout4.setVisibility(View.GONE);
                    text_cmr4.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.statring_v), null, null, null);
                    text_cmr4.setCompoundDrawablePadding(5);
                }
            }
        });
        videoView4.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                toast("视频或网络异常");
                progressLayout4.setVisibility(View.VISIBLE);
                videoView4.pause();
                videoView4.stopPlayback();
                text_cmr4.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.error_v), null, null, null);
                text_cmr4.setCompoundDrawablePadding(5);
                return false;
            }
        });
        layout_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullView(layout_left, layout_four, contentContainerFour);
            }
        });
        // Needs at least four cameras.
        if (mSelectedHost.getTerminalInfoCameraList().size() > 3) {
            videoView4.setVideoPath(appUrl + ((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(3)).getCameraId());
            videoView4.setDisplayAspectRatio(4);
            text_cmr4.setText(((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(3)).getCameraPositionDesc());
            videoView4.start();
        }
    }

    /**
     * Same flow for tile 5, using index 4 and the middle column.
     */
    public void startView5() {
        progressLayout5.setVisibility(View.VISIBLE);
        videoView5.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout5.setVisibility(View.GONE);
                    text_cmr5.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.statring_v), null, null, null);
                    text_cmr5.setCompoundDrawablePadding(5);
                }
            }
        });
        videoView5.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                toast("视频或网络异常");
                progressLayout5.setVisibility(View.VISIBLE);
                videoView5.pause();
                videoView5.stopPlayback();
                text_cmr5.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.error_v), null, null, null);
                text_cmr5.setCompoundDrawablePadding(5);
                return false;
            }
        });
        layout_fir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullView(layout_btwn, layout_fir, contentContainerFir);
            }
        });
        // Needs at least five cameras.
        if (mSelectedHost.getTerminalInfoCameraList().size() > 4) {
            videoView5.setVideoPath(appUrl + ((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(4)).getCameraId());
            videoView5.setDisplayAspectRatio(4);
            text_cmr5.setText(((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(4)).getCameraPositionDesc());
            videoView5.start();
        }
    }

    /**
     * Same flow for tile 6, using index 5 and the right column.
     */
    public void startView6() {
        progressLayout6.setVisibility(View.VISIBLE);
        videoView6.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == 3) {
                    progressLayout6.setVisibility(View.GONE);
                    text_cmr6.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.statring_v), null, null, null);
                    text_cmr6.setCompoundDrawablePadding(5);
                }
            }
        });
        videoView6.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                toast("视频或网络异常");
                progressLayout6.setVisibility(View.VISIBLE);
                videoView6.pause();
                videoView6.stopPlayback();
                text_cmr6.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.error_v), null, null, null);
                text_cmr6.setCompoundDrawablePadding(5);
                return false;
            }
        });
        layout_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullView(layout_right, layout_six, contentContainerSix);
            }
        });
        // Needs all six cameras; any entries past index 5 are never shown.
        if (mSelectedHost.getTerminalInfoCameraList().size() > 5) {
            videoView6.setVideoPath(appUrl + ((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(5)).getCameraId());
            videoView6.setDisplayAspectRatio(4);
            text_cmr6.setText(((VideoBean) mSelectedHost.getTerminalInfoCameraList().get(5)).getCameraPositionDesc());
            videoView6.start();
        }
    }

    /**
     * Pauses and stops all six players. The null checks let it run after ButterKnife's unbind,
     * which clears the bound fields. It runs twice on a back press: once in the click handler and
     * once in onDestroy.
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
    }

    /**
     * layout_tab is the column holding the tile, layout is the tile itself, and layout_video is
     * the container inside it. The enlarge branch gives the column and the tile MATCH_PARENT
     * params with no weight. It then pins the video container to the parent's left, right and top
     * with ratio "H,16:9".
     */
    public void fullView(LinearLayout layout_tab, ConstraintLayout layout, ConstraintLayout layout_video) {
        if (!isFull) {
            isFull = true;
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout_tab.setLayoutParams(params1);
            layout.setLayoutParams(params1);
            ConstraintLayout.LayoutParams paramsConst = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramsConst.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsConst.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsConst.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsConst.dimensionRatio = "H,16:9";
            layout_video.setLayoutParams(paramsConst);
        } else {
            // The restore branch rebuilds the grid spacing from the margin_1 dimension, which
            // serves as both the column margins and the tile margins.
            int padding = getResources().getDimensionPixelOffset(R.dimen.margin_1);
            // Width 0 with weight 1 gives the column back its weighted share of the row instead of
            // the full width.
            LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            // Only the middle column gets left and right margins, which separates it from its two
            // neighbours. This is a reference comparison against the bound field.
            if (layout_tab == layout_btwn) {
                paramsLinear.setMargins(padding, 0, padding, 0);
            }
            paramsLinear.weight = 1;
            layout_tab.setLayoutParams(paramsLinear);
            // Height 0 with weight 1 gives the tile back its weighted share of the column height.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params1.weight = 1;
            // Tiles 1 to 3 get a bottom margin and tiles 4 to 6 none, so each column has one gap
            // between its two tiles.
            if (layout == layout_one || layout == layout_two || layout == layout_three) {
                params1.setMargins(0, 0, 0, padding);
            }
            layout.setLayoutParams(params1);
            ConstraintLayout.LayoutParams paramsConst = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramsConst.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsConst.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsConst.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // The restore branch uses ratio "H,4:3" with the same parent constraints as the
            // enlarge branch.
            paramsConst.dimensionRatio = "H,4:3";
            layout_video.setLayoutParams(paramsConst);
            // The flag is cleared only after all three views have their grid params back.
            isFull = false;
        }
    }

    /**
     * The back button cancels the countdown before stopping the players, so no tick can call
     * finish a second time while this one finishes.
     */
    @OnClick(R.id.img_back_small)
    void img_back_smallClick() {
        if (myRunnale != null) {
            staticHandler.removeCallbacks(myRunnale);
        }
        stopView();
        finish();
    }

    /**
     * Runs after a back press, after the countdown finishes, or when the system destroys the
     * activity. It cancels the countdown and stops the players again. stopView comes before unbind
     * while the bound fields are still set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myRunnale != null) {
            staticHandler.removeCallbacks(myRunnale);
        }
        stopView();
        unbinder.unbind();
    }
}
