/*
 * Holds a fragment id given at construction and a class name that defaults to empty.
 */
package ctrip.business.login.model;

public class FragmentInfoModel
{
	public FragmentInfoModel(String id)
	{
		super();
		this.id = id;
	}

	public String id = "";

	public String className = "";

}
