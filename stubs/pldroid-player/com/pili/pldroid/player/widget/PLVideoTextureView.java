// Stand-in for PLDroidPlayer's PLVideoTextureView (the jar is not served by any registry here): keeps path and play
// state and reports through its listeners on the main looper; it decodes nothing and opens no connection, so a
// network source renders no picture and never completes, a local file completes at once.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

import java.io.File;

public class PLVideoTextureView extends FrameLayout {
    private static final int INFO_RENDERING_START = 3;
    private static final int ERROR_OPEN_FAILED = -2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private String path;
    private boolean opened;
    private boolean playing;
    private final Runnable completion = () -> {
        if (!playing) return;
        playing = false;
        opened = false;
        if (completionListener != null) completionListener.onCompletion();
    };

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The options are ignored in this stub; PLDroidPlayer applies them, such as decoder and
     * timeout settings, when it opens a source.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setVideoPath(String videoPath) {
        stopPlayback();
        path = videoPath;
    }

    /**
     * The ratio is ignored in this stub, since there is no picture; the real view scales its video
     * by it.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void start() {
        if (playing) return;
        playing = true;
        if (!opened) {
            opened = true;
            Boolean local = sourceKind(path);
            if (local == null || (local && !localFile(path).isFile())) {
                handler.post(() -> {
                    playing = false;
                    opened = false;
                    if (errorListener != null) errorListener.onError(ERROR_OPEN_FAILED);
                });
                return;
            }
            handler.post(() -> {
                if (infoListener != null) infoListener.onInfo(INFO_RENDERING_START, 0);
            });
        }
        if (Boolean.TRUE.equals(sourceKind(path))) handler.post(completion);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        opened = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    // true: local file, false: network stream, null: nothing playable
    private static Boolean sourceKind(String p) {
        if (p == null || p.trim().isEmpty()) return null;
        String scheme = Uri.parse(p).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("file")) return true;
        scheme = scheme.toLowerCase();
        return scheme.equals("http") || scheme.equals("https") || scheme.equals("rtmp") || scheme.equals("rtsp")
                ? Boolean.FALSE : null;
    }

    private static File localFile(String p) {
        String filePath = Uri.parse(p).getPath();
        return new File(filePath != null ? filePath : p);
    }
}
