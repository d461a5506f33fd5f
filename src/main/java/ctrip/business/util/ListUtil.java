/*
 * Utilities for cloning bean lists, finding an equal element across several lists, dumping beans
 * to the debug log through their public getters, and joining or slicing byte arrays. printList
 * hands each element to printJavaBean, which reflects over getter methods; the byte helpers return
 * an empty array for null input.
 */
package ctrip.business.util;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.comm.CommLogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListUtil {

	/**
	 * Same scheme as the business-layer copy: null gives an empty list, and elements whose clone
	 * fails are logged through CommLogUtil and omitted.
	 */
	public static <T extends CtripBusinessBean> ArrayList<T> cloneList(ArrayList<T> list)
	{
		ArrayList<T> retValue;
		if (list == null)
		{
			retValue = new ArrayList<T>();
		} 
		else
		{
			retValue = new ArrayList<T>(list.size());
			for(T t:list)
			{
				try {
					CtripBusinessBean c=(CtripBusinessBean) t.clone();
					retValue.add((T) c);
				} catch (CloneNotSupportedException e) {
					CommLogUtil.d("Exception", e);
				}
			}
		}
		return retValue;
	}
	
	/**
	 * Searches the lists in argument order and returns the first element whose equals matches
	 * compareModel, or null when none does.
	 */
	public static<T> T getCompareModel(T compareModel, ArrayList<T>... ss) {
		T model = null;
		for (ArrayList<T> list : ss) {
			for (T t : list) {
				if (t.equals(compareModel)) {
					return t;
				}
			}
		}
		return model;
	}
	
	/**
	 * Same as cloneList, but for ViewModel elements.
	 */
	public static <T extends ViewModel> ArrayList<T> cloneViewModelList(ArrayList<T> list)
	{
		ArrayList<T> retValue;
		if (list == null)
		{
			retValue = new ArrayList<T>();
		} 
		else
		{
			retValue = new ArrayList<T>(list.size());
			for(T t:list)
			{
				try {
					ViewModel c=(ViewModel) t.clone();
					retValue.add((T) c);
				} catch (CloneNotSupportedException e) {
					CommLogUtil.d("Exception", e);
				}
			}
		}
		return retValue;
	}
	
	@SuppressWarnings("rawtypes")
	public static void printList(ArrayList list){
		if(list==null){
			CommLogUtil.d("list is null!!!!!");
		}
		else{
			CommLogUtil.d("list.size():"+list.size());
			Iterator it = list.iterator();		
			while(it.hasNext()){
				Object element = it.next();				
				ListUtil.printJavaBean(element);				
			}			
		}		
	}
	
	
	@SuppressWarnings("unchecked")
	public static void printJavaBean(Object o){
		Class clazz=o.getClass();		
		Method[] methods = clazz.getMethods();
		List<String> values=new ArrayList<String>();
		for(int i=0;i<methods.length;i++){
			// Only public getters named get... or is... are invoked, excluding getClass and
			// getBusinessHandleBean; list results are shown as their size instead of their
			// contents.
			if(methods[i].getName().startsWith("get")||methods[i].getName().startsWith("is")){
				if("getClass".equals(methods[i].getName())){
					continue;
				}
				else if("getBusinessHandleBean".equals(methods[i].getName())){
					continue;
				}
				Method me=methods[i];
				// A getter that fails to invoke prints its stack trace and is left out of the
				// line.
				try {
					Object result=me.invoke(o);
					if(result instanceof ArrayList){
						values.add(me.getName()+".size()="+((ArrayList<?>) result).size());
					}				
					else{
						values.add(me.getName()+"="+result);
					}					
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}			
		}
		
		StringBuilder sb=new StringBuilder("--CtripBusinessBean value--:"+clazz.getSimpleName()+" [");
				
		for(String s :values){
			sb.append(s+",");			
		}		
		// Removes the comma after the last entry before closing the bracket.
		sb.deleteCharAt(sb.length()-1);
		sb.append("]");
		
		CommLogUtil.d(sb.toString());
	}
	
	/**合并两个byte[]
	 */
	public static byte[] combineByteArr(byte[] b1,byte[] b2)
	{
		if((b1==null||b1.length<=0)&&(b2==null||b2.length<=0))
		{
			return new byte[0];
		}
		else if(b1!=null&&b1.length>0)
		{
			if(b2==null||b2.length<=0)
			{
				// The non-empty input is returned as-is rather than copied, so the caller shares
				// that array.
				return b1;
			}
			else
			{
				// Example: 3 bytes then 2 bytes gives a 5-byte array with b2 starting at index 3.
				byte[] b3=new byte[b1.length+b2.length];
				System.arraycopy(b1, 0, b3, 0, b1.length);
				System.arraycopy(b2,0, b3, b1.length,b2.length);
				return b3;
			}
		}
		else//(b2!=null&&b2.length>0)
		{
			return b2;
		}
	}
	
	/**从byte[]把头丢掉几位
	 * @param headOffsetPos 头偏移位置
	 * @return byte[startPost,length]
	 */
	public static byte[] subByteArr(byte[] b1,int headOffsetPos)
	{
		// An offset equal to the length yields an empty array; for example, 10 bytes with offset 4
		// returns the last 6.
		if(b1==null||b1.length<headOffsetPos)
		{
			return new byte[0];
		}
		else
		{
			byte[] b3=new byte[b1.length-headOffsetPos];
			System.arraycopy(b1, headOffsetPos, b3, 0, b3.length);
			return b3;
		}
	}
	
	/**从byte[]把头打掉几位,然后截取几位值
	 * @param headOffsetPos 头偏移位置
	 * @param length 需要的长度
	 */
	public static byte[] subByteArr(byte[] b1,int headOffsetPos,int length)
	{
		if(b1==null||b1.length<headOffsetPos)
		{
			return new byte[0];
		}
		else
		{
			// length is not checked against the bytes left after the offset; headOffsetPos+length
			// must not exceed b1.length or arraycopy throws.
			byte[] b3=new byte[length];
			System.arraycopy(b1, headOffsetPos, b3, 0, length);
			return b3;
		}
	}
}
