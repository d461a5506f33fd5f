package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng social's user (com.umeng.socialize, not served by any registry): the accounts
 * bound to the share service.
 */
public class SocializeUser {
    public List<SnsAccount> mAccounts = new ArrayList<SnsAccount>();
}
