/*
 * Reads, edits and writes EXIF tags of an image file through ExifInterface, and converts EXIF GPS
 * rationals to decimal degrees. open must run first, because readTags, readGpsTags, saveTags and
 * resetOrientation all use the ExifInterface it creates. The public fields buffer tag values
 * between a read and saveTags, which writes back only the fields that are non-null.
 * writeGpsLocation and parseGpsCoordinate do not use that state.
 */
package gs.business.utils.image;

import android.location.Location;
import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtil {
	public String dateTime = null;
	private String flash = null;

	public String gpsLatitude = null;
	public String gpsLatitudeRef = null;
	public String gpsLongitude = null;
	public String gpsLongitudeRef = null;

	private String make = null;
	private String model = null;
	private String orientation = null;
	private String whiteBalance = null;

	public String imageWidth = null;
	public String imageLength = null;

	/**
	 * Null until open succeeds; readTags, readGpsTags and resetOrientation dereference it without
	 * a check and throw NullPointerException before open.
	 */
	private ExifInterface exifInterface = null;

	public void open(String photoUrl) throws IOException {
		exifInterface = new ExifInterface(photoUrl);
	}

	/**
	 * Opens its own ExifInterface on path and ignores the one from open. Location.convert with
	 * FORMAT_SECONDS gives text such as "31:13:49.44" for 31.2304. The fraction of the seconds is
	 * cut off, not rounded, so the tag becomes "31/1,13/1,49/1". Any exception is printed and
	 * swallowed, so a failure before saveAttributes leaves the file unchanged.
	 */
	public void writeGpsLocation(String path, double latitude,
			double longitude) {
		try {
			ExifInterface exif = new ExifInterface(path);
			String[] latitudeParts = Location
					.convert(Math.abs(latitude), Location.FORMAT_SECONDS)
					.split(":");
			String[] lats2 = latitudeParts[2].split("\\.");
			String latitudeSeconds = lats2.length == 0 ? latitudeParts[2] : lats2[0];
			exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitudeParts[0]
					+ "/1," + latitudeParts[1] + "/1," + latitudeSeconds
					+ "/1");
			// Only strictly positive values get "N"; a latitude of exactly 0 is written as "S".
			// The longitude reference below follows the same rule with "E" and "W".
			exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF,
					latitude > 0 ? "N" : "S");

			String[] longitudeParts = Location
					.convert(Math.abs(longitude), Location.FORMAT_SECONDS)
					.split(":");
			String[] lngs2 = longitudeParts[2].split("\\.");
			String longitudeSeconds = lngs2.length == 0 ? longitudeParts[2] : lngs2[0];
			exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE,
					longitudeParts[0] + "/1," + longitudeParts[1] + "/1,"
							+ longitudeSeconds + "/1");
			exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF,
					longitude > 0 ? "E" : "W");

			exif.saveAttributes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the buffered fields from the opened file. Tags the file lacks become null, and
	 * saveTags will then skip them rather than clear them.
	 */
	public void readTags() {
		dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
		flash = exifInterface.getAttribute(ExifInterface.TAG_FLASH);
		gpsLatitude = exifInterface
				.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
		gpsLatitudeRef = exifInterface
				.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
		gpsLongitude = exifInterface
				.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
		gpsLongitudeRef = exifInterface
				.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

		whiteBalance = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
		orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);

		imageWidth = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
		imageLength = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);

	}

	/**
	 * Refreshes only the four GPS fields and leaves the others as they were.
	 */
	public void readGpsTags() {
		gpsLatitude = exifInterface
				.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
		gpsLatitudeRef = exifInterface
				.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
		gpsLongitude = exifInterface
				.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
		gpsLongitudeRef = exifInterface
				.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
	}

	/**
	 * Does nothing when open was never called. A null field leaves the existing tag in the file
	 * untouched, so this method can add or overwrite tags but cannot remove them.
	 */
	public void saveTags() throws IOException {

		if (exifInterface != null) {
			if (dateTime != null)
				exifInterface.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
			if (flash != null)
				exifInterface.setAttribute(ExifInterface.TAG_FLASH, flash);

			if (gpsLatitude != null)
				exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, gpsLatitude);
			if (gpsLatitudeRef != null)
				exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF,
						gpsLatitudeRef);
			if (gpsLongitude != null)
				exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE,
						gpsLongitude);
			if (gpsLongitudeRef != null)
				exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF,
						gpsLongitudeRef);

			if (make != null)
				exifInterface.setAttribute(ExifInterface.TAG_MAKE, make);
			if (model != null)
				exifInterface.setAttribute(ExifInterface.TAG_MODEL, model);
			if (orientation != null)
				exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
						orientation);
			if (whiteBalance != null)
				exifInterface.setAttribute(ExifInterface.TAG_WHITE_BALANCE,
						whiteBalance);

			exifInterface.saveAttributes();
		}
	}

	/**
	 * Needs the orientation field from readTags; if it is null or already "1" nothing is written.
	 * After saving, the tag is read back so the field matches what the file now holds.
	 */
	public void resetOrientation() throws IOException {
		if (orientation != null && !orientation.equals("1")) {
			exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
			exifInterface.saveAttributes();
			orientation = exifInterface
					.getAttribute(ExifInterface.TAG_ORIENTATION);
		}
	}

	 /**
     * 
     * @param coordinate
     *             EXIF格式的经纬度，如 "度/1,分/1,秒/1"
     * @param reference
     *             经纬度方向，"N"、"S"、"E" 或 "W"
     * @return 解析成功的经纬度
     * @throws IllegalArgumentException
     *             如果GPS信息无法解析
     */
    public double parseGpsCoordinate(String coordinate, String reference) {
        // Example: "31/1,13/1,4944/100" with "N" gives 31 + 13/60 + 49.44/3600 = 31.2304. A zero
        // denominator yields Infinity or NaN rather than an exception, because the division is
        // done on doubles. A null reference throws NullPointerException, which is not converted.
        try {
            String[] parts = coordinate.split(",");
            String[] pair;
            pair = parts[0].split("/");
            double degrees = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim());
            pair = parts[1].split("/");
            //分子除以分母得分钟
            double minutes = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim());
            pair = parts[2].split("/");
            //分子除以分母得秒，再除以3600转化为小数
            double seconds = Double.parseDouble(pair[0].trim())
                    / Double.parseDouble(pair[1].trim()) / 3600;

            double coord = degrees + (minutes / 60d) + seconds;

            // The negated value passes through a float cast, so southern and western results carry
            // float precision, about seven significant digits, before being widened back to
            // double.
            if (reference.equals("S") || reference.equals("W")) {
                return (float) -coord;
            }
            return coord;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException();
        }
    }
}
