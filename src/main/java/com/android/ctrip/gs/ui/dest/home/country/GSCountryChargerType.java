/*
 * Enumerates charger types, each with an integer type code and a drawable resource for its image.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import com.android.ctrip.gs.R;

public enum GSCountryChargerType {
    CHARGER_A(1, R.drawable.country_charger_a),
    CHARGER_B(2, R.drawable.country_charger_b),
    CHARGER_C(4, R.drawable.country_charger_c),
    CHARGER_D(8, R.drawable.country_charger_d),
    CHARGER_E(16, R.drawable.country_charger_e),
    CHARGER_F(32, R.drawable.country_charger_f),
    CHARGER_G(64, R.drawable.country_charger_g),
    CHARGER_H(128, R.drawable.country_charger_h),
    CHARGER_I(256, R.drawable.country_charger_i),
    CHARGER_J(512, R.drawable.country_charger_j),
    CHARGER_K(1026, R.drawable.country_charger_k),
    CHARGER_L(2048, R.drawable.country_charger_l);

    public int type;
    public int chargerRes;

    GSCountryChargerType(int type, int chargerRes) {
        this.type = type;
        this.chargerRes = chargerRes;
    }

    /**
     * Looks types up by declaration position (ordinal), not by the type field: 0 gives CHARGER_A,
     * 2 gives CHARGER_C, and 12 or any negative value gives null.
     */
    public static GSCountryChargerType getChargerType(int t) {
        for (GSCountryChargerType type : GSCountryChargerType.values()) {
            if (type.ordinal() == t) {
                return type;
            }
        }
        return null;
    }
}
