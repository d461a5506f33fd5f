/*
 * Weather summary held as three longs: high temperature, low temperature and a weather number.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class WeatherData implements Serializable {
    private static final long serialVersionUID = 1L;
    public long HighTemp;
    public long LowTemp;
    public long WeatherNo;
}
