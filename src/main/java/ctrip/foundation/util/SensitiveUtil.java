/*
 * Masks strings by replacing a middle run of characters with '*'. The general rule keeps the first
 * third and a short tail. Identity and card numbers keep a fixed head and tail, and an email masks
 * only the part before '@'. A null source throws NullPointerException.
 */
package ctrip.foundation.util;

public final class SensitiveUtil
{

	/**
	 * Keeps n = length/3 leading characters, then writes min(n+1, length-n) stars and the rest.
	 * For "abcdefg", n is 2 and 3 stars follow, giving "ab***fg". An empty string gives "".
	 */
	public static String sensitize(String source)
	{
		if(source.length()==1)
		{
			return source;
		}
		if(source.length()==2)
		{
			return source.charAt(0)+"*";
		}
		
		int n = source.length()/3;

		StringBuilder builder = new StringBuilder();
		builder.append( source.subSequence(0,n));
		
		for(int i=0,size=Math.min(n+1, source.length()-n);i<size;i++)
		{
			builder.append('*');
		}
		
		n = n+Math.min(n+1, source.length()-n);
		
		if(n == source.length())
			return builder.toString();
		else
			return builder.append( source.subSequence(n,source.length())).toString();		
	}

	
	/**
	 * Keeps the first 5 and last 4 characters; 18 characters give 9 stars, and 9 or fewer are
	 * returned unchanged.
	 */
	public static String sensitizeIdentityNumber(String source){
		int startIndex = 5;
		int endIndex = 4;
		
		int n = source.length() - startIndex - endIndex;
		if(n > 0){
			StringBuilder builder = new StringBuilder(source.substring(0, startIndex));
			
			for(int i=0;i<n;i++)
			{
				builder.append('*');
			}
			
			builder.append(source.substring(startIndex+n));
			return builder.toString();
		}else{
			return source;
		}
	}
	
	/**
	 * Keeps the first 6 and last 4; 16 digits give 6 stars between them.
	 */
	public static String sensitizeCreditCardNumber(String source){
		int startIndex = 6;
		int endIndex = 4;
		
		int n = source.length() - startIndex - endIndex;
		if(n > 0){
			StringBuilder builder = new StringBuilder(source.substring(0, startIndex));
			
			for(int i=0;i<n;i++)
			{
				builder.append('*');
			}
			
			builder.append(source.substring(startIndex+n));
			return builder.toString();
		}else{
			return source;
		}
	}
	
	public static String sensitizeEmail(String source){
		int atIndex = source.indexOf('@');
		if(atIndex == -1){
			return sensitize(source);
		}else{
			return sensitize(source.substring(0, atIndex)) + source.substring(atIndex, source.length());
		}
	}
}
