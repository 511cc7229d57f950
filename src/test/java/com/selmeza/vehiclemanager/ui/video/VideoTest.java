/*
 * Robolectric tests of live video from a vehicle's map screen. map logs in, opens MapActivity for
 * one host id, taps the first marker and waits for the bottom panel; stopMap tears the screen down
 * after each test. The tests check three things. A vehicle with three cameras opens a six-tile
 * grid with three tiles playing and a countdown. A vehicle without cameras gets a toast and no new
 * screen. The long-press preview shows three views and two map overlays and holds a device handle
 * that is cleared when the screen is destroyed.
 */
package com.selmeza.vehiclemanager.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.selmeza.library.utils.DataTransfer;
import com.selmeza.vehiclemanager.Harness;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.ui.monitoring.MapActivity;
import com.selmeza.vehiclemanager.ui.video.videoentity.NetDevice;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @After
    public void settleRequests() throws Exception {
        Harness.quiesce();
    }

    /**
     * Six grid tile ids in order; the three-camera test expects the first three to play streams 1
     * to 3.
     */
    static final int[] TILES = {R.id.videoView1, R.id.videoView2, R.id.videoView3, R.id.videoView4, R.id.videoView5, R.id.videoView6};
    /**
     * Label ids for the first three tiles only.
     */
    static final int[] LABELS = {R.id.text_cmr1, R.id.text_cmr2, R.id.text_cmr3};
    private ActivityController<MapActivity> map;

    /** bindService creates the bound IOSevice as a phone does. */
    @BeforeClass
    public static void realServices() {
        // Set for the whole class so that every test's bindService sees it; noRealServices clears
        // it so that later test classes run without it.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void noRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The map screen of one vehicle as the vehicle tree opens it, its marker tapped so the panel shows. */
    private MapActivity map(int hostId) throws Exception {
        Activity home = Harness.login("demo", "123456");
        // The host id is wrapped in a one-element int array inside an Object array, and
        // DataTransfer packs that into the intent's extras.
        Intent intent = new Intent(home, MapActivity.class).putExtras(DataTransfer.getInstance().putForBundle(home, new Object[]{new int[]{hostId}}));
        map = Robolectric.buildActivity(MapActivity.class, intent).setup();
        TextureMapView view = map.get().findViewById(R.id.bmapView);
        // Waits for the first overlay, which is then tapped as the vehicle's marker.
        Harness.waitFor(() -> !view.getMap().getOverlays().isEmpty());
        Harness.tap(view, (Marker) view.getMap().getOverlays().get(0));
        Harness.waitFor(() -> map.get().findViewById(R.id.rl_bottom).isShown());
        return map.get();
    }

    @After
    public void stopMap() {
        if (map != null) map.pause().stop().destroy();
    }

    @Test
    public void vehicleWithThreeCamerasOpensTheGridWithThreeTilesPlaying() throws Exception {
        MapActivity m = map(101);
        m.findViewById(R.id.ll_trace).performClick();
        VedioNewsActivity grid = (VedioNewsActivity) Harness.next(m);
        String[] labels = {"前方", "车厢", "后方"};
        for (int i = 0; i < 6; i++) {
            PLVideoTextureView tile = grid.findViewById(TILES[i]);
            // path is a private field of the player view, read by reflection to see which stream
            // each tile was given.
            String path = ReflectionHelpers.getField(tile, "path");
            if (i < 3) {
                // Example: tile index 1 must hold the backend URL followed by live/T0101/2, since
                // camera numbers start at 1.
                assertEquals(Harness.backend().url() + "live/T0101/" + (i + 1), path);
                assertTrue(tile.isPlaying());
                assertEquals(labels[i], ((TextView) grid.findViewById(LABELS[i])).getText().toString());
            } else {
                assertNull(path);
                assertFalse(tile.isPlaying());
            }
        }
        // Example: with the default of 300 seconds, the label must read 299秒后自动关闭, one less than
        // the stored value.
        int seconds = PreferenceManager.getDefaultSharedPreferences(m).getInt("com.selmeza.its.ztc.vediofinshtime", 300);
        assertEquals((seconds - 1) + "秒后自动关闭", ((TextView) grid.findViewById(R.id.text_time)).getText().toString());

        // The first click must set 16:9 on the second container and the next click 4:3.
        grid.findViewById(R.id.layout_two).performClick();
        assertEquals("H,16:9", ((ConstraintLayout.LayoutParams) grid.findViewById(R.id.contentContainerTwo).getLayoutParams()).dimensionRatio);
        grid.findViewById(R.id.layout_two).performClick();
        assertEquals("H,4:3", ((ConstraintLayout.LayoutParams) grid.findViewById(R.id.contentContainerTwo).getLayoutParams()).dimensionRatio);

        grid.findViewById(R.id.img_back_small).performClick();
        // Idling lets the finish and the players' stop run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.isFinishing());
        assertFalse(((PLVideoTextureView) grid.findViewById(TILES[0])).isPlaying());
    }

    @Test
    public void vehicleWithoutCamerasShowsNoVideo() throws Exception {
        MapActivity m = map(102);
        m.findViewById(R.id.ll_trace).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("此设备不支持视频播放", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the toast is the only result for a vehicle without cameras.
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void previewOpensTheVehiclesCamerasPollsTheMapAndReturnsOk() throws Exception {
        MapActivity m = map(101);
        m.findViewById(R.id.ll_trace).performLongClick();
        // The long click starts the preview for a result, so the preview is built from that intent
        // under a controller where its result code can be read.
        Intent intent = shadowOf(m).getNextStartedActivityForResult().intent;
        ActivityController<PreviewActivity> c = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        PreviewActivity p = c.get();
        int[] views = {R.id.videoView1, R.id.videoView2, R.id.videoView3, R.id.videoView4, R.id.videoView5, R.id.videoView6, R.id.videoView7};
        // Seven view slots, with only the first three visible for this vehicle's three cameras.
        for (int i = 0; i < 7; i++) assertEquals(i < 3 ? View.VISIBLE : View.GONE, p.findViewById(views[i]).getVisibility());

        MapView track = p.findViewById(R.id.videomapView2);
        Harness.waitFor(() -> track.getMap().getOverlays().size() == 2);
        // A nonzero handle is expected while the preview is open; destroying the screen must reset
        // it to 0, which is checked at the end.
        Harness.waitFor(() -> NetDevice.getInstance().getmDeviceHandle() != 0);

        p.findViewById(R.id.btn_return).performClick();
        Harness.waitFor(p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // The result code is read before destroy, and the zero-handle check below relies on
        // destroy having run.
        c.pause().stop().destroy();
        assertEquals(0, NetDevice.getInstance().getmDeviceHandle());
    }
}
