/*
 * Carries a rating summary: a count for each of five star levels, a percentage for each level, a
 * total comment count and an average star value kept as text.
 */
package com.android.ctrip.gs.ui.dest.comment.model;

/**
 * Plain data holder for a comment header. Every field is 0 or null until set. The setters do no
 * conversion or range check, so the star counts hold whatever the caller stores.
 */
public class GSCommentHeadModel
{
	/**
	 * Star counts are long, while commentCount and the percentages are int, so a count above
	 * Integer.MAX_VALUE fits here but not in commentCount.
	 */
	long fiveStarCount;
	long fourStarCount;
	long threeStarCount;
	long twoStarCount;
	long oneStarCount;

	/**
	 * averageStar stays null until setAverageStar is called.
	 */
	String averageStar;
	int commentCount;
	/**
	 * The percentages are stored apart from the counts. Nothing in this class derives one from the
	 * other, keeps them within 0 to 100 or makes them add up to 100, so callers must fill both
	 * sets consistently.
	 */
	int fiveStarPercent;
	int fourStarPercent;
	int threeStarPercent;
	int twoStarPercent;
	int oneStarPercent;

	public long getFiveStarCount()
	{
		return fiveStarCount;
	}

	public void setFiveStarCount(long fiveStarCount)
	{
		this.fiveStarCount = fiveStarCount;
	}

	public long getFourStarCount()
	{
		return fourStarCount;
	}

	public void setFourStarCount(long fourStarCount)
	{
		this.fourStarCount = fourStarCount;
	}

	public long getThreeStarCount()
	{
		return threeStarCount;
	}

	public void setThreeStarCount(long threeStarCount)
	{
		this.threeStarCount = threeStarCount;
	}

	public long getTwoStarCount()
	{
		return twoStarCount;
	}

	public void setTwoStarCount(long twoStarCount)
	{
		this.twoStarCount = twoStarCount;
	}

	public long getOneStarCount()
	{
		return oneStarCount;
	}

	public void setOneStarCount(long oneStarCount)
	{
		this.oneStarCount = oneStarCount;
	}

	/**
	 * Returns the text as stored, so a caller that needs a number must parse it and handle
	 * non-numeric values.
	 */
	public String getAverageStar()
	{
		return averageStar;
	}

	public void setAverageStar(String averageStar)
	{
		this.averageStar = averageStar;
	}

	public int getCommentCount()
	{
		return commentCount;
	}

	/**
	 * Takes an int, so a long total must be narrowed by the caller before it is stored.
	 */
	public void setCommentCount(int commentCount)
	{
		this.commentCount = commentCount;
	}

	public int getFiveStarPercent()
	{
		return fiveStarPercent;
	}

	public void setFiveStarPercent(int fiveStarPercent)
	{
		this.fiveStarPercent = fiveStarPercent;
	}

	public int getFourStarPercent()
	{
		return fourStarPercent;
	}

	public void setFourStarPercent(int fourStarPercent)
	{
		this.fourStarPercent = fourStarPercent;
	}

	public int getThreeStarPercent()
	{
		return threeStarPercent;
	}

	public void setThreeStarPercent(int threeStarPercent)
	{
		this.threeStarPercent = threeStarPercent;
	}

	public int getTwoStarPercent()
	{
		return twoStarPercent;
	}

	public void setTwoStarPercent(int twoStarPercent)
	{
		this.twoStarPercent = twoStarPercent;
	}

	public int getOneStarPercent()
	{
		return oneStarPercent;
	}

	public void setOneStarPercent(int oneStarPercent)
	{
		this.oneStarPercent = oneStarPercent;
	}

}
