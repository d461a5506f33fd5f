/*
 * ArrayList with an added string key field, pk, defaulting to empty; both constructors only
 * forward to ArrayList's.
 */
package ctrip.business.privateClass;

import java.util.ArrayList;

/** 业务的List
 * 主要是和普通List加一个业务主键
 */
public class CtripArrayList<E> extends ArrayList<E> {
	//构造方法
	public CtripArrayList(int initialCapacity) {
		super(initialCapacity);
	}
	public CtripArrayList() {
		super();
	}
	//业务主键
    public String pk="";
    //serialVersionUID
    private static final long serialVersionUID = 1L;
	
    
}
