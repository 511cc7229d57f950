/*
 * Checks a server for a newer app version and, if one is offered, asks the user, downloads the
 * package through the system DownloadManager and starts the installer. checkUpdate posts the
 * installed versionName, and doCheck shows a dialog the user can't cancel. Confirming it leads
 * through getRemotePackage to downloadManager, which enqueues the download, stores its id in
 * shared preferences and registers packageDownloadReceiver. When the completion broadcast carries
 * that stored id, the receiver unregisters itself and queryDownloadStatus removes a failed
 * download, removes a package whose name or signatures differ from this app, or passes the file's
 * URI to installPackage. queryDownloadStatus uses mDownloadManager, which only downloadManager
 * sets, so it relies on that method having run first on the same instance.
 */
package com.selmeza.vehiclemanager.ui.others;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqAppVersion;
import com.selmeza.vehiclemanager.response.RespAppVersion;
import com.selmeza.vehiclemanager.utils.FileUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * @description 应用程序版本更新
 */
public class VersionUtils {
    /**
     * Prefix and suffix of the package file name: version 2.1 gives ztc-release-2.1.apk, the same
     * name in downloadPackage and downloadManager.
     */
    public static final String DOWNLOADED_NAME = "ztc-release-";
    public static final String DOWNLOADED_SUFFIX = ".apk";
    private static final String TAG = "VersionUtils";
    /**
     * Used for dialogs, toasts, system services and both registerReceiver and unregisterReceiver,
     * so the receiver is unregistered through the same context that registered it.
     */
    private Context mContext;

    public VersionUtils(Context cxt) {
        this.mContext = cxt;
    }

    /**
     * 检查是否有新版本
     */
    public void checkUpdate() {
        ReqAppVersion reqAppVersion = new ReqAppVersion();
        // getLocalVersion can return null, and then the request goes out without a version.
        reqAppVersion.setVersion(getLocalVersion());

        // HttpUtils.post takes its target from the static DEFAULT_URL, so the URL must be set
        // right before the post; other screens write the same field.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/app/version");
        HttpUtils.post(GsonUtils.toJson(reqAppVersion), new ObjectResponseHandler<RespAppVersion>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespAppVersion result) {
                // Only a response flagged successful reaches doCheck; any other reply is dropped
                // without telling the user.
                if (result.isSuccess()) {
                    doCheck(result);
                }
            }
        });
    }

    /**
     * 处理版本更新
     *
     * @param result
     */
    private void doCheck(final RespAppVersion result) {
        // No dialog appears when there is no response or the server reports no update.
        if (result == null) return;
        if (!result.isUpdateAvailable()) return;

        try {
            // Back and outside touches can't dismiss the dialog. Only OK starts a download, and
            // the negative button just closes it. Any exception while building or showing it is
            // only logged.
            AlertDialog.Builder ad = new AlertDialog.Builder(mContext).setTitle("新版本提示").setCancelable(false).setMessage(result.getUpdContent())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getRemotePackage(result);
                    }
                }).setNegativeButton(android.R.string.no, null);
            ad.show();
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 获取当前版本
     */
    public String getLocalVersion() {
        String version = null;
        ZtcApplication app = ZtcApplication.getApp();
        try {
            // Reads versionName of the installed package; if the lookup throws, the stack trace is
            // printed and null is returned.
            version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return version;
    }

    /**
     * 在下载目录中创建安装包文件
     */
    private void downloadPackage(RespAppVersion result) {
        try {
            // Creates an empty file with the download's name in FileUtils' download path; both
            // checked exceptions are only printed.
            FileUtils.createFile(FileUtils.getPathDownload(mContext), DOWNLOADED_NAME + result.getVersion() + DOWNLOADED_SUFFIX);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a file path into a file URI and delegates. If the conversion throws, a toast is shown
     * and installPackage(Uri) still runs with null.
     */
    public void installPackage(String filename) {
        Uri uri = null;
        try {
            uri = Uri.fromFile(new File(filename));
        } catch (Exception ex) {
            Toast.makeText(mContext, mContext.getString(R.string.tips_install_package_error), Toast.LENGTH_LONG).show();
            uri = null;
        }
        installPackage(uri);
    }

    /**
     * 安装下载包
     */
    public void installPackage(Uri uri) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the activity start from a context that is not an Activity, and the
            // read grant lets the installer open a content URI such as the one from
            // getUriForDownloadedFile.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // If the activity can't be started, for example because no app handles the intent, the
            // install-error toast is shown instead.
            mContext.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(mContext, mContext.getString(R.string.tips_install_package_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 下载升级包，并自动安装
     */
    private void getRemotePackage(RespAppVersion result) {
        try {
            // DownloadManager exists from API level 9. Below that nothing happens, and any
            // exception from the download setup is swallowed.
            if (Build.VERSION.SDK_INT >= 9) {
                downloadManager(result);
            }
        } catch (Exception e) {
        }
    }

    private DownloadManager mDownloadManager;

    /**
     * 使用DownloadManager下载安装包
     *
     * @param result
     */
    private void downloadManager(RespAppVersion result) {
        int state = FileUtils.getExternalStorageState();
        // Any state other than 1 shows the no-SD-card toast and returns before anything is
        // enqueued or registered.
        if (state != 1) {
            Toast.makeText(mContext, "未检测到SD卡", Toast.LENGTH_LONG).show();
            return;
        }

        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The URL is the downloadNewClient path with a literal '0' appended; the version from the
        // response is not part of it.
        Uri resource = Uri.parse(UrlConfig.getAbsUrl("gps/app/downloadNewClient/") + '0');
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // The file goes into this app's external files Downloads directory. The version is the
        // description shown for the download.
        request.setTitle("渣土帮帮").setDescription(result.getVersion()).setVisibleInDownloadsUi(true)
            .setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, DOWNLOADED_NAME + result.getVersion() + DOWNLOADED_SUFFIX);

        // Stored as a string so the receiver and queryDownloadStatus can identify this download
        // later.
        long id = mDownloadManager.enqueue(request);
        // 将downloadId保存起来，方便其它地方引用，如查询下载状态等。
        SharedPreferencesHelper.getDefaultInstance(mContext).putString("com.selmeza.its.zhatuche.downloadid", String.valueOf(id));

        // 注册广播接收者，监听下载状态
        mContext.registerReceiver(packageDownloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * DownloadManage下载完成后发送的广播
     */
    private BroadcastReceiver packageDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, -1 is used. Broadcasts whose id, as a string, differs from
            // the stored one are ignored.
            long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (!String.valueOf(completedId).equals(SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.zhatuche.downloadid"))) {
                return;
            }
            // Unregistering before the query makes the receiver fire once per download; only
            // downloadManager registers it again.
            mContext.unregisterReceiver(this);
            queryDownloadStatus();
        }
    };

    /**
     * 查询下载状态
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Parses the id stored by downloadManager; the stored string must be a number here.
        long id = Long.parseLong(SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.zhatuche.downloadid"));
        query.setFilterById(id);
        Cursor c = mDownloadManager.query(query);
        // If no row matches the id, nothing happens. The cursor is closed after the switch in
        // every case.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    // 正在下载，不做任何事情
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 下载失败，清除已下载的内容
                    mDownloadManager.remove(id);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 下载成功，校验签名后安装
                    String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    // The local URI is turned into a file path because getPackageArchiveInfo needs
                    // a path, not a URI.
                    String localPath = localUri == null ? null : Uri.parse(localUri).getPath();
                    // A missing path or a package that fails the check is deleted through remove,
                    // and the install-error toast is shown instead of the installer.
                    if (localPath == null || !isSignedLikeThisApp(localPath)) {
                        mDownloadManager.remove(id);
                        Toast.makeText(mContext, mContext.getString(R.string.tips_install_package_error), Toast.LENGTH_LONG).show();
                        break;
                    }
                    // Installs through the DownloadManager URI, not the checked file path, with
                    // the read grant set in installPackage.
                    Uri uri = mDownloadManager.getUriForDownloadedFile(id);
                    installPackage(uri);
                    break;
            }
        }
        c.close();
    }

    /**
     * Returns true only if the archive parses, declares this app's package name, and its signature
     * array matches the installed one element by element in the same order. Any failed lookup
     * gives false.
     */
    private boolean isSignedLikeThisApp(String archivePath) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }
}
