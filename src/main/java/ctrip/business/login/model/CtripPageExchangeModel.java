/*
 * Carries a CacheBean across a Parcel as a string key built from the bean's hash code and class
 * name, not as the bean itself. Only the key is written and read.
 */
package ctrip.business.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.business.base.cachebean.CacheBean;

public class CtripPageExchangeModel implements Parcelable
{

	public CtripPageExchangeModel()
	{
		super();
	}

	public CtripPageExchangeModel(Parcel parcel)
	{
		super();
		// Reads the one string that writeToParcel writes.
		key = parcel.readString();
	}

	public String key;

	public void setViewData(CacheBean viewData)
	{
		// A null viewData leaves the previous key unchanged.
		if (viewData != null)
		{
			// A bean with hash code 12345 of class a.b.Bean gives the key "12345#a.b.Bean".
			key = viewData.hashCode() + "#"+ viewData.getClass().getName();
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(key);
	}

	public static final Parcelable.Creator<CtripPageExchangeModel> CREATOR = new Parcelable.Creator<CtripPageExchangeModel>()
	{
		@Override
		public CtripPageExchangeModel[] newArray(int size)
		{
			return new CtripPageExchangeModel[size];
		}

		@Override
		public CtripPageExchangeModel createFromParcel(Parcel source)
		{
			return new CtripPageExchangeModel(source);
		}
	};
}
