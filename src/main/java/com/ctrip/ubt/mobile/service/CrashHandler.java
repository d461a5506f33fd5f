/*
 * Records uncaught exceptions to files and later reports them as trace events. init installs this
 * singleton as the default handler and keeps the previous one. On a crash, handleException writes
 * a text file under files/crash_report, and then the previous handler runs or the process is
 * killed. In the main process, init also schedules doSendCrashReport ten seconds later; it reads
 * up to MAX_FILES_ONCE files, sends each through UBTMobileAgent.trace and deletes it. The file
 * layout written by saveCrashInfo2File and the line order read by doSendCrashReport must stay in
 * step.
 */
package com.ctrip.ubt.mobile.service;

import android.content.Context;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.util.ClockUtil;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private static final String LOG_TAG = "UBTMobileAgent-" + CrashHandler.class.getSimpleName();
	
	/**
	 * Caps how many crash files one send pass handles; the rest wait for a later pass.
	 */
	private final int MAX_FILES_ONCE = 5;
    /** Default Exception Handler */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /** Singleton */
    private static CrashHandler INSTANCE = new CrashHandler(); 
    /** Context Object */
    private Context mContext;
    /** private constructor */
    private CrashHandler() {}
    /**
     * Singleton
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }
    /**
     * 初始化
     * 
     * @param context
     */
    public void init(Context context) {
        // Must be called before any crash so saveCrashInfo2File has a Context for the files
        // directory.
        mContext = context;
        // Get Current Default Exception Handler
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Set Current Handler to Default
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The stored reports are sent only from the main process.
        if (UBTMobileAgent.getInstance().isRunInMainProcess()) {
            sendCrashReport();
        }
    }

    /**
     * 异常处理
     */
    public void uncaughtException(Thread thread, Throwable ex) {
        // Failures while saving are swallowed so the crash still reaches the previous handler or
        // the kill below.
        try {
            handleException(thread, ex);
        } catch (Exception e) {
        }
        if (mDefaultHandler != null) {
            // Pass the exception on to the previous default handler
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // if Exception Handler not find，kill App self
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
    /**
     * save crashinfo
     */
    public boolean handleException(Thread thread, Throwable ex) {
        if (ex == null) {
            return false;
        }
        saveCrashInfo2File(thread, ex);
        return true;
    }
    /**
     * Save error info to file
     */
    private String saveCrashInfo2File(Thread thread, Throwable ex) {
        StringWriter _sw = new StringWriter();
        PrintWriter pw = new PrintWriter(_sw);
        // The first four lines are the UUID, the clock value, epoch milliseconds and the thread
        // name; doSendCrashReport reads them back as uuid, date, time and threadName.
        pw.println(DispatcherContext.getInstance().getConfigString("UBT_UUID", "unknown"));
        pw.println(ClockUtil.getCurrentClock());
        pw.println(System.currentTimeMillis());
        pw.println(thread.getName());
        // The first stack-trace line is the exception's description, which the reader takes as the
        // reason; the traces of each cause in the chain follow.
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = _sw.toString();
        StringBuffer sb = new StringBuffer();
        sb.append(result);
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        // Adding milliseconds to the second-resolution timestamp keeps two crashes in the same
        // second from sharing a file name.
        String fileName = "crash-" + time + "-" + System.currentTimeMillis()+ ".log";
        try {
            File flieDir = new File(mContext.getFilesDir().getPath() + File.separator + "crash_report");
            if (!flieDir.exists()) {
            	flieDir.mkdir();
			}
    		FileOutputStream fos = new FileOutputStream(flieDir.getPath() + File.separator + fileName);
            fos.write(sb.toString().getBytes());
            fos.close();
            LogCatUtil.e(LOG_TAG,"App crashed, crash report saved to " + flieDir.getAbsolutePath() + File.separator + fileName);
        } catch (Exception e) {
        	// A write failure is reported to the caller as a null file name.
        	fileName = null;
        }
        return fileName;
    }

    private void sendCrashReport() {
    	Timer timer = new Timer();
    	// The delay is 10 * 1000 ms, i.e. ten seconds after init.
    	timer.schedule(new TimerTask() {
			@Override
			public void run() {
				doSendCrashReport();
			}
		}, 10 * 1000);
    }
    
    final void doSendCrashReport(){
        try {

        	// Uses the dispatcher's Context rather than the one given to init.
        	Context context = DispatcherContext.getInstance().getContext();
        	File flieDir = new File(context.getFilesDir().getPath() + File.separator + "crash_report");
        	if (!flieDir.exists()) {
        		flieDir.mkdir();
			}else if (!flieDir.isDirectory()){
				flieDir.delete();
				flieDir.mkdir();
			}else{
				File[] files = flieDir.listFiles();
				// Only the first five entries of the listing are examined; non-file entries among
				// them still count toward that cap.
				for (int i = 0; i < files.length && i < MAX_FILES_ONCE; i++) {
					if (files[i].isFile()){
						LogCatUtil.d(LOG_TAG,files[i].getAbsolutePath() + File.separator + files[i].getName());
						Map<String, Object> customizedData = new HashMap<String, Object>();
						RandomAccessFile raf = new RandomAccessFile(files[i], "r");
		                String uuid = raf.readLine();
		                if (uuid != null){
		                	customizedData.put("uuid", uuid);
		                }
		                String date = raf.readLine();
		                if (date != null){
		                	customizedData.put("date", date);
		                }
		                String time = raf.readLine();
		                if (time != null){
		                	customizedData.put("time", time);
		                }
		                String threadName = raf.readLine();
		                if (threadName != null){
		                	customizedData.put("threadName", threadName);
		                }
		                String reason = raf.readLine();
		                if (reason != null){
		                	customizedData.put("reason", reason);
		                }
		                // Every record is tagged with crashType "4".
		                customizedData.put("crashType", "4");
		                
		                StringBuffer backtraceSB = new StringBuffer();
		                backtraceSB.setLength(0);
		                String line = null;
		                // All remaining lines form the backtrace, which is cut to its first 5000
		                // characters.
		                while((line = raf.readLine()) != null) {
		                	backtraceSB.append(line + "\n");
		                }	
		                String backtrace = backtraceSB.toString();	
		                if (backtrace.length() > 5000){
		                	backtrace = backtrace.substring(0, 5000);
		                }
		                customizedData.put("backtrace", backtrace);
		                raf.close();
		                UBTMobileAgent.getInstance().trace("fx.ubt.mobile.appcrash", customizedData);
						// The file is deleted only after the trace call returns. An exception on
						// any file ends the whole pass and leaves that file and later ones for the
						// next pass.
						files[i].delete();
					}
				}
			}
		} catch (Exception e) {
			LogCatUtil.e(LOG_TAG,"doSendCrashReport exception. Exception:" + e.getMessage());
		}
    }    
}
