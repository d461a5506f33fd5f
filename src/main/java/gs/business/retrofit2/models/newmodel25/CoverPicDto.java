/*
 * Cover picture record; buildCoverPic fills only fullUrl from the URL it is given.
 */
package gs.business.retrofit2.models.newmodel25;

public class CoverPicDto {
    public long pictureId;
    public String fullUrl;    //高清图 normal_url
    public String coverUrl;   //缩略图 thumb_url
    public double width;
    public double height;

    /**
     * pictureId, coverUrl, width and height keep their default values of 0 or null.
     */
    public static CoverPicDto buildCoverPic(String imageUrl) {
        CoverPicDto coverPic = new CoverPicDto();
        coverPic.fullUrl = imageUrl;
        return coverPic;
    }
}
