/*
 * Result flag, code and message for the outcome of a call.
 */
package gs.business.retrofit2.models.newmodel25;

public class ResultDto {
    public boolean result;
    public int resultCode;
    public String resultRessage;
}
