/*
 * Flat record of descriptive strings keyed by DestId and DestImpressId, plus three float reference
 * prices and a numeric SocketType that sits beside the Socket string. Figures such as ExchangeRate
 * and the budgets are held as text, not numbers. Every string starts empty and every number at 0,
 * so unset values read as blank or zero rather than null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class Impress
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String Capital = "";
    public String Climate = "";
    public String CountryCode = "";
    public String Currency = "";
    public String CurrencyCode = "";
    public String DomainSuffix = "";
    public String DriveOn = "";
    public String ExchangeRate = "";
    public String HighBudget = "";
    public String HotSeason = "";
    public String LandArea = "";
    public String LowBudget = "";
    public String LowSeason = "";
    public String MajorCity = "";
    public String MajorReligions = "";
    public String MapImgSrc = "";
    public String MiddleBudget = "";
    public String NationalAnthemName = "";
    public String NationalAnthemSrc = "";
    public String NationalDay = "";
    public String NationalFlagUrl = "";
    public String NationalFlower = "";
    public String NationalFlowerUrl = "";
    public String NormalSeason = "";
    public String OfficialLanguage = "";
    public String PopulationSize = "";
    /**
     * The RefPrice_ values are float, not double like the prices in other models, giving roughly
     * seven significant digits; an unset one reads 0.0, the same as a real zero.
     */
    public float RefPrice_Hamburger;
    public float RefPrice_Taxi;
    public float RefPrice_Water;
    public long SocketType;
    public String Socket = "";
    public String SymbolAnimal = "";
    public String SymbolAnimalUrl = "";
    public String TelephoneCode = "";
    public String TimeSpan = "";
    public String TimeZone = "";
    public long DestId;
    public long DestImpressId;
}
