/*
 * Mutable holder for one download's progress, name, total and error flag, with plain getters and
 * setters and no validation. Unset fields stay at 0, null or false.
 */
package ctrip.android.strategy.model;

public class DownloadProgress {
	int progress;
	String name;
	int total;
    boolean error;

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public int getProgress() {
		return progress;
	}

	public String getName() {
		return name;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setError(boolean error)
	{
		this.error = error;
	}

	public boolean isError()
	{
		return error;
	}

}
