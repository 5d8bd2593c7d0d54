/*
 * Keeps a process-wide offset between the device clock and a server clock so getSyncedTime can
 * correct System.currentTimeMillis. observeServerTime starts a background request whose Date
 * header value is posted into a LiveData, and onServerTime stores the offset unless that value is
 * 0. Until then isSynced is false and the offset is 0.
 */
package com.mg.yurao.utils;

import androidx.lifecycle.MutableLiveData;

import com.mg.base.Logger;
import com.mg.yurao.BasicApp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ServerTime {
    private static long timeOffset; // 时间差
    private static boolean synced = false; // 是否已同步

    /**
     * 获取当前同步时间
     */
    public static long getSyncedTime( ){
        long systemTime = System.currentTimeMillis();
        // Example: if the server said 1,000,000 ms when the device read 999,400, the offset is
        // 600, so a later device reading of 1,000,100 gives 1,000,700.
        return systemTime + timeOffset;
    }

    /**
     * 返回服务器时间是否同步
     */
    public static  boolean isSynced() {
        return synced;
    }

    /**
     * 获取服务器时间
     */
    private static void fetchServerDate(MutableLiveData data){

        URLConnection conn = null;
        try {
            URL url = new URL(AppUtils.getTimeUrl());
            conn = url.openConnection();
            conn.setConnectTimeout(2000);
            conn.connect();
            // getDate returns the Date header in epoch milliseconds, or 0 when it is absent; 0 is
            // also posted on any exception, and onServerTime ignores it.
            data.postValue(conn.getDate()) ;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("获取时间出差:" +e.getMessage());
            data.postValue(0L);
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    private static void onServerTime(Long serverTime) {
        Logger.log("服务器时间：" + serverTime);
        if (serverTime > 0) {
            setTimeOffset(serverTime);
        }
    }

    public static MutableLiveData<Long> requestServerTime(){

        MutableLiveData<Long> data = new MutableLiveData<>();
        // Without the application instance no request runs, so this LiveData never receives a
        // value and its observer never fires.
        if(BasicApp.getInstance()==null){
            return data;
        }
        BasicApp.getInstance().getAppExecutors().networkIO().execute(()->{
            fetchServerDate(data);
        });

        return data;
    }


    /**
     * 设置本地时间与服务器时间的差
     */
    public static void setTimeOffset(long serverTime) {
        long systemTime = System.currentTimeMillis();
        timeOffset = serverTime - systemTime;
        synced = true;
        Logger.log("2222:" + ServerTime.getSyncedTime()+"\t"+com.mg.base.AppUtils.formatDateTime( ServerTime.getSyncedTime())+
                "\t"+timeOffset+"\tsystemTime:"+systemTime);
    }

    public static void observeServerTime(){
        // observeForever needs no lifecycle owner and this observer is never removed; it runs on
        // the main thread after postValue.
        requestServerTime().observeForever(ServerTime::onServerTime);
    }
}
