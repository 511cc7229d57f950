/*
 * Runs INetModel calls off the main thread and publishes their outcomes through LiveData for the
 * UI. Each action method builds an Observable that calls the shared NetMvspImpl instance on the io
 * scheduler and emits one Integer. On the main thread it then posts that Integer to the matching
 * LiveData, which the UI observes through a getter. Online and GPS results are turned into a
 * ResponseResult of 0 or -1. Device login, talk, text and capture pass the raw code through, and
 * the stop and logout calls emit a fixed 0.
 */
package com.selmeza.vehiclemanager.ui.video.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Environment;

import com.selmeza.vehiclemanager.ui.video.videoentity.ResponseResult;
import com.selmeza.vehiclemanager.ui.video.videoutils.LogManager;
import com.selmeza.vehiclemanager.ui.video.videoutils.SdkUtils;
import com.symetia.netdevice.STNetDeviceCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainViewModel extends ViewModel {
    /**
     * Every instance of this model calls the same NetMvspImpl object returned by getInstance.
     */
    private INetModel netModel = NetMvspImpl.getInstance();
    private MutableLiveData<ResponseResult> subscribeOnLineData = new MutableLiveData<>();
    private MutableLiveData<ResponseResult> subscribeGpsLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> loginDeviceLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> openTalkLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> closeTalkLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> sendTextLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> logoutLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> remoteCaptureLiveData = new MutableLiveData<>();

    public void subscribeOnLine(Object[] vecParams) {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            int result = netModel.startRecvDevOnline();
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Any nonzero code becomes -1; for example, a result of 5 posts
                    // ResponseResult(-1, "").
                    if (integer == 0) {
                        subscribeOnLineData.postValue(new ResponseResult(0, ""));
                    } else {
                        subscribeOnLineData.postValue(new ResponseResult(-1, ""));
                    }
                });
    }

    public MutableLiveData<ResponseResult> getSubscribeOnLineData() {
        return subscribeOnLineData;
    }

    public void unSubscribeOnLine() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            // The stop call's return value is discarded; 0 is emitted unconditionally and only
            // logged.
            netModel.stopRecvDevOnline();
            emitter.onNext(0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    LogManager.d("---->unSubscribeOnLine " + String.valueOf(integer));
                });
    }

    public void subscribeAlarmGps() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            // Starts alarm reception; its return value is ignored and only a fixed 0 is logged.
            netModel.startRecvAlarm();
            emitter.onNext(0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    LogManager.d("---->subscribeAlarmGps " + String.valueOf(integer));
                });
    }

    public void unSubscribeAlarmGps() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            netModel.stopRecvAlarm();
            emitter.onNext(0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    LogManager.d("---->unSubscribeAlarmGps " + String.valueOf(integer));
                });
    }

    public void subscribeGpsGps(Object[] vecParams, boolean isLastGps) {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            int result;
            // isLastGps selects getLastGPS instead of dynamicGpsSubByWelvorix. Both report through
            // subscribeGpsLiveData with the same 0 or -1 mapping.
            if (isLastGps) {
                result = netModel.getLastGPS(vecParams);
            } else {
                result = netModel.dynamicGpsSubByWelvorix(vecParams);
            }
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (integer == 0) {
                        subscribeGpsLiveData.postValue(new ResponseResult(0, ""));
                    } else {
                        subscribeGpsLiveData.postValue(new ResponseResult(-1, ""));
                    }
                });
    }

    public MutableLiveData<ResponseResult> getSubscribeGpsLiveData() {
        return subscribeGpsLiveData;
    }

    public void loginDevice(String deviceIp, int devicePort, String userName, int userId, String
            password, String deviceId, int channelNum, STNetDeviceCallback snetDeviceCallback) {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            // The parameter names differ from INetModel.loginDevice (userId for vid, deviceId for
            // pwName, channelNum for slotNum), but the arguments are passed in the same order.
            int result = netModel.loginDevice(deviceIp, devicePort, userName, userId, password, deviceId, channelNum, snetDeviceCallback);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // postValue schedules the update even when called on the main thread, so
                    // observers see it on a later pass; if two calls finish close together, only
                    // the latest pending value may be delivered.
                    loginDeviceLiveData.postValue(integer);
                });
    }

    public MutableLiveData<Integer> getLoginDeviceLiveData() {
        return loginDeviceLiveData;
    }

    public void openTalk() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            int result = netModel.openTalk();
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    openTalkLiveData.postValue(integer);
                });
    }

    public MutableLiveData<Integer> getOpenTalkLiveData() {
        return openTalkLiveData;
    }

    public void closeTalk() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            int result = netModel.closeTalk();
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    closeTalkLiveData.postValue(integer);
                });
    }

    public MutableLiveData<Integer> getCloseTalkLiveData() {
        return closeTalkLiveData;
    }

    public void sendText(String text) {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            // Only the error field of the STResponseData reaches the UI.
            int result = netModel.sendSMSToDevice(text).getError();
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    sendTextLiveData.postValue(integer);
                });
    }

    public MutableLiveData<Integer> getSendTextLiveData() {
        return sendTextLiveData;
    }

    public void logout() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            netModel.logoutServerByWelvorix();
            // Posts 0 regardless of what logoutServerByWelvorix returns.
            emitter.onNext(0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    logoutLiveData.postValue(integer);
                });
    }

    public MutableLiveData<Integer> getLogoutLiveData() {
        return logoutLiveData;
    }

    public void remoteCapture() {
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            // Builds a timestamped file path under remote_snapshot in external storage; for
            // example, timestamp 1234 gives <external>/remote_snapshot/1234.png.
            // SdkUtils.createFile is called on the directory before the capture, and all of this
            // runs on the io thread.
            long timeStamp = System.currentTimeMillis();
            String strDir = Environment.getExternalStorageDirectory().getPath() + "/remote_snapshot";
            SdkUtils.createFile(strDir);
            String strFilePath = strDir + "/" + timeStamp + ".png";
            // Requests the capture for view index 0 only and posts the raw result code.
            int result = netModel.remoteCapture(0, strFilePath);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    remoteCaptureLiveData.postValue(integer);
                });
    }

    public MutableLiveData<Integer> getRemoteCaptureLiveData() {
        return remoteCaptureLiveData;
    }
}
