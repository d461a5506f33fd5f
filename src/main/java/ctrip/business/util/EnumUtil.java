/*
 * Helpers for IEnum enums whose values are distinct powers of two, packed into one int bit mask.
 * getEnumArrByValue splits a mask into powers of two with to2nValueList and maps each back to a
 * constant through getEnumByValue; serialzeEnumArrayToInt ORs constants back into a mask, and
 * isContainEnum tests one constant against a mask.
 */
package ctrip.business.util;

import ctrip.business.enumclass.IEnum;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public class EnumUtil {
	/** 判断某一个枚举,是否是枚举组合值中的其中一个枚举值
	 * @param combineVaule 枚举的组合值
	 * @param ie 被判断的枚举
	 * @return 若被判断的枚举包含在组合值内,则返回true否则false
	 */
	public static boolean isContainEnum(int combineVaule,IEnum ie)
	{
		int singleV=ie.getValue();
		// True only when every bit of the constant is set in the mask: mask 11 with value 2 gives
		// 11&2=2, true; with value 4 gives 0, false.
		int v=combineVaule&singleV;
		if(v==singleV)
			return true;
		else
			return false;
	}
	
	/**通过枚举value值。得到枚举对象
	 * @param value 枚举value值
	 * @param c 枚举对象类名
	 * @return 枚举对象
	 */
	public static IEnum getEnumByValue(int value,Class<?> c) {
		IEnum retValue=null;
		// 判断是否枚举
		if (c.isEnum()) {
			try {
				// Scans all constants in declaration order and keeps the first whose value
				// matches; null is returned when c is not an enum or nothing matches.
				EnumSet es = EnumSet.allOf(c.asSubclass(Enum.class));
				for (Iterator itera = es.iterator(); itera.hasNext();) {
					IEnum tempEnum = (IEnum) itera.next();
					if (tempEnum.getValue() == value) {
						retValue=tempEnum;
						break;
					}
				}
			} catch (Exception e) {	
				throw new RuntimeException(e);
			}
		}
		return retValue;
	}
	
	/**通过枚举组合value值。
	 * @param value 枚举组合value值
	 * @param c 枚举对象类名
	 * @return 枚举对象
	 */
	public static IEnum[] getEnumArrByValue(int value,Class<?> c)
	{
		IEnum[] retValue=null;
		// 判断是否枚举
		if (c.isEnum()) {
			List<Integer> list=to2nValueList(value);
			List<IEnum> ieList=new  ArrayList<IEnum>();
			for(int i=0;i<list.size();i++)
			{	
				IEnum ienum= getEnumByValue(list.get(i),c);
				if(ienum!=null)
				{
					ieList.add(ienum);
				}
			}
			// The array's runtime type is the enum class itself, and bits with no matching
			// constant are dropped, so its length can be less than the number of set bits.
			retValue=(IEnum[])Array.newInstance(c, ieList.size());
			for(int i=0;i<retValue.length;i++)
			{
				retValue[i]=ieList.get(i);
			}
		
		}
		return retValue;
	}
	
	/**
	 * 1 2 4 8 16 32 64 128 256将一个二进制组合值转换为list组合值的数组  如：11=1+2+8=[1,2,8]*
	 * @param i 二进制组合值
	 * @return 返回二进制组合对应list数组
	 */
	public static List<Integer> to2nValueList(int i)
	{
		String sourceV=Integer.toBinaryString(i);		
		StringBuffer sb=new StringBuffer(sourceV);
		// Reversing puts bit j at index j: 11 is "1011", reversed "1101", giving 1, 2 and 8.
		sourceV=sb.reverse().toString();
	    List<Integer> list=new ArrayList<Integer>(10);
	    for(int j=0;j<sourceV.length();j++)
	    {
	    	String rChar=sourceV.charAt(j)+"";
	    	int value=Integer.parseInt(rChar);
	    	if(value==1)
	    		list.add((int) Math.pow(2,j));
	    }
	    return list;
	}
	
	
	/** 序列化为能存储下这些枚举值的枚举组合值（IEnum[]枚举数组为2n枚举）
	 * @param ieA 目标枚举数组,这些枚举数组是2n枚举。
	 * @return 组合枚举值
	 */
	public static int serialzeEnumArrayToInt(IEnum[] ieA)
	{
		int retValue=0;
		if(ieA!=null)
		{
			for(IEnum ienum:ieA)
			{
				// A null array leaves the result at 0.
				retValue=retValue|ienum.getValue();
			}
		}
		return retValue;
	}
}
