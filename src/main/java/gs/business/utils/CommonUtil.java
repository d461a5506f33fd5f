package gs.business.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class CommonUtil {

	/**
	 * 将dp值转为 PX值
	 * 
	 * @param DpValue
	 *            dp值
	 * @return int 返回值是px值
	 */
	public static int dpToPx(float DpValue) {
		// Adding 0.5 rounds to the nearest value for positive input. For example, 3dp at density
		// 1.5 is 4.5, which becomes 5px.
		return (int) (DpValue * GSContextHolder.context.getResources().getDisplayMetrics().density + 0.5f);
	}
/**
 * 将 pxValue 值转为 dp 值
 * @param pxValue px值
 * @return int 返回值是dp值
 */
	public static int pxToDp(float pxValue) {
		// For example, 5px at density 1.5 is 3.33, which becomes 3dp.
		return (int) (pxValue / GSContextHolder.context.getResources().getDisplayMetrics().density + 0.5f);
	}

	
	/**
	 * 获取屏幕高度
	 * @return 屏幕高度(px)
	 */
	public static int getScreenHeight(){
		//获取分辨率
		 DisplayMetrics dm = new DisplayMetrics();  
		 ((WindowManager) GSContextHolder.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);  
		 
		 // Any context works here, including the Application context.
		 return dm.heightPixels;
		
		
	}
	
	/**
	 * 获取屏幕宽
	 * @return 屏幕宽度(px)
	 */
	public static int getScreenWidth(){
		//获取分辨率
		DisplayMetrics dm = new DisplayMetrics();  
		 ((WindowManager) GSContextHolder.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);  
		 
		 return dm.widthPixels;
	}
	
}
