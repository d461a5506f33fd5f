/*
 * Describes how a business request is sent and shown: the sender model, UI flags such as cover,
 * cancel, error display, go-back and progress text, a jump code, callback listeners, an extra
 * Bundle and a string map. The nested builder's chained setters fill these in, and create wraps
 * the builder in the outer model. The outer model's getters read the builder's fields live. Only
 * part of the builder crosses a Parcel. The listeners, viewData, cancel listener, isLeft,
 * requestCode, flags and fragmentId are not written, so they come back at their defaults after
 * unparcelling. copy makes a new builder that shares most of the same object references.
 */
package ctrip.business.login.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import ctrip.business.base.cachebean.CacheBean;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.login.view.interfaces.BaseServerInterface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no state of its own beyond the builder; every getter dereferences builder, so it must not
 * be null.
 */
public class CtripBussinessExchangeModel
	{
		/**
		 * Public and mutable; reassigning it changes what every getter returns.
		 */
		public BussinessSendModelBuilder builder;
		
		public CtripBussinessExchangeModel(BussinessSendModelBuilder builder)
		{
			this.builder=builder;
		}
		
		
	public static class BussinessSendModelBuilder implements Parcelable{
		public BussinessSendModelBuilder()
		{
			super();
		}
		
		/**
		 * Fields are read in exactly the order writeToParcel writes them; a new parcelled field
		 * must go in the same position in both methods.
		 */
		public BussinessSendModelBuilder(Parcel source)
		{
			// The sender model crosses the parcel through Java serialization, not as a Parcelable.
			resultModel = (SenderResultModel) source.readSerializable();
			fromUrl = (String) source.readValue(String.class.getClassLoader());
			jumpFirst = (Boolean) source.readValue(Boolean.class.getClassLoader());
			bShowCover = (Boolean) source.readValue(Boolean.class.getClassLoader());
			bIsCancleable = (Boolean) source.readValue(Boolean.class.getClassLoader());
			bIsShowErrorInfo = (Boolean) source.readValue(Boolean.class.getClassLoader());
			bGoBack = (Boolean) source.readValue(Boolean.class.getClassLoader());
			bShowProcess = (Boolean) source.readValue(Boolean.class.getClassLoader()); 
			processText = (String) source.readValue(String.class.getClassLoader());
			jumpCode = (String) source.readValue(String.class.getClassLoader());
			mExtraData=source.readBundle();
			// A fresh map is created before readMap fills it, so the unparcelled builder never
			// shares the writer's map.
			hashMap=new HashMap<String, String>();
			source.readMap(hashMap, HashMap.class.getClassLoader());
		}
		/**
		 * 用来添加发送的数据Model
		 * @param resultModel
		 */
		public BussinessSendModelBuilder(SenderResultModel resultModel)
		{
			// Every other field keeps its default; the no-argument constructor leaves resultModel
			// null, so getResultModel can return null.
			super();
			this.resultModel = resultModel;
		}
		protected SenderResultModel resultModel;
		/**
		 * 起始界面地址，用来区分启动时候是哪个界面启动loading
		 */
		protected String fromUrl="";
		/**
		 * 是否马上跳转
		 */
		protected boolean jumpFirst = false;
		/**
		 * 是否显示遮盖模式(显示UI操作互斥)
		 */
		protected boolean bShowCover=false;
		/**
		 * 是否可从取消
		 */
		protected boolean bIsCancleable=false;
		/**
		 * 是否显示失败信息
		 */
		protected boolean bIsShowErrorInfo=false;
		/**
		 * 是否网络请求结束后界面返回
		 */
		protected boolean bGoBack=false;
		/**
		 * 是否显示LoadingProcess
		 */
		protected boolean bShowProcess=false;
		/**
		 * LoadingProcess显示文字
		 */
		protected String processText="";
		/**
		 * 业务代码，用来区分不同的业务，用于查询数据
		 */
		protected String jumpCode="";
		/**
		 * 结果回调
		 */
		protected ArrayList<BaseServerInterface> baseServerInterfaces=new ArrayList<BaseServerInterface>();
		/**
		 * 模式对话框显示方式(显示UI操作互斥)
		 */
		 public boolean isLeft = true;

		 /**
		  * Defaults to -1. It is not parcelled, so an unparcelled builder reads -1 again.
		  */
		 public int requestCode = -1;
		 
		 /**
			 * 跳转flag
			 */
		 public int flags=0;
		
		/**
		 * Defaults to -1 and is not parcelled.
		 */
		public int fragmentId=-1;
		/**
		 * 刷新自己的数据Model
		 */
		protected CacheBean viewData;
		/**
		 * 取消请求事件
		 */
		protected View.OnClickListener cancleLoadingListener;
		/**
		 * Parcelled with writeBundle; copy shares the same Bundle object rather than duplicating
		 * it.
		 */
		public Bundle mExtraData;
		
		/**
		 * Null unless set through setHashMap or read from a parcel, so getHashMap can return null.
		 */
		public HashMap<String, String> hashMap;

		/**
		 * 清空事件监听事件
		 */
		public void clearServerInterface()
		{
			// Empties this builder's own list; a model made by copy has a separate list and is
			// unaffected.
			baseServerInterfaces.clear();
		}
		/**
		 * 设置是否可取消
		 * @param bIsCancleable
		 * @return 
		 */
		public BussinessSendModelBuilder setbIsCancleable(boolean bIsCancleable)
		{
			this.bIsCancleable = bIsCancleable;
			return this;
		}
		/**
		 * 设置是否显示错误信息
		 * @param bIsShowErrorInfo
		 * @return 
		 */
		public BussinessSendModelBuilder setbIsShowErrorInfo(boolean bIsShowErrorInfo)
		{
			this.bIsShowErrorInfo = bIsShowErrorInfo;
			return this;
		}
		/**
		 * 设置是否返回页面
		 * @param bGoBack
		 * @return 
		 */
		public BussinessSendModelBuilder setbGoBack(boolean bGoBack)
		{
			this.bGoBack = bGoBack;
			return this;
		}
		/**
		 * 设置是否显示LoadingProcess
		 * @param bShowProcess
		 * @return 
		 */
		public BussinessSendModelBuilder setbShowProcess(boolean bShowProcess)
		{
			this.bShowProcess = bShowProcess;
			return this;
		}
		/**
		 * 设置LoadingProcess文字
		 * @param processText
		 * @return 
		 */
		public BussinessSendModelBuilder setProcessText(String processText)
		{
			this.processText = processText;
			return this;
		}
		/**
		 * 设置业务代码
		 * @param jumpCode
		 * @return 
		 */
		public BussinessSendModelBuilder setJumpCode(String jumpCode)
		{
			this.jumpCode = jumpCode;
			return this;
		}
		/**
		 * 设置是否显示遮盖
		 * @param bShowCover
		 * @return 
		 */
		public BussinessSendModelBuilder setbShowCover(boolean bShowCover) 
		{
			this.bShowCover = bShowCover;
			return this;
		}
		/**
		 * 设置目标控件的刷新模型
		 * @param viewData
		 * @return 
		 */
		public BussinessSendModelBuilder setViewData(CacheBean viewData)
		{
			this.viewData = viewData;
			return this;
		}
		/**
		 * 取消请求
		 * @param cancleLoadingListener
		 * @return 
		 */
		public BussinessSendModelBuilder setCancleLoadingListener(View.OnClickListener cancleLoadingListener)
		{
			this.cancleLoadingListener = cancleLoadingListener;
			return this;
		}
		/**
		 * 设置通过ExchangeModel设置任务和UI的通信
		 * @param baseServerInterface
		 * @return 
		 */
		public BussinessSendModelBuilder addServerInterface(BaseServerInterface baseServerInterface) 
		{
		    if(baseServerInterfaces == null){
		        baseServerInterfaces = new ArrayList<BaseServerInterface>();
		    }
			// Null listeners are ignored, and a listener already in the list (by equals) is not
			// added again.
			if (baseServerInterface != null && !baseServerInterfaces.contains(baseServerInterface))
				baseServerInterfaces.add(baseServerInterface);
			return this;
		}
		/**
		 * 设置是否马上跳转
		 * @param jumpFirst
		 * @return 
		 */
		public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst)
		{
			this.jumpFirst = jumpFirst;
			return this;
		}
		/**
		 * 添加起始页面地址
		 * @param fromUrl
		 * @return 
		 */
		public BussinessSendModelBuilder setFromUrl(String fromUrl)
		{
			this.fromUrl = fromUrl;
			return this;
		}
		/**
		 * 是否左边模态
		 * @param isLeft
		 * @return 
		 */
		public BussinessSendModelBuilder setLeft(boolean isLeft) {
			this.isLeft = isLeft;
			return this;
		}
		
		public BussinessSendModelBuilder setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}
		
		public BussinessSendModelBuilder setFlags(int flags) {
			this.flags = flags;
			return this;
		}
		
		public BussinessSendModelBuilder setExtraData(Bundle mExtraData){
			this.mExtraData=mExtraData;
			return this;
		}
		
		/**
		 * Returns void, so it cannot be chained; copy calls it as a separate statement.
		 */
		public void setHashMap(HashMap<String, String> hashMap) {
			this.hashMap = hashMap;
		}
		
		public void setFragmentId(int fragmentId)
		{
			this.fragmentId = fragmentId;
		}
		public CtripBussinessExchangeModel create()
		{
			// The builder is wrapped, not copied, so later setter calls on it show through the
			// created model.
			return new CtripBussinessExchangeModel(this);
		}
		@Override
		public int describeContents()
		{
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order here must match the read order in the Parcel constructor; the
			// booleans are written boxed through writeValue.
			dest.writeSerializable(resultModel);
			dest.writeValue(fromUrl);
			dest.writeValue(jumpFirst);
			dest.writeValue(bShowCover);
			dest.writeValue(bIsCancleable);
			dest.writeValue(bIsShowErrorInfo);
			dest.writeValue(bGoBack);
			dest.writeValue(bShowProcess);
			dest.writeValue(processText);
			dest.writeValue(jumpCode);
			dest.writeBundle(mExtraData);
			dest.writeMap(hashMap);
		}

		/**
		 * Parcelable requires this static field; it rebuilds the builder through the Parcel
		 * constructor.
		 */
		public static final Parcelable.Creator<BussinessSendModelBuilder> CREATOR = new Parcelable.Creator<BussinessSendModelBuilder>()
		{
			@Override
			public BussinessSendModelBuilder[] newArray(int size)
			{
				return new BussinessSendModelBuilder[size];
			}

			@Override
			public BussinessSendModelBuilder createFromParcel(Parcel source)
			{
				return new BussinessSendModelBuilder(source);
			}
		};

	}


	/**
	 * 获取检索模型
	 * @return
	 */
	public SenderResultModel getResultModel()
	{
		return builder.resultModel;
	}
	/**
	 * 是否可以停止
	 * @return
	 */
	public boolean isbIsCancleable()
	{
		return builder.bIsCancleable;
	}
	/**
	 * 是否显示错误信息
	 * @return
	 */
	public boolean isbIsShowErrorInfo()
	{
		return builder.bIsShowErrorInfo;
	}
	/**
	 * 请求完成界面是否返回
	 * @return
	 */
	public boolean isbGoBack()
	{
		return builder.bGoBack;
	}
	/**
	 * 是否显示loading界面
	 * @return
	 */
	public boolean isbShowProcess()
	{
		return builder.bShowProcess;
	}
	/**
	 * 获取加载显示文字
	 * @return
	 */
	public String getProcessText()
	{
		return builder.processText;
	}
	/**
	 * 获取业务代码
	 * @return
	 */
	public String getJumpCode()
	{
		return builder.jumpCode;
	}

	/**
	 * 是否遮盖属性
	 * @return
	 */
	public boolean isbShowCover()
	{
		return builder.bShowCover;
	}
	/**
	 * 获取刷新模型
	 * @return
	 */
	public CacheBean getViewData()
	{
		return builder.viewData;
	}
	/**
	 * 是否马上跳转
	 * @return
	 */
	public boolean isJumpFirst()
	{
		return builder.jumpFirst;
	}
	/**
	 * 获取起始界面地址
	 * @return
	 */
	public String getFromUrl()
	{
		return builder.fromUrl;
	}

	 public boolean isLeft() {
		return builder.isLeft;
	}
	 
	 public int getRequestCode() {
		return builder.requestCode;
	}
	 
	 public int getFlags() {
		return builder.flags;
	}

	/**
	 * 取消事件
	 * @return
	 */
	public View.OnClickListener getCancleLoadingListener()
	{
		return builder.cancleLoadingListener;
	}
	/**
	 * 事件监听
	 * @return
	 */
	public ArrayList<BaseServerInterface> getServerInterface()
	{
		return builder.baseServerInterfaces;
	}
	/**
	 * 清空监听
	 */
	public void clearServerInterface()
	{
		builder.clearServerInterface();
	}
	/**
	 * 添加监听
	 * @param baseServerInterface
	 */
	public void addServerInterface(BaseServerInterface baseServerInterface)
	{
		builder.addServerInterface(baseServerInterface);
	}
	
	public  void addServerInterfaces(ArrayList<BaseServerInterface> baseServerInterfaces)
	{
	    if (builder.baseServerInterfaces == null)
                builder.baseServerInterfaces = new ArrayList<BaseServerInterface>();
	    // Unlike addServerInterface, this adds every element, including nulls and listeners
	    // already present.
	    if (baseServerInterfaces != null)
	        builder.baseServerInterfaces.addAll(baseServerInterfaces);
	}
	
	public Bundle getExtraBundle()
	{
		return builder.mExtraData;
	}
	
	public HashMap<String ,String> getHashMap(){
		return builder.hashMap;
	}
	
	public int getFragmentId()
	{
		return builder.fragmentId;
	}
	
	
	/**
	 * The copy is shallow: resultModel, viewData, the cancel listener, the Bundle and the map are
	 * the same objects. The listener list is a new list holding the same listeners.
	 */
	public CtripBussinessExchangeModel copy() 
	{
		CtripBussinessExchangeModel model=null;
		BussinessSendModelBuilder copyBuilder=new BussinessSendModelBuilder(builder.resultModel);
		// The chain copies every builder field except jumpFirst, which keeps its default false in
		// the copy. setFragmentId returns void, so it has to come last.
		copyBuilder.setFromUrl(builder.fromUrl)
		.setbShowCover(builder.bShowCover)
		.setbGoBack(builder.bGoBack)
		.setbIsCancleable(builder.bIsCancleable)
		.setbShowProcess(builder.bShowProcess)
		.setRequestCode(builder.requestCode)
		.setFlags(builder.flags)
		.setCancleLoadingListener(builder.cancleLoadingListener)
		.setProcessText(builder.processText)
		.setExtraData(builder.mExtraData)
		.setJumpCode(builder.jumpCode)
		.setbIsShowErrorInfo(builder.bIsShowErrorInfo)
		.setViewData(builder.viewData)
		.setLeft(builder.isLeft)
		.setFragmentId(builder.fragmentId);
		copyBuilder.setHashMap(builder.hashMap);
		model=copyBuilder.create();
		// Listeners are added after create into the copy's own list, so later adds or clears on
		// either model do not affect the other.
		model.addServerInterfaces(builder.baseServerInterfaces);
		return model;
	}
	
		
}
