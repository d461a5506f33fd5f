/*
 * Keeps one TCP connection to the push server alive and turns its framed JSON traffic into
 * listener callbacks. A read loop decodes incoming frames, the send methods queue outgoing frames
 * on writeHandler, and a separate thread opens the socket on demand. All of these feed the
 * synchronized handleEvent state machine, which moves through idle (1), handshake (2), ready (3)
 * and closing (4). Login, heartbeat-reply and reconnect timeouts are AlarmManager broadcasts
 * caught by a receiver registered in the constructor. checkNetwork is the public method that
 * starts or restarts the connection, and destroy ends it for good by stopping the threads and
 * unregistering the receiver.
 */
package ctrip.android.pushsdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import ctrip.android.strategy.util.NetworkUtil2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * 只负责长连接及协议转换
 */
public class LongConnection {

    /**
     * Event raised by the connect, read and write paths on any failure; states 1, 2 and 3 each
     * respond by moving to state 4 and closing, and state 1 also reports "F".
     */
    private static final int MSG_ERROR = 255;
    /**
     * Message code for the framed byte arrays that the send methods queue on writeHandler.
     */
    private static final int WRITE_WHAT = 4098;
    /**
     * Distinct PendingIntent request codes, one per alarm kind (login, heartbeat reply,
     * reconnect), so setting or cancelling one alarm leaves the others in place.
     */
    private static final int KIND_ONE=1;
    private static final int KIND_TWO=2;
    private static final int KIND_THREE=3;

    /**
     * 服务器
     * 连接成功
     */
    public static final int MSG_CONNECT_OK = 1;
    /**
     * 服务器
     * 关闭连接
     */
    public static final int MSG_CLOSE = 2;
    /**
     * 服务器
     * 握手成功
     */
    public static final int MSG_HANDSHAKE = 3;
    /**
     * 服务器    接收到注册反包
     */
    public static final int MSG_REGISTER_OK = 4;

    /**
     * Action suffixes; the constructor prefixes each with the package name and a colon, so the
     * broadcasts stay distinct for each host app.
     */
    public static final String ACTION_LOGIN_TIMEOUT = "pushsdk.action.login_timeout";
    public static final String ACTION_RESPONSE_TIMEOUT = "pushsdk.action.response_timeout";
    public static final String ACTION_RECONNECT = "pushsdk.action.reconnect";

    /**
     * 常量：ms
     * <p/>
     * 常规alarm设置时间类型
     */
    private static final int ALARM_DELAY_MS = 60 * 1000;
    /**
     * 常量：ms
     * <p/>
     * 默认心跳间隔
     */
    private static final int DEFAULT_HEARTBEAT_MS = 180 * 1000;
    /**
     * 常量：ms
     * <p/>
     * 最大心跳间隔
     */
    private static final int MAX_HEARTBEAT_MS = 360 * 1000;
    /**
     * 常量：ms
     * <p/>
     * 默认连接服务器超时时间
     */
    private static final int CONNECT_TIMEOUT_MS = 10 * 1000;

    //内部消息
    private static final int MSG_START = 0;
    /**
     * 长连接    连接成功
     */
    private static final int MSG_CONNECTED = 1;
    /**
     * 长连接    关闭socket
     */
    private static final int MSG_CLOSE_CONN = 2;
    /**
     * 长连接    发送注册包
     */
    private static final int MSG_SEND_REGISTER = 3;
    /**
     * 长连接    注册信息
     */
    private static final int MSG_LOGIN_RESULT = 4;
    /**
     * 长连接    注册超时
     */
    private static final int MSG_LOGIN_TIMEOUT = 5;
    /**
     * 长连接    发送心跳包
     */
    private static final int MSG_SEND_HEARTBEAT = 6;
    /**
     * 长连接    收到心跳回包
     */
    private static final int MSG_HEARTBEAT_ACK = 7;
    /**
     * 长连接    心跳超时
     */
    private static final int MSG_HEARTBEAT_TIMEOUT = 8;
    /**
     * 长连接    接收到push
     */
    private static final int MSG_PUSH_RECEIVED = 9;
    /**
     * 长连接    发送push响应包
     */
    private static final int MSG_PUSH_ACK = 10;


    /**
     * reconnectDelayMs is static, so the back-off is shared by every instance in the process; it
     * returns to ZERO_DELAY after a successful login or a resetState.
     */
    private static int ZERO_DELAY=0;
    private static int reconnectDelayMs=ZERO_DELAY;// 重连间隔


    /**
     * Java
     */
    private Socket socket;
    /**
     * Created by buildConnection and nulled by closeSocket; isSocketReady checks both streams, so
     * the read and write paths idle while they are null.
     */
    private DataInputStream input;
    private BufferedOutputStream output;
    /**
     * The send methods need writeHandler, and destroy needs writeLooper, to be non-null when they
     * run.
     */
    Handler writeHandler;
    Looper writeLooper;

    private Thread readThread;
    private Thread writeThread;
    /**
     * android
     */
    private Context context;


    private PushMessageListener listener;

    /**
     * Wall-clock time of the last fully parsed incoming frame of any type; it stays 0 until the
     * first frame, which turns off the stale-reply check in checkNetwork.
     */
    private long lastResponseTime;// 上次接收到response包的时间
    /**
     * closeSocket resets this to the 180 s default and a login reply may replace it, so a server
     * value lasts for one session only.
     */
    private int heartbeatIntervalMs = DEFAULT_HEARTBEAT_MS;//当前心跳间隔
    /**
     * 1 idle, 2 handshake (register sent, reply awaited), 3 ready, 4 closing; changed only inside
     * handleEvent and resetState, and also read by checkNetwork.
     */
    private int state = 1;//当前状态


    /**
     * The read loop sets readReady on every pass; waitForReady blocks callers until both flags are
     * true, and destroy clears them.
     */
    volatile boolean writeReady = false;//初始化完成
    private volatile boolean readReady = false;//初始化完成
    /**
     * True while buildConnection runs, so requestConnect does not start a second connect thread.
     */
    private volatile boolean connecting = false;//是否正在尝试连接，用于防重

    /**
     * Registered for the three alarm actions in the constructor and unregistered in destroy.
     */
    private BroadcastReceiver receiver = new AlarmReceiver(this);//闹钟回调监听器

    String loginAction="";
    String responseAction="";
    String reconnectAction="";


    /**
     * 当前使用的网络类型，-1表示没有
     */
    private int networkType=-1;

    /**
     * Builds the package-scoped action strings, registers the alarm receiver and starts the read
     * and write threads; no socket is opened here.
     */
    public LongConnection(Context context, PushMessageListener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter filter = new IntentFilter();

        //注册广播接收器
        loginAction=context.getPackageName()+":"+ACTION_LOGIN_TIMEOUT;
        responseAction=context.getPackageName()+":"+ACTION_RESPONSE_TIMEOUT;
        reconnectAction=context.getPackageName()+":"+ACTION_RECONNECT;
        filter.addAction(loginAction);
        filter.addAction(responseAction);
        filter.addAction(reconnectAction);
        // Registered on the given context, so destroy unregisters from that same context.
        context.registerReceiver(receiver, filter);

        //1.启动read线程
        readThread = new Thread(new ReadThreadRunnable(this), "read");
        readThread.start();

        //2.启动write
        writeThread = new Thread(new WriteThreadRunnable(this), "write");
        writeThread.start();

        PushLog.logInfo("connection", "LongConnection构造完成");
    }

    /**
     * @return 当前心跳间隔（ms）
     */
    public int getHeartbeatInterval() {
        return heartbeatIntervalMs;
    }

    /**
     * @return 上次接收到response包的时间
     */
    public long getLastResponseTime() {
        return lastResponseTime;
    }

    /**
     * Schedules a one-minute login-timeout broadcast; cancelling first means a repeated register
     * replaces the alarm instead of stacking another. ELAPSED_REALTIME counts from boot and does
     * not wake a sleeping device.
     */
    private void setLoginAlarm() {
        PushLog.logInfo("Alarm", "开始设置*登录超时*闹钟");
        Intent startIntent = new Intent();
        int requestCode=KIND_ONE;
        startIntent.setAction(loginAction);
        // An equal action and request code identify the same PendingIntent, which is how the
        // cancel calls here and in cancelLoginAlarm find this alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        // 设置在几秒后进行一个定时操作
        long time = SystemClock.elapsedRealtime() + ALARM_DELAY_MS;

        // 设置闹钟精确模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, set() may be deferred and batched, so setExact is used to fire close
            // to the one-minute mark.
            am.setExact(AlarmManager.ELAPSED_REALTIME, time, pi);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME, time, pi);
        }

        PushLog.logInfo("Alarm", "*登录超时*闹钟已设置：" + ALARM_DELAY_MS / ALARM_DELAY_MS + "分钟后检查！");

    }

    /**
     * Rebuilds an equal PendingIntent (same action, request code KIND_ONE) so AlarmManager can
     * cancel the pending login alarm; nothing happens when none is set.
     */
    private void cancelLoginAlarm() {
        PushLog.logInfo("Alarm", "#取消#设置*登录超时*闹钟");
        Intent startIntent = new Intent();
        int requestCode=KIND_ONE;
        startIntent.setAction(loginAction);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        PushLog.logInfo("Alarm", "*登录超时*闹钟已#取消#");
    }

    /**
     * Same scheme as the login alarm with request code KIND_TWO: it fires one minute after a
     * heartbeat unless a heartbeat reply cancels it first.
     */
    private void setResponseAlarm() {
        PushLog.logInfo("Alarm", "开始设置*心跳超时*闹钟");
        Intent startIntent = new Intent();
        int requestCode=KIND_TWO;
        startIntent.setAction(responseAction);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        // 设置在几秒后进行一个定时操作
        long time = SystemClock.elapsedRealtime() + ALARM_DELAY_MS;

        // 设置闹钟精确模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.ELAPSED_REALTIME, time, pi);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME, time, pi);
        }

        PushLog.logInfo("Alarm", "*心跳超时*闹钟已设置：" + ALARM_DELAY_MS / ALARM_DELAY_MS + "分钟后检查！");
    }

    private void cancelResponseAlarm() {
        PushLog.logInfo("Alarm", "#取消#设置*心跳超时*闹钟");
        Intent startIntent = new Intent();
        int requestCode=KIND_TWO;
        startIntent.setAction(responseAction);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        PushLog.logInfo("Alarm", "*心跳超时*闹钟已#取消#");
    }

    /**
     * Schedules the reconnect broadcast after the current back-off: 5 s when reconnectDelayMs is
     * 0, otherwise that value. Because handleEvent doubles the delay after each call, successive
     * closes wait 5 s, 60 s, 120 s, then 240 s each time until a login succeeds.
     */
    private void setReconnectAlarm() {
        PushLog.logInfo("Alarm", "开始设置*重连接*闹钟");
        long time;//延迟时间ms
        if (reconnectDelayMs == 0) {
            time = 5 * 1000;
        } else {
            time = reconnectDelayMs;
        }

        Intent startIntent = new Intent();
        int requestCode=KIND_THREE;
        startIntent.setAction(reconnectAction);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        // 设置在几秒后进行一个定时操作
        long alarmtime = SystemClock.elapsedRealtime() + time;

        // 设置闹钟精确模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.ELAPSED_REALTIME, alarmtime, pi);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME, alarmtime, pi);
        }

        PushLog.logInfo("Alarm", "*重连接*闹钟已设置：" + time / 1000 + "秒后重连！");
    }

    /**
     * Called on start, connect, connect failure and reset, so a pending reconnect alarm cannot
     * start a second attempt.
     */
    private void cancelReconnectAlarm() {
        PushLog.logInfo("Alarm", "#取消#设置*重连接*闹钟");

        Intent startIntent = new Intent();
        int requestCode=KIND_THREE;
        startIntent.setAction(reconnectAction);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        PushLog.logInfo("Alarm", "*重连接*闹钟已#取消#");
    }





    /**
     * 状态机
     * @param what
     * @param obj
     */
    synchronized void handleEvent(int what, Object obj) {

        // Switches on state first and event second; an event not listed for the current state is
        // ignored, e.g. a heartbeat reply arriving in state 2. Being synchronized, it serialises
        // events from the different threads, and the nested handleEvent calls below re-enter on
        // the same thread.
        switch (state) {
            case 1:
                switch (what) {
                    case MSG_START://启动
                        cancelReconnectAlarm();
                        PushLog.logInfo("connection", "状态：空闲。消息：建立连接");
                        // requestConnect returns at once; the outcome arrives later as
                        // MSG_CONNECTED or MSG_ERROR from buildConnection.
                        requestConnect();//建立连接
                        break;

                    case MSG_ERROR://出错
                        PushLog.logInfo("connection", "状态：空闲。消息：错误。建立连接失败，关闭连接。");
                        cancelReconnectAlarm();
                        // A failed connect takes the same close path as other errors, which arms
                        // the next reconnect alarm.
                        state = 4;
                        handleEvent(MSG_CLOSE, null);
                        StatusReporter.report("F");
                        break;

                    case MSG_CONNECTED://连接成功
                        cancelReconnectAlarm();
                        PushLog.logInfo("connection", "状态：空闲。消息：连接成功");
                        // State changes before the nested call, since MSG_HANDSHAKE is only
                        // handled in state 2.
                        state = 2;
                        handleEvent(MSG_HANDSHAKE, null);//注册
                        break;//跳出
                    default:
                        break;
                }
                break;

            case 2://握手阶段，可以发送，不可接收
                switch (what) {
                    case MSG_HANDSHAKE://注册
                        PushLog.logInfo("connection", "状态：连接已建立。消息：发送注册包。");
                        // The register packet is queued for writing, and the login alarm bounds
                        // how long state 2 waits for the type 2 reply frame.
                        sendRegister(PushConfig.getAcid(PushSDK.getContext()));//发送注册信息
                        setLoginAlarm();
                        break;

                    case MSG_LOGIN_RESULT://注册成功
                        PushLog.logInfo("connection", "状态：连接已建立。消息：注册成功。");
                        // A successful login resets the back-off, so the next drop reconnects
                        // after 5 s.
                        reconnectDelayMs = ZERO_DELAY;
                        cancelLoginAlarm();
                        applyLoginAck((ClientConfigMessage) obj);
                        state = 3;
                        // The first heartbeat goes out at once, which also arms the reply alarm,
                        // before the listener is told.
                        handleEvent(MSG_SEND_HEARTBEAT, null);
                        if (listener != null) {
                            listener.onHeartbeatRequest();
                        }

                        break;
                    case MSG_ERROR://出错
                        cancelLoginAlarm();
                        PushLog.logInfo("connection", "状态：连接已建立。消息：错误。关闭连接。");
                        state = 4;
                        handleEvent(MSG_CLOSE, null);
                        break;

                    // The login alarm is cancelled by the close path, so it is not cancelled here.
                    case MSG_LOGIN_TIMEOUT://注册超时
                        PushLog.logInfo("connection", "状态：连接已建立。消息：注册超时。准备关闭连接。");
                        state = 4;
                        handleEvent(MSG_CLOSE, null);
                        break;
                    default:
                        break;
                }
                break;
            case 3://ready状态
                switch (what) {
                    case MSG_SEND_HEARTBEAT://发送心跳包。
                        PushLog.logInfo("connection", "状态：READY。消息：发送心跳包。");
                        // Cancelling before sending keeps at most one reply alarm, re-armed after
                        // the beat is queued so each beat gets a fresh one-minute window.
                        cancelResponseAlarm();
                        sendHeartbeat();
                        setResponseAlarm();
                        break;
                    case MSG_HEARTBEAT_ACK://收到心跳包。
                        PushLog.logInfo("connection", "状态：READY。消息：收到心跳回包。");
                        // A reply only clears the alarm; lastResponseTime is stamped by the read
                        // loop for every frame.
                        cancelResponseAlarm();
                        StatusReporter.report("T");
                        break;
                    case MSG_HEARTBEAT_TIMEOUT://心跳包超时。发送之后太久没有收到回包
                        PushLog.logInfo("connection", "状态：READY。消息：心跳包超时。连接不稳定，准备关闭。");
                        cancelResponseAlarm();
                        state = 4;
                        handleEvent(MSG_CLOSE, null);
                        StatusReporter.report("F");
                        break;

                    case MSG_PUSH_RECEIVED://收到了服务器Push
                        PushLog.logInfo("connection", "状态：READY。消息：收到Push信息。");
                        // dispatchMessage sends this event only when the frame's acid equals this
                        // device's acid.
                        PushMessage pushMessage = (PushMessage) obj;
                        if (listener != null) {
                            listener.onPushMessage(pushMessage);
                        }
                        break;
                    case MSG_PUSH_ACK://发送Push信息的response
                        PushMessage msg = (PushMessage) obj;
                        PushLog.logInfo("connection", "状态：READY。消息：发送Push信息响应包。msgID=" + msg.msgId);
                        // The ack is sent for every push frame, whether or not it reached the
                        // listener.
                        sendPushAck(msg.acid, msg.msgId);
                        break;

                    case MSG_ERROR://出错
                        PushLog.logInfo("connection", "状态：READY。消息：错误。准备关闭连接。");
                        state = 4;
                        handleEvent(MSG_CLOSE, null);
                        break;

                    default:
                        break;
                }
                break;
            case 4://close状态、
                switch (what) {
                    case MSG_CLOSE://关闭连接
                        PushLog.logInfo("connection", "状态：关闭连接。消息：关闭连接。" + reconnectDelayMs / 1000 / 60 + "分钟后重新连接。");
                        closeSocket();
                        try {
                            // wait releases this object's monitor for up to 100 ms, letting other
                            // threads blocked on handleEvent run while the socket shuts down; on
                            // interrupt the flag is restored and the close carries on.
                            wait(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                        // Back to idle before the reconnect alarm is armed, because only state 1
                        // acts on MSG_START.
                        state = 1;
                        cancelResponseAlarm();
                        cancelLoginAlarm();
                        setReconnectAlarm();
                        // 重连间隔指数增长，最长4分钟
                        reconnectDelayMs = reconnectDelayMs == 0 ? ALARM_DELAY_MS : Math.min(reconnectDelayMs*2, 4 * ALARM_DELAY_MS);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Waits for both worker threads, then feeds MSG_START, which acts only in state 1;
     * checkNetwork calls stopConnection first to get there.
     */
    private void startConnection() {
        PushLog.logInfo("connection", "启动长连接");
        waitForReady();//等待实例初始化完毕
        handleEvent(MSG_START, null);
    }

    /**
     * Unlike the MSG_CLOSE path, this clears every alarm and the back-off and schedules no
     * reconnect, leaving the caller to decide whether to start again.
     */
    private void stopConnection() {
        PushLog.logInfo("connection", "关闭长连接，重置状态机。");
        waitForReady();//等待实例初始化完毕
        resetState();
        closeSocket();
    }


    /**
     * Returns the machine to idle with no alarms pending and a zero back-off; the socket is left
     * alone.
     */
    private void resetState() {
        waitForReady();//等待实例初始化完毕
        cancelResponseAlarm();
        cancelLoginAlarm();
        cancelReconnectAlarm();
        state = 1;
        reconnectDelayMs = ZERO_DELAY;
    }

    /**
     * Used before state or socket work so nothing runs before both worker threads have come up.
     */
    private void waitForReady() {
        // This polls once a second until both ready flags are true. An interrupt ends the wait
        // early and leaves the thread's interrupt flag set.
        while (!readReady || !writeReady) {
            PushLog.logInfo("connection", "初始化还没完成.readThreadReady:" + readReady + ".writeLooperReady:" + writeReady);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
    }




    /**
     * Blocks for the DNS lookup and up to CONNECT_TIMEOUT_MS for the TCP connect. Each failing
     * step logs, raises MSG_ERROR (which in state 1 closes and arms a reconnect) and clears
     * connecting before returning; success raises MSG_CONNECTED only after both streams are set.
     */
    final void buildConnection() {
        connecting = true;
        PushLog.logInfo("connection", "开始建立连接");
        waitForReady();
        InetSocketAddress isa;

        try {
            //获取服务器地址
            isa = new InetSocketAddress(InetAddress.getByName(PushConfig.getServerIp(PushSDK.getContext())), PushConfig.getServerPort(PushSDK.getContext()));
            PushLog.logInfo("connection", "连接服务器：" + isa.toString());
        } catch (UnknownHostException e) {
            PushLog.logInfo("connection", "DNS解析异常。建立连接失败。");
            e.printStackTrace();
            handleEvent(MSG_ERROR, null);
            connecting = false;
            return;
        } catch (Exception e) {
            PushLog.logInfo("connection", "获取网络地址异常。建立连接失败。");
            e.printStackTrace();
            handleEvent(MSG_ERROR, null);
            connecting = false;
            return;
        }

        try {
            socket = new Socket();
            socket.connect(isa, CONNECT_TIMEOUT_MS);
            // A read timeout of 0 makes reads block until data arrives or the socket closes;
            // liveness is judged by the heartbeat alarms instead.
            socket.setSoTimeout(0);
        } catch (IOException e) {
            PushLog.logInfo("connection", "连接服务器失败。");
            e.printStackTrace();
            handleEvent(MSG_ERROR, null);
            connecting = false;
            return;
        }
        try {
            output = new BufferedOutputStream(socket.getOutputStream());
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        } catch (IOException e) {
            e.printStackTrace();
            PushLog.logInfo("connection", "获取读取写入流失败");
            handleEvent(MSG_ERROR, null);
            connecting = false;
            return;
        }
        PushLog.logInfo("connection", "连接成功！");
        handleEvent(MSG_CONNECTED, null);
        // Cleared only after MSG_CONNECTED has been handled, so requestConnect refuses new
        // attempts until then.
        connecting = false;

    }


    /**
     * Starts a connect thread unless one is already running; duplicate starts are dropped with a
     * log line.
     */
    private void requestConnect() {
        if (connecting) {
            PushLog.logInfo("connection", "连接正在构造中，本次不做连接");
        } else {
            new Thread(new ConnectThreadRunnable(this), "buildConnection").start();
        }
    }


    /**
     * Closes input, output and socket in that order, ignoring close errors, and nulls each so
     * isSocketReady turns false; closing the socket also makes a read blocked in listen2 throw,
     * which reaches handleEvent as MSG_ERROR.
     */
    private void closeSocket() {
        PushLog.logInfo("connection", "关闭连接");
        waitForReady();

        // Drops any server-given interval, so the next session uses the default until its login
        // reply.
        heartbeatIntervalMs = DEFAULT_HEARTBEAT_MS;

        if (input != null) {
            try {
                input.close();
            } catch (IOException ex) {
            }
            input = null;
        }

        if (output != null) {
            try {
                output.close();
            } catch (IOException ex) {
            }
            output = null;
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
            }
            socket = null;
        }



    }


    /**
     * Final teardown: after it the read thread is interrupted, the write looper has quit and the
     * receiver is unregistered, so the instance cannot be restarted. Closing the socket first
     * unblocks a pending read, and the interrupt then ends listen2 at its next sleep. writeLooper
     * must be non-null here.
     */
    public void destroy() {
        PushLog.logInfo("connection", "销毁连接");
        closeSocket();
        {
            readThread.interrupt();
            writeThread.interrupt();
            readReady = false;
            writeReady = false;
            writeLooper.quit();
            PushLog.logInfo("connection", "销毁Looper");
        }
        context.unregisterReceiver(receiver);
        PushLog.logInfo("connection", "销毁receiver");
    }

    /**
     * Read loop: every 100 ms, if the socket is ready, it reads one frame and dispatches it. A
     * frame is 0xFFFF, a two-byte big-endian unsigned length, then that many body bytes; e.g. FF
     * FF 00 02 followed by two bytes gives a body of length 2. It exits only when interrupted
     * during the sleep.
     */
    final void listen2() {
        byte[] body = null;
        while (true) {
            // Set on every pass, so waitForReady sees the read side as ready once the loop is
            // running.
            readReady = true;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                break;
            }
            if (isSocketReady()) {
                PushLog.logInfo("connection", "listen() 开始新一轮监听");
                try {
                    if (body == null) {
                        // Blocks with no timeout until two bytes arrive; the signed value -1 is
                        // the 0xFFFF marker.
                        short head = input.readShort();
                        PushLog.logInfo("connection", "readShort读到数据");
                        if (head != -1) {
                            PushLog.logInfo("connection", "读取到头部不为FFFF");
                            handleEvent(MSG_ERROR, null);
                            throw new IOException("读取到头部不为FFFF");
                        }
                        // Read unsigned, so the length is 0 to 65535 and the array size is never
                        // negative.
                        int len = input.readUnsignedShort();
                        PushLog.logInfo("connection", "读取包头，长度：" + len);
                        body = new byte[len];
                    }
                    if (body != null) {
                        // Blocks until the whole body arrives; if the stream ends first, the
                        // EOFException takes the IOException path.
                        input.readFully(body);
                        PushLog.logInfo("connection", "readFully读到数据");
                        PushLog.logInfo("connection", "解析response包体");
                        ProtocolMessage responseMessage = ProtocolCodec.parseMessage(body);
                        dispatchMessage(responseMessage);
                        // Stamped after dispatch for any well-formed frame, not only heartbeat
                        // replies.
                        lastResponseTime = System.currentTimeMillis();
                        body = null;
                    }
                } catch (IOException e) {
                    PushLog.logInfo("connection", "读取socket异常");
                    e.printStackTrace();
                    handleEvent(MSG_ERROR, null);
                    // Every failure drops the partial body so the next pass starts again from a
                    // header.
                    body = null;
                } catch (ProtocolException e) {
                    PushLog.logInfo("connection", "解析response异常");
                    e.printStackTrace();
                    handleEvent(MSG_ERROR, null);
                    body = null;
                } catch (Exception e) {
                    PushLog.logInfo("connection", "读取socket异常");
                    e.printStackTrace();
                    handleEvent(MSG_ERROR, null);
                    body = null;
                }
            } else {
                // No ready socket: discard any pending body so a new connection starts with a
                // header.
                body = null;
            }
        }
    }

    /**
     * Maps serviceType to events: 4 heartbeat reply, 2 login reply carrying the client config, 6
     * push; a null message or any other type is dropped. The casts rely on ProtocolCodec returning
     * the matching subclass for types 2 and 6.
     */
    private void dispatchMessage(ProtocolMessage message) {
        if (message == null) {
            return;
        }
        switch (message.serviceType) {
            case 4://心跳回包
                handleEvent(MSG_HEARTBEAT_ACK, null);
                break;

            case 2://注册回包
                ClientConfigMessage config = (ClientConfigMessage) message;
                handleEvent(MSG_LOGIN_RESULT, config);
                break;

            case 6://Push请求
                PushMessage msg = (PushMessage) message;
                //当前设备收到Push信息
                if (PushConfig.getAcid(PushSDK.getContext()) != null && PushConfig.getAcid(PushSDK.getContext()).equals(msg.acid)) {
                    handleEvent(MSG_PUSH_RECEIVED, msg);
                }
                //无论是谁，只要收到Push请求就应该返回服务器，表示PushSDK处理了该消息。
                handleEvent(MSG_PUSH_ACK, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Frames the ack JSON and queues it on writeHandler, so the caller, usually inside
     * handleEvent, does not write the socket itself.
     */
    private void sendPushAck(String acid, String msgID) {
        PushLog.logInfo("connection", "发送push确认");
        byte[] data = encodePacket(ProtocolCodec.buildAckJson(acid, msgID));
        Message msg = writeHandler.obtainMessage(WRITE_WHAT, data);
        writeHandler.sendMessage(msg);
    }

    /**
     * Queued like the other packets; the login alarm set right after in handleEvent starts
     * counting from here.
     */
    private void sendRegister(String acid) {
        PushLog.logInfo("connection", "发送注册包");
        byte[] data = encodePacket(ProtocolCodec.buildRegisterJson(acid));
        Message msg = writeHandler.obtainMessage(WRITE_WHAT, data);
        writeHandler.sendMessage(msg);
    }

    /**
     * aliveInterval is in seconds: 240 gives 240000 ms (logged as 4 minutes), while 0 or less
     * keeps the current value. config must be non-null.
     */
    private void applyLoginAck(ClientConfigMessage config) {
        if (config.aliveInterval > 0) {
            heartbeatIntervalMs = config.aliveInterval * 1000;
            PushLog.logInfo("connection", "服务器下发心跳间隔为：" + heartbeatIntervalMs / (60 * 1000) + "分钟");
        }
    }

    /**
     * Queues one heartbeat frame; the reply alarm around it is managed by handleEvent.
     */
    private void sendHeartbeat() {
        PushLog.logInfo("connection", "发送心跳包");
        byte[] data = encodePacket(ProtocolCodec.buildHeartbeatJson());
        Message msg = writeHandler.obtainMessage(WRITE_WHAT, data);
        writeHandler.sendMessage(msg);
    }

    /**
     * Writes one framed packet and flushes so it leaves the buffer at once; null data is ignored,
     * and data is dropped when no socket is ready. A write failure raises MSG_ERROR.
     */
    void writeData(byte[] data) {
        if (data == null) {
            return;
        }
        if (isSocketReady()) {
            PushLog.logInfo("connection", "写入线程发送数据，data length = " + data.length);
            try {
                output.write(data);
                output.flush();
            } catch (Exception e) {
                PushLog.logInfo("connection", "写入socket异常");
                e.printStackTrace();
                handleEvent(MSG_ERROR, null);
            }
        }
    }

    /**
     * Readiness test shared by the read and write paths: true only when the socket exists, is open
     * and connected and both streams are set; any exception counts as not ready.
     */
    private boolean isSocketReady() {
        try {
            return !(socket == null || socket.isClosed() || !socket.isConnected() || input == null || output == null);
        } catch (Exception e) {
            PushLog.logInfo("connection", "获取socket实例异常");
            return false;
        }
    }


    /**
     * Checks three cases in order: replies gone stale, wifi available, then the recorded non-wifi
     * network. Each restart is stopConnection followed by startConnection, so the back-off is
     * reset and the connect starts at once rather than through the reconnect alarm.
     */
    public void checkNetwork() {
        PushLog.logInfo("connection", "开始检测网络状态");
        waitForReady();

        //情况3：过了异常时间，主动断开重连。
        if (lastResponseTime != 0 && (System.currentTimeMillis() - lastResponseTime) > 2 * heartbeatIntervalMs && state == 3) {
            PushLog.logInfo("connection", "上次回包已经是" + (System.currentTimeMillis() - lastResponseTime) / (60 * 1000) + "分钟之前，主动断开。");
            stopConnection();
            if (NetworkUtil2.isNetworkAvailable(context)) {
                PushLog.logInfo("connection", "找到可用网络，重续前缘。");
                startConnection();
            } else {
                PushLog.logInfo("connection", "毫无可用网络，断就断了。");
                StatusReporter.report("F");
            }
            return;
        }

        //情况1：wifi
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (NetworkUtil2.isWifiConnected(context)) {
            PushLog.logInfo("connection", "wifi网络正常。");
            // Any other recorded type, including the initial -1, counts as a change and reconnects
            // over wifi.
            if (this.networkType != ConnectivityManager.TYPE_WIFI) {
                PushLog.logInfo("connection", "当前使用网络" + networkTypeName(this.networkType) + "，发现wifi，切换至wifi网络。");
                this.networkType = ConnectivityManager.TYPE_WIFI;
                stopConnection();
                startConnection();
            } else {
                PushLog.logInfo("connection", "当前已经是WIFI，不做重连。");
                // Same network: in the ready state it only sends an extra heartbeat, which also
                // re-arms the reply alarm.
                if (state == 3) {
                    PushLog.logInfo("connection", "尝试偷偷发个心跳包。");
                    handleEvent(MSG_SEND_HEARTBEAT, null);
                }
            }
            return;
        }

        //情况2：非wifi的networkType
        NetworkInfo currentNetwork = manager.getNetworkInfo(this.networkType);
        PushLog.logInfo("connection", "检查当前使用网络状态：" + currentNetwork);
        if (currentNetwork != null && currentNetwork.isAvailable() && currentNetwork.isConnected()) {
            PushLog.logInfo("connection", "当前网络(" + networkTypeName(this.networkType) + ")状态未发生变化，不做重连。");
            if (state == 3) {
                PushLog.logInfo("connection", "尝试偷偷发个心跳包。");
                handleEvent(MSG_SEND_HEARTBEAT, null);
            }
        } else {
            PushLog.logInfo("connection", "当前使用网络(" + networkTypeName(this.networkType) + ")已失效，主动断开连接。");
            stopConnection();
            // Cleared before the search so no old type survives when no network is found.
            this.networkType = -1;
            PushLog.logInfo("connection", "当前没有使用网络，重新寻找可用网络");
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                PushLog.logInfo("connection", "无可用网络，连接暂停");
                StatusReporter.report("F");
            } else {
                PushLog.logInfo("connection", "发现可用网络(" + networkTypeName(networkInfo.getType()) + ")，重新连接" + networkInfo);
                // Recorded before connecting so later calls compare against the network now in
                // use.
                this.networkType = networkInfo.getType();
                startConnection();
            }

        }

    }


    //用这个处理乱码问题
    private static byte[] encodePacket(String str) {
        // Builds one wire frame: two 0xFF bytes, the UTF-8 body length as a big-endian 16-bit
        // value, then the body, the same layout listen2 parses. Example: "{}" is 2 bytes, giving
        // FF FF 00 02 7B 7D.
        byte[] json;
        try {
            json = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform charset; Java guarantees UTF-8 support, so this branch is
            // not expected to run.
            json = str.getBytes();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeByte(-1);
            dos.writeByte(-1);
            // The cast keeps the low 16 bits of the length, and writeShort sends them high byte
            // first.
            dos.writeShort((short) json.length);
            dos.write(json);
            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bodyBytes = baos.toByteArray();
        return bodyBytes;
    }

    /**
     * Log label for a ConnectivityManager type: known constants by name, -1 as NONE, and anything
     * else as its decimal number.
     */
    private static String networkTypeName(int type) {
        String name;
        switch (type) {
            case ConnectivityManager.TYPE_DUMMY:
                name = "DUMMY";
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                name = "ETHERNET";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                name = "MOBILE";
                break;
            case ConnectivityManager.TYPE_MOBILE_DUN:
                name = "MOBILE_DUN";
                break;
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                name = "MOBILE_HIPRI";
                break;
            case ConnectivityManager.TYPE_MOBILE_MMS:
                name = "MOBILE_MMS";
                break;
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                name = "MOBILE_SUPL";
                break;
            case ConnectivityManager.TYPE_BLUETOOTH:
                name = "BLUETOOTH";
                break;
            case ConnectivityManager.TYPE_WIFI:
                name = "WIFI";
                break;
            case ConnectivityManager.TYPE_WIMAX:
                name = "WIMAX";
                break;
            case -1:
                name = "NONE";
                break;
            default:
                name = Integer.toString(type);
                break;
        }

        return name;
    }



}
