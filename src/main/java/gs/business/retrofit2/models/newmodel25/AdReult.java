/*
 * Holds an ad's picture URL and the URL the ad links to.
 */
package gs.business.retrofit2.models.newmodel25;

public class AdReult {
    public String PictureURL;
    public String URL;
}
