/*
 * Serializable destination fact sheet made mostly of strings that start empty, three float prices,
 * a long socket type and two ids. Nothing is computed here: the exchange rate, budgets, land area
 * and population are kept as text, so any arithmetic on them needs parsing first.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Impress implements Serializable {

    private static final long serialVersionUID = 1L;

    public long DestImpressId;

    public long DestId;

    public String CountryCode = "";

    public String CurrencyCode = "";

    public String OfficialLanguage = "";

    public String DomainSuffix = "";

    public String TelephoneCode = "";

    public String ExchangeRate = "";

    public String SymbolAnimal = "";

    public String SymbolAnimalUrl = "";

    public String NationalAnthemName = "";

    public String NationalAnthemSrc = "";

    public String NationalFlower = "";

    public String NationalFlowerUrl = "";

    public String Currency = "";

    public String MajorReligions = "";

    public String NationalDay = "";

    /**
     * A float keeps about seven significant digits, so a price such as 12345.678 is held only to
     * within about 0.001.
     */
    public float RefPrice_Hamburger;

    public float RefPrice_Taxi;

    public float RefPrice_Water;

    public String HotSeason = "";

    public String LowSeason = "";

    public String NormalSeason = "";

    public String HighBudget = "";

    public String MiddleBudget = "";

    public String LowBudget = "";

    public String LandArea = "";

    public String Capital = "";

    public String MajorCity = "";

    public String PopulationSize = "";

    public long SocketType;

    public String Socket = "";

    public String DriveOn = "";

    public String TimeZone = "";

    public String TimeSpan = "";

    public String Climate = "";

    public String NationalFlagUrl = "";

    public String MapImgSrc = "";

}
